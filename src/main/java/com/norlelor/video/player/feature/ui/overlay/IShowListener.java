package com.norlelor.video.player.feature.ui.overlay;

import android.os.Bundle;

/**
 * Both showing and leaving are reported here. showType says which one happened.
 */
public interface IShowListener {

    /**
     * 界面有显示或退出
     * @param showView 显示的view
     * @param showType 显示或退出
     */
    void hasViewShow(int showView, int showType);

    /** Whether the hide calls also come when the views are cleared. */
    boolean isNeedReceiveHideWhenClear();

    void onViewShowBefore(int showViewKey, int showType, Bundle bundle);

    void onViewShowAfter(int showViewKey, int showType, Bundle bundle);

    /** hideByChanged: hidden because showViewKey took its place. */
    void onViewHideBefore(int hideViewKey, int hideType, Bundle bundle, boolean hideByChanged, int showViewKey);

    void onViewHideAfter(int hideViewKey, int hideType, Bundle bundle, boolean hideByChanged, int showViewKey);
}
