package com.norlelor.sdk.player.interact;

import com.norlelor.sdk.player.IMedia;

/**
 * Hears when a media of an interactive video starts or ends, with its interact type
 * (0 an insert into the main video, 1 a branch).
 */
public interface OnInteractMediaPlayListener {
    void onInteractMediaStart(IMedia media, int interactType);

    void onInteractMediaEnd(IMedia media, int interactType);
}
