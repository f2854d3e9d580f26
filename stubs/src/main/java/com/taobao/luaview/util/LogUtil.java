// Stand-in for Taobao LuaView's log helper (not served by any registry): logs its arguments.
package com.taobao.luaview.util;

import android.util.Log;

import java.util.Arrays;

public class LogUtil {
    private static final String TAG = "LuaView";

    public static void d(Object... msg) {
        Log.d(TAG, Arrays.toString(msg));
    }
}
