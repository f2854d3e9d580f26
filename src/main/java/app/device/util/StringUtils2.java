/*
 * Null-tolerant text comparisons and emptiness checks, plus a count formatter that abbreviates
 * large numbers with 万 (ten thousand) and 亿 (hundred million).
 */
package app.device.util;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class StringUtils2 {

    /**
     * Null-safe comparison of two texts; two nulls are equal.
     */
    public static boolean equals(CharSequence str1, CharSequence str2) {
        // The contentEquals fallback makes a String and a StringBuilder holding the same
        // characters compare equal.
        return str1 == null ? str2 == null : str1.equals(str2) || (str2 != null && str1.toString().contentEquals(str2));
    }

    public static boolean equalsSafe(Object str1, Object str2) {
        // Uses str1.equals only, so equal content held in different types compares unequal.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /** equals under the name part of the callers use. */
    public static boolean isEqual(CharSequence str1, CharSequence str2) {
        return equals(str1, str2);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        // Whitespace-only text such as "  " is blank but not empty.
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * Integer division truncates before formatting, so the rounding mode never changes the result.
     * For example, 15000 gives "1万+", 20000 gives "2万" and 250000000 gives "2亿". Negative counts
     * fall into the first branch and are returned as plain digits.
     */
    public static String formatCount(int count) {
        if (count < 10000) {//小于一万
            return String.valueOf(count);
        } else {
            NumberFormat df = NumberFormat.getNumberInstance();
            df.setMaximumFractionDigits(0);
            df.setRoundingMode(RoundingMode.UP);

            String formatCnt;
            if (count < 100000000) {
                if (count % 10000 == 0) {
                    formatCnt = df.format(count / 10000).replace(",", "") + "万";
                } else {
                    formatCnt = df.format(count / 10000).replace(",", "") + "万+";
                }
            } else {//不小于一亿
                // The 亿 form has no '+' suffix, even when the count is not an exact multiple.
                formatCnt = df.format(count / 100000000).replace(",", "") + "亿";
            }
            return formatCnt;
        }
    }
}
