/*
 * Contract for loading an interactive script bundle, reporting its parsed index data to a
 * listener, and reading scripts from it.
 */
package com.norlelor.video.player.interact.model;

import com.norlelor.video.player.interact.InteractBundle;

public interface IInteractScriptModel {
    /**
     * 下载解析脚本包
     * <p/>
     * @param listener 结果监听
     */
    boolean requestScript(IInteractScriptJsonDataListener listener);
    String getLuaContent(String fileName);
    InteractBundle getBundle();
}
