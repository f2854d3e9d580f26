/*
 * Turns a switch-mode code into a scope name: 0 becomes UNLIMITED, 1 becomes the host app's
 * package name from the manager singleton, and 2 becomes DEVICE.
 */
package ad.storage.sqlite;

import androidx.annotation.Nullable;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

public final class SwitchModeNames {
    @Nullable
    public static String getSwitchModeName(Integer switchMode) {
        if (switchMode == null) {
            return null;
        }

        String name = null;
        switch (switchMode) {
            case 0:
                name = "UNLIMITED";
                break;
            case 1:
                name = DalsariaAdManager.getInstance().getPackageName();
                break;
            case 2:
                name = "DEVICE";
                break;
        }
        // Still null for a null argument or for any code other than 0, 1 and 2.
        return name;
    }
}
