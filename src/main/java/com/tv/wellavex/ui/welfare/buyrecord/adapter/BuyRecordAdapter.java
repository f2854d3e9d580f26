/*
 * Shows purchase records, one BuyRecordItemView per entry, and reports a click on a row to the
 * registered BuyRecordListener along with that row's record. setRecords keeps the caller's list
 * reference, so later changes to that list show on the next bind. getItemCount treats a null or
 * empty list as zero rows, so binding only runs when entries exist. Each holder registers itself
 * as its view's click listener when it is created.
 */
package com.tv.wellavex.ui.welfare.buyrecord.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.tv.wellavex.ui.welfare.buyrecord.view.BuyRecordItemView;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;

public class BuyRecordAdapter extends RecyclerView.Adapter<BuyRecordAdapter.ItemViewHolder> {

    public List<BuyRecordEntity>        records;
    public BuyRecordListener  listener;

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(records) ? 0 : records.size();
    }

    public void setBuyRecordAdapterListener(BuyRecordListener listener) {
        this.listener = listener;
    }

    public void setRecords(List<BuyRecordEntity> records) {
        this.records = records;
    }

    public List<BuyRecordEntity> getRecords() {
        return this.records;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new BuyRecordItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // A null entry is skipped, so the recycled row keeps its previous data.
        BuyRecordEntity record = records.get(position);
        if (record != null) {
            ((BuyRecordItemView) holder.itemView).setData(record);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements BuyRecordItemView.OnItemClickListener {

        public ItemViewHolder(View itemView) {
            super(itemView);
            ((BuyRecordItemView) itemView).setOnBuyRecordItemViewListener(this);
        }

        @Override
        public void onItemClick() {
            // getAdapterPosition returns NO_POSITION while the holder is detached or its position
            // is pending. In that case the click is dropped instead of indexing the list with -1.
            int position = getAdapterPosition();
            if (listener!= null && position != RecyclerView.NO_POSITION){
                listener.onRecordClick(records.get(position));
            }
        }
    }

    public interface BuyRecordListener{
        void onRecordClick(BuyRecordEntity recordEntity);
    }
}
