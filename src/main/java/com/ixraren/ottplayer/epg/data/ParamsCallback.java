/*
 * Callback pair for delivering a finished parameter map, either alone or together with an int ad
 * type.
 */
package com.ixraren.ottplayer.epg.data;

import java.util.HashMap;

public interface ParamsCallback {
    /**
     * 参数获取完成回调
     * 
     * @param params
     *            参数集合
     */
    public void onParamsReady(HashMap<String, String> params);

    public void onParamsReadyWithType(HashMap<String, String> params, int adType);
}
