package com.norlelor.video.player.feature.ui.overlay;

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
}
