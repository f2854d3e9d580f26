package app.install3;

import android.app.Activity;

import com.dalsaria.update.Update;
import com.dalsaria.update.UpdateManager;

/**
 * Starts the update SDK's check for a screen: the SDK shows its dialog when the update server
 * offers a newer version, and the callback hears whether it did and when the dialog shows and goes.
 */
public final class UpdateChecker {

    private UpdateChecker() {
    }

    public static void startUpdate(Activity activity, boolean always) {
        startUpdateWithCallback(activity, always, null);
    }

    /** The app's package name is the key the update server knows it by. */
    public static void startUpdateWithCallback(Activity activity, boolean always, Update.UpdateCallback callback) {
        if (activity == null) {
            return;
        }
        Update.getInstance().activity = activity;
        Update.getInstance().context = activity.getApplicationContext();
        Update.getInstance().setUpdateLisener(callback);
        UpdateManager manager = new UpdateManager(activity, activity.getPackageName());
        manager.setListener(update -> {
            if (callback != null) {
                activity.runOnUiThread(() -> callback.whetherUpdate(update));
            }
        });
        manager.check(always);
    }
}
