/*
 * Reads a stored mobile number and order value from the private SharedPreferences file "unicom"
 * and combines them with the network type to decide whether the user qualifies. A key that fails
 * to read is removed, so later reads fall back to the default.
 */
package com.zalnera.qos.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class UnicomPrefs {
    public static boolean isUnicomUser(Context context) {
        // True only when the network type is not 1, the stored mobile number is non-empty and the
        // order is 1 or 2; the order may be read twice.
        return !NetworkUtil2.isWifi(context) && !TextUtils.isEmpty(getMobile(context)) && (getOrder(context) == 1 || getOrder(context) == 2);
    }

    public static String getMobile(Context context) {
        try {
            return context.getSharedPreferences("unicom", 0).getString("mob", null);
        } catch (Exception e) {
            LogUtil2.log(e.toString(), e);
            // Removing the key makes the next read return the default instead of failing again,
            // for example after a value of another type was stored under it.
            removePref(context, "mob");
            return null;
        }
    }

    public static int getOrder(Context context) {
        try {
            // Returns -1 when the key is absent.
            return context.getSharedPreferences("unicom", 0).getInt("order", -1);
        } catch (Exception e) {
            LogUtil2.log(e.toString(), e);
            removePref(context, "order");
            return -1;
        }
    }

    public static void removePref(Context context, String key) {
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("unicom", 0).edit();
            edit.remove(key);
            // commit writes synchronously; its result is ignored.
            edit.commit();
        } catch (Exception e) {
            LogUtil2.log(e.toString(), e);
        }
    }
}
