/*
 * Displays one pay-record entry whose model is PayRecordItemSingleBuyData. The holder creates its
 * own PayRecordSingleItemView. Its a override fetches the view model at the sub-source position
 * from the shared FeedItemSource and passes its model to the view.
 */
package com.tv.wellavex.ui.pay.record.adapter.single;

import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemSingleBuyData;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.FeedItemSource;

public class PayRecordSingleItemViewHolder extends BaseViewHolder {

    public final FeedItemSource feedProvider;

    public PayRecordSingleItemViewHolder(ViewGroup parent, FeedItemSource feedProvider) {
        super(new PayRecordSingleItemView(parent.getContext()));

        this.feedProvider = feedProvider;
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {

        // Casting null to PayRecordFeedItemVM succeeds, so an absent item reaches the null check;
        // a VM of another type throws here instead.
        VM itemVM = (PayRecordFeedItemVM) this.feedProvider.getItem(seizePosition.getSubSourcePosition());
        if (itemVM == null) {
            return;
        }

        // The model must be PayRecordItemSingleBuyData; an item of any other kind throws
        // ClassCastException at this position.
        PayRecordItemSingleBuyData payRecordItemSingleBuyData = (PayRecordItemSingleBuyData) itemVM.getModel();
        // The view comes from the holder argument, so the cast needs that holder's item view to be
        // a PayRecordSingleItemView.
        PayRecordSingleItemView view = (PayRecordSingleItemView) holder.itemView;
        view.setData(payRecordItemSingleBuyData);
    }
}
