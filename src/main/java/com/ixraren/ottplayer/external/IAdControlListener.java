package com.ixraren.ottplayer.external;

/** Lets the app skip ads for a source. */
public interface IAdControlListener {
    boolean shouldExitAd(String sourceUrl);
}
