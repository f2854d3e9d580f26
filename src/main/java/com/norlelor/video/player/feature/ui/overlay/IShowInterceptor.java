package com.norlelor.video.player.feature.ui.overlay;

import android.os.Bundle;

/**
 * Registered per view key with PlayerViewController; true stops that view from showing.
 */
public interface IShowInterceptor {
    boolean intercept(int causeType, int viewKey, Bundle bundle);
}
