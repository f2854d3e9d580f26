/*
 * Displays coupons, one CouponItemView per entry, from a list that setCoupons holds by reference.
 * A null or empty list gives zero rows, so onBindViewHolder is only reached when entries are
 * present.
 */
package com.tv.wellavex.ui.welfare.coupon.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.tv.wellavex.ui.welfare.coupon.view.CouponItemView;

import java.util.List;

import com.norlelor.video.lib.framework.core.utils.ListUtils;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ItemViewHolder> {

    public List<CouponEntity> coupons;

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(coupons) ? 0 : coupons.size();
    }

    public void setCoupons(List<CouponEntity> coupons) {
        this.coupons = coupons;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(new CouponItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Null entries are skipped, so a recycled row keeps the coupon it showed before.
        CouponEntity coupon = coupons.get(position);
        if (coupon != null){
            ((CouponItemView)holder.itemView).setData(coupon);
        }
    }

    /**
     * A plain holder; all row content is set on the CouponItemView itself.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
