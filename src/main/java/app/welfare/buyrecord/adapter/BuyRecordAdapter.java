/*
 * Feeds a RecyclerView with purchase records, each shown in a BuyRecordItemView, and reports item
 * clicks through OnRecordClickListener. Each view holder registers itself with its item view once,
 * at creation. At click time it looks up the record by its adapter position, so binding and
 * clicking both read the same records list.
 */
package app.welfare.buyrecord.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zip.collection.CollectionUtils;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.tv.wellavex.ui.welfare.buyrecord.view.BuyRecordItemView;

import java.util.List;

/**
 * 充值订单适配器
 */

public class BuyRecordAdapter extends RecyclerView.Adapter<BuyRecordAdapter.BuyRecordViewHolder> {

    private List<BuyRecordEntity> records;
    private OnRecordClickListener listener;

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero items.
        return CollectionUtils.isEmpty(records) ? 0 : records.size();
    }

    public void setRecords(List<BuyRecordEntity> records) {
        // Does not notify the RecyclerView; after replacing the list, the caller must call a
        // notify method for the change to show.
        this.records = records;
    }

    public List<BuyRecordEntity> getRecords() {
        return records;
    }

    @Override
    public BuyRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BuyRecordViewHolder(new BuyRecordItemView(parent.getContext()));
    }

    /**
     * 点击事件接口回调
     */
    public void setListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BuyRecordViewHolder holder, int position) {
        BuyRecordEntity record = records.get(position);
        if (record != null) {
            BuyRecordItemView itemView = (BuyRecordItemView) holder.itemView;
            itemView.setData(record);
        }
    }

    public class BuyRecordViewHolder extends RecyclerView.ViewHolder implements BuyRecordItemView.OnItemClickListener {

        public BuyRecordViewHolder(View itemView) {
            super(itemView);
            ((BuyRecordItemView) itemView).setOnBuyRecordItemViewListener(this);
        }

        @Override
        public void onItemClick() {
            if (listener != null) {
                // The position is read at click time, so the record matches the holder even after
                // items move.
                listener.onRecordClick(records.get(getAdapterPosition()));
            }
        }
    }

    public interface OnRecordClickListener {
        void onRecordClick(BuyRecordEntity entity);
    }

}
