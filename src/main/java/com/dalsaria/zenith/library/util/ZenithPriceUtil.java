/*
 * Formats a float price with exactly two decimals, optionally prefixed by the full-width currency
 * sign shown in the doc comment.
 */
package com.dalsaria.zenith.library.util;


import java.text.DecimalFormat;

/**
 * 价格工具类
 */
public final class ZenithPriceUtil {

    /**
     * 人民币价格显示 : ￥13.00
     *
     * @param price
     * @return
     */
    public static String formatChinesePrice(float price) {
        String result = null;
        try {
            // Pattern #0.00 keeps at least one integer digit and two decimals: 13 becomes 13.00
            // and 0.5 becomes 0.50.
            result = "\uffe5" + new DecimalFormat("#0.00").format(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 基本价格显示 : 13.00
     *
     * @param price
     * @return
     */
    public static String formatPrice(float price) {
        String result = null;
        try {
            result = new DecimalFormat("#0.00").format(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
