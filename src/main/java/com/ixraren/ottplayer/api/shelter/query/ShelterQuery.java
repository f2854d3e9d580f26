package com.ixraren.ottplayer.api.shelter.query;

import java.util.HashMap;

/**
 * 遮盖接口
 */
public interface ShelterQuery {
    /**
     * 调用遮盖，显隐接口
     * @param params 播放参数
     * @param callback 回调
     */
    public void queryShelter(HashMap<String,String> params,ShelterCallback callback);
}
