/*
 * Feeds a RecyclerView with one VipCardRowView per VipCardListEntity, binding each row from the
 * list held in entities.
 */
package welfare.vipcardlist.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zip.collection.CollectionUtils;

import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;
import com.tv.wellavex.ui.welfare.vipcardlist.view.VipCardRowView;

import java.util.List;

public class VipCardListAdapter extends RecyclerView.Adapter<VipCardListAdapter.VipCardViewHolder> {

    public List<VipCardListEntity> entities;

    @Override
    public void onBindViewHolder(VipCardViewHolder holder, int position) {
        // A null entry is skipped, leaving the row view's current content as it is.
        VipCardListEntity vipCardModel = entities.get(position);
        if (null != vipCardModel) {
            ((VipCardRowView) holder.itemView).setData(vipCardModel);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so onBindViewHolder is never reached with a
        // null list.
        return CollectionUtils.isEmpty(entities) ? 0 : entities.size();
    }

    @Override
    public VipCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VipCardViewHolder(new VipCardRowView(parent.getContext()));
    }

    public class VipCardViewHolder extends RecyclerView.ViewHolder {
        public VipCardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView. A notify call is
     * needed for new data to appear.
     */
    public void setEntities(List<VipCardListEntity> vipCardModels) {
        this.entities = vipCardModels;
    }
}
