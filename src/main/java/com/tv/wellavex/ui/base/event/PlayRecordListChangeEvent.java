/*
 * Serializable holder for a list of PlayRecordItem objects, fixed at construction.
 */
package com.tv.wellavex.ui.base.event;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;

import java.io.Serializable;
import java.util.List;

/**
 * 修改播放记录
 */
public class PlayRecordListChangeEvent implements Serializable {

    /**
     * Only the reference is final; the constructor stores the caller's list without copying, so
     * later changes to that list show through here.
     */
    public final List<PlayRecordItem> playRecordItems;

    public PlayRecordListChangeEvent(List<PlayRecordItem> playRecordItems) {
        this.playRecordItems = playRecordItems;
    }

    public List<PlayRecordItem> getPlayRecordItems() {
        return playRecordItems;
    }
}
