package com.tv.wellavex;

/** The custom views' attribute arrays, under the names the views read them by. */
public final class StyleAttrs {
    /** RoundImageView: 0 its corner radius, 1 its shape (circle 0, round 1). */
    public static final int[] ROUND_IMAGE_VIEW = R.styleable.RoundImageView;

    private StyleAttrs() {
    }
}
