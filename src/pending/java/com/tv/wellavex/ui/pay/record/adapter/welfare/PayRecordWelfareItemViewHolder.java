/*
 * Displays one pay-record entry whose model is PayRecordItemWelfareData. The holder creates its
 * own PayRecordWelfareItemView. Its a override fetches the view model at the sub-source position
 * from the shared FeedItemSource and passes its model to the view.
 */
package com.tv.wellavex.ui.pay.record.adapter.welfare;

import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemWelfareData;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.FeedItemSource;

public class PayRecordWelfareItemViewHolder extends BaseViewHolder {

    public final FeedItemSource feedProvider;

    public PayRecordWelfareItemViewHolder(ViewGroup parent, FeedItemSource feedProvider) {
        super(new PayRecordWelfareItemView(parent.getContext()));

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

        // The model must be PayRecordItemWelfareData; this holder fits only positions whose item
        // wraps that type.
        PayRecordItemWelfareData payRecordItemWelfareData = (PayRecordItemWelfareData) itemVM.getModel();
        // The view is read from the holder argument, so the cast relies on that holder wrapping a
        // PayRecordWelfareItemView.
        PayRecordWelfareItemView view = (PayRecordWelfareItemView) holder.itemView;
        view.setData(payRecordItemWelfareData);
    }
}
