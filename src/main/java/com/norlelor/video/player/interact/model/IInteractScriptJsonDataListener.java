package com.norlelor.video.player.interact.model;

import com.norlelor.video.player.interact.model.bean.InteractVideoJsonData;

public interface IInteractScriptJsonDataListener {

    /**
     * 脚本包的json数据加载解析成功
     *
     * @param scriptUrl        脚本地址
     * @param interactVideoJsonData json对象
     */
    public void onJsonReady(String scriptUrl, InteractVideoJsonData interactVideoJsonData);

    /**
     * 脚本包加载或解析失败
     *
     * @param scriptUrl    脚本地址
     * @param errorMessage 错误信息
     */
    public void onFailed(String scriptUrl, String errorMessage);
}
