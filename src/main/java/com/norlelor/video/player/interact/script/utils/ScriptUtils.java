/*
 * Converts strings to numbers; parseDouble falls back to a given default, while parseInt and
 * parseLong delegate to StringUtils.
 */
package com.norlelor.video.player.interact.script.utils;

import android.text.TextUtils;

import com.norlelor.video.lib.framework.core.utils.StringUtils;

public class ScriptUtils {

    /**
     * Null, empty or unparseable input returns defaultValue; whitespace is trimmed first, e.g. "
     * 2.5 " gives 2.5 and "abc" gives the default.
     */
    public static double parseDouble(String d, double defaultValue) {
        if (!TextUtils.isEmpty(d)) {
            try {
                defaultValue = Double.parseDouble(d.trim());
            } catch (Exception e) {
            }

        }
        return defaultValue;
    }

    /**
     * 将字符串解析为整数
     *
     * @param i 字符串
     */
    public static int parseInt(String i) {
        return StringUtils.parseInt(i);
    }

    /**
     * 将字符串解析为长整形
     *
     * @param i 输入字符串
     * @return 解析出的整形
     */
    public static long parseLong(String i) {
        return StringUtils.parseLong(i);
    }
}
