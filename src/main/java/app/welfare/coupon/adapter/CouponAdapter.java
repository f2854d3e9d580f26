/*
 * Feeds a RecyclerView with coupons: every row is built as a fresh CouponItemView and then bound
 * to the coupon at its position. setCoupons only swaps the list reference and makes no notify
 * call.
 */
package app.welfare.coupon.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.welfare.CouponEntity;
import com.tv.wellavex.ui.welfare.coupon.view.CouponItemView;

import app.zip.collection.CollectionUtils;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
    /**
     * Held by reference, not copied, so later changes to the caller's list show up on the next
     * bind.
     */
    public List<CouponEntity> couponList;

    public void setCoupons(List<CouponEntity> list) {
        this.couponList = list;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(new CouponItemView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        final CouponEntity couponEntity = couponList.get(position);
        // A null entry is skipped, so a recycled row keeps showing what it last bound.
        if (couponEntity != null) {
            // The cast holds because onCreateViewHolder builds every holder around a
            // CouponItemView.
            CouponItemView couponView = (CouponItemView) holder.itemView;
            couponView.setData(couponEntity);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so onBindViewHolder is never asked for a
        // position then.
        return CollectionUtils.isEmpty(couponList) ? 0 : couponList.size();
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public CouponViewHolder(View itemView) {
            super(itemView);
        }
    }
}
