/*
 * Overlay controller combining state, key and show control with scaled screen-mode switching.
 */
package com.norlelor.video.player.feature.ui.overlay;

import com.norlelor.sdk.player.ScreenMode;
import com.norlelor.video.lib.share.sdk.player.ui.IStateOverlay;

public interface IViewController extends IStateOverlay, IKeyController, IShowController {
    void switchScreen(ScreenMode mode, float scale);
}
