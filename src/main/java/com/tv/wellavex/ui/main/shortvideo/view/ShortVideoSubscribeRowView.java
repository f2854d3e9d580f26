/*
 * Shows a row of channel entries: subscribed channels first, then unsubscribed ones while the
 * total stays under fifteen, then a trailing "更多" entry. setData hands the list to the base view
 * and then to the adapter. The adapter's setItems splits, orders and trims the list before passing
 * the result to the base adapter. The untrimmed list is kept so each bound item view also receives
 * it.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.view.ShortVideoSubscribeItemView;

import java.util.ArrayList;
import java.util.List;

/**
 *  短视频订阅频道行
 */
public class ShortVideoSubscribeRowView extends KSBaseRowView<ShortVideoClassifyInfoEntity> {
    public ShortVideoSubscribeRowView(Context context) {
        super(context);
        setItemHeight(164).setAdapter(new SubscribeRowAdapter()).setItemSpacing(-28).applyAdapter();
    }

    @Override
    public void setData(String title, List<ShortVideoClassifyInfoEntity> dataList) {
        super.setData(title, dataList);
        // The base setData runs first, and then the adapter rebuilds its shown list from the same
        // data list.
        adapter.setItems(dataList);
    }


    private class SubscribeRowAdapter extends KSBaseRowView<ShortVideoClassifyInfoEntity>.RowAdapter {
        /**
         * shownList is what gets displayed, and the other lists are rebuilt from the input on
         * every setItems call.
         */
        public List<ShortVideoClassifyInfoEntity> shownList;
        public List<ShortVideoClassifyInfoEntity> subscribedList;
        public List<ShortVideoClassifyInfoEntity> unsubscribedList;
        public List<ShortVideoClassifyInfoEntity> sourceList;

        public SubscribeRowAdapter(){
            shownList = new ArrayList<>();
            subscribedList = new ArrayList<>();
            unsubscribedList = new ArrayList<>();
            sourceList = new ArrayList<>();
        }
        @Override
        public void setItems(List<ShortVideoClassifyInfoEntity> list) {
            // Clearing first keeps repeated calls from piling up entries. With null or empty
            // input, the shown list stays empty and the base adapter receives an empty list.
            shownList.clear();
            unsubscribedList.clear();
            subscribedList.clear();

            // The caller's list is kept by reference, not copied, and becomes null when the input
            // is null.
            sourceList = list;

            if (list != null && !list.isEmpty()) {

                /**单独将已订阅和未订阅的频道分开*/
                for (ShortVideoClassifyInfoEntity entity : list) {
                    // Null entries are skipped, so they land in neither group and are never shown.
                    if (entity == null) {
                        continue;
                    }
                    if (entity.getIs_sub()) {
                        subscribedList.add(entity);
                    }else{
                        unsubscribedList.add(entity);
                    }
                }

                /**先添加已订阅的频道*/
                shownList.addAll(subscribedList);

                /**然后添加未订阅的频道，至满15位时结束*/
                int shownPosition = shownList.size();
                // With 4 subscribed and 20 unsubscribed, 11 unsubscribed are added for 15. With 16
                // subscribed, nothing is added and all 16 stay. The min caps the subList end at
                // the unsubscribed size.
                if (shownPosition < 15) {
                    shownList.addAll(unsubscribedList.subList(0, Math.min(15 - shownPosition, unsubscribedList.size())));
                }

                /**最后添加一个“更多”按钮*/
                ShortVideoClassifyInfoEntity extra = new ShortVideoClassifyInfoEntity();
                // The "更多" entry borrows the first element's id; if that element is null, the id
                // is left unset.
                if (list.get(0) != null) {
                    extra.setId(list.get(0).getId());
                }
                extra.setName("更多");
                shownList.add(extra);
                // This notification happens only for non-empty input, and before the shown list
                // reaches the base adapter.
                notifyDataSetChanged();
            }

            /**把处理好的数据交给 基类*/
            super.setItems(shownList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Item views use the row view's own context rather than the parent's.
            ShortVideoSubscribeItemView view = new ShortVideoSubscribeItemView(getContext());
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ShortVideoSubscribeItemView)holder.itemView).setItemPosition(position % 6);
            ((ShortVideoSubscribeItemView)holder.itemView).setExtraData(sourceList);
            ((ShortVideoSubscribeItemView)holder.itemView).setData(items.get(position));
        }
    }
}
