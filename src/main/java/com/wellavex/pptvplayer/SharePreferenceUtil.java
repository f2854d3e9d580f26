/*
 * Saves and reads the signed-in user's name and token in a private preferences file through a
 * lazily created singleton. The first getInstance call must supply a Context, because that call
 * opens the file that every other method uses through the static preferences field.
 */
package com.wellavex.pptvplayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixraren.account.utils.LogUtils;

public class SharePreferenceUtil {
    public final static String TAG = SharePreferenceUtil.class.getName();

    public final static String USER_NAME = "account_user";
    public final static String USER_TOKEN = "account_token";

    public static SharePreferenceUtil util = null;
    public static SharedPreferences preferences;


    private SharePreferenceUtil() {
    }

    /**
     * The context is used only on the first call; later calls ignore it and return the existing
     * instance.
     */
    public static SharePreferenceUtil getInstance(Context context) {
        if (util == null) {
            util = new SharePreferenceUtil();
            preferences = context.getSharedPreferences("pay_preferences", Context.MODE_PRIVATE);
        }
        return util;
    }

    public void saveUserReference(String userName, String token) {
        if (preferences == null) {
            LogUtils.e(TAG, "preferences is null");
        }
        // Both keys go into one edit and commit writes synchronously, so name and token are saved
        // together.
        SharedPreferences.Editor editor = preferences.edit();// get the Editor
        editor.putString(USER_NAME, userName);
        editor.putString(USER_TOKEN, token);
        editor.commit();// commit
    }

    public String getUserName() {
        if (preferences == null) {
            LogUtils.e(TAG, "preferences is null");
        }
        // Returns an empty string when no name has been saved yet.
        return preferences.getString(USER_NAME, "");
    }

    public String getToken() {
        if (preferences == null) {
            LogUtils.e(TAG, "preferences is null");
        }
        // Returns an empty string when no token has been saved yet.
        return preferences.getString(USER_TOKEN, "");
    }


}
