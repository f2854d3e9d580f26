package com.norlelor.sdk.player.interact;

import com.norlelor.sdk.player.IMedia;

/**
 * Hears when a play block (one video of the story) starts or ends.
 */
public interface OnPlayBlockPlayListener {
    void onPlayBlockPlayStart(IMedia playBlock);

    void onPlayBlockPlayEnd(IMedia playBlock);
}
