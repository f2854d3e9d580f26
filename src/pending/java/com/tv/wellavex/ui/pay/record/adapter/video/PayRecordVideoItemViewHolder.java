/*
 * Displays one pay-record entry whose model is PayRecordItemVideoData. The holder creates its own
 * PayRecordVideoItemView. Its a override fetches the view model at the sub-source position from
 * the shared FeedItemSource and passes its model to the view.
 */
package com.tv.wellavex.ui.pay.record.adapter.video;

import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemVideoData;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.FeedItemSource;

public class PayRecordVideoItemViewHolder extends BaseViewHolder {

    public final FeedItemSource feedProvider;

    public PayRecordVideoItemViewHolder(ViewGroup parent, FeedItemSource feedProvider) {
        super(new PayRecordVideoItemView(parent.getContext()));

        this.feedProvider = feedProvider;
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {

        // Casting null to PayRecordFeedItemVM succeeds, so an absent item reaches the null check;
        // a VM of another type throws here.
        VM itemVM = (PayRecordFeedItemVM) this.feedProvider.getItem(seizePosition.getSubSourcePosition());
        if (itemVM == null) {
            return;
        }

        // The model must be PayRecordItemVideoData; any other model type makes this cast throw.
        PayRecordItemVideoData payRecordItemVideoData = (PayRecordItemVideoData) itemVM.getModel();
        // The view is taken from the holder argument, so that holder must wrap a
        // PayRecordVideoItemView.
        PayRecordVideoItemView view = (PayRecordVideoItemView) holder.itemView;
        view.setData(payRecordItemVideoData);
    }
}
