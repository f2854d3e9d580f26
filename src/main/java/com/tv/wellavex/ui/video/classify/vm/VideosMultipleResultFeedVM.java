/*
 * Wraps a VideosFeed model for a multi-type list. It exposes the model's type as the view type and
 * converts the feed items into typed lists on first request. Each list is built once and cached in
 * its field, so later calls return that same list whatever class or predicate they pass.
 */
package com.tv.wellavex.ui.video.classify.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosFeed;
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosFeedItem;

import app.util.function.ValuePredicate;

import java.util.ArrayList;
import java.util.List;

public class VideosMultipleResultFeedVM extends VM<VideosFeed> {

    public VideosMultipleResultFeedVM(@NonNull VideosFeed model) {
        super(model);
    }

    /* 延迟转化并储存 */

    public <T> List<T> getItemList(Class<T> cls) {
        if (null == itemList) {
            List<VideosFeedItem> items = getModel().getItems();
            itemList = new ArrayList<>();
            for (VideosFeedItem t : items)
                try {
                    // cls.cast throws ClassCastException for an item of another type, so that item
                    // is skipped.
                    itemList.add(cls.cast(t));
                } catch (Throwable e) {
                    /* 不支持的类型，过滤掉 */
                }
        }
        return itemList;
    }

    public <T, V> List<V> getItemVMList(Class<T> cls, @NonNull ValuePredicate<T, V> pdc) {
        if (null == itemVMList) {
            List<VideosFeedItem> items = getModel().getItems();
            itemVMList = new ArrayList<>();
            for (VideosFeedItem t : items)
                try {
                    // Any exception thrown by pdc.test also drops that item, not just a failed
                    // cast.
                    itemVMList.add(pdc.test(cls.cast(t)));
                } catch (Throwable e) {
                    /* 不支持的类型，过滤掉 */
                }
        }
        return itemVMList;
    }

    @Override
    public int getViewType() {
        return getModel().getType();
    }

    // 缓存的二次装配的List
    public List itemList, itemVMList;
}
