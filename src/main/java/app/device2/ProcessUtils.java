package app.device2;

import android.content.res.Resources;

public final class ProcessUtils {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
