package com.norlelor.sdk.player;

/**
 * A subtitle track of a media.
 */
public interface ISubtitle {
}
