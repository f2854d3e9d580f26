package com.dalsaria.zenith.library.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Text helpers of the round's views. */
public final class ZenithTextUtil {
    private ZenithTextUtil() {
    }

    /** content with the characters from start to end coloured. */
    public static SpannableString getSpannableString(String content, int start, int end, int color) {
        SpannableString s = new SpannableString(content);
        s.setSpan(new ForegroundColorSpan(color), start, Math.min(end, content.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
