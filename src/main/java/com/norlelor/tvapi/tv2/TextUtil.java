package com.norlelor.tvapi.tv2;

/**
 * Text checks of the TV API models.
 */
public class TextUtil {
    /** True when there is no text or any of the texts is null or empty. */
    public static boolean isEmpty(String... texts) {
        if (texts == null || texts.length == 0) {
            return true;
        }
        for (String text : texts) {
            if (text == null || text.length() == 0) {
                return true;
            }
        }
        return false;
    }
}
