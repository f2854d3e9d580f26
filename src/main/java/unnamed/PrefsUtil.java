package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The push layer's preferences ("push_prefs"). */
public final class PrefsUtil {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("push_prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }
}
