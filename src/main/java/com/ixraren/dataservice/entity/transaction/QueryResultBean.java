/*
 * Carries the result of a media query: an id, the bean needed to start playback, the matching
 * watch history and its start time. toString joins these fields into one debug string.
 */
package com.ixraren.dataservice.entity.transaction;

import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.ottplayer.data.bean.WatchHistory;

/**
 * 用于承载查询结果数据
 */
public class QueryResultBean {
    public String id;
    /**
     * 获取搜到的媒资后，跳转播放需要的参数
     */
    public SimpleVideoBean targetBean ;
    public WatchHistory watchHistory;
    /**
     *  id 对应的历史记录中的开播时间
     */
    public int startTime;

    @Override
    public String toString() {
        // The watch history is printed only when targetBean is non-null; otherwise the output ends
        // with "targetBean:null".
        return (id == null ? "id is null":id)
                +",startTime:"+startTime
                +"targetBean:"+ (targetBean == null ? "null":(
                        targetBean.toString() +",watchHistory:"+
                                (watchHistory == null ? "null":watchHistory.toString()))
                );
    }

}
