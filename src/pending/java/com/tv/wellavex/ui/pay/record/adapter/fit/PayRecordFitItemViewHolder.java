/*
 * Displays one pay-record entry whose model is PayRecordItemFitData. The holder creates its own
 * PayRecordFitItemView. Its a override reads the view model at the sub-source position from the
 * shared FeedItemSource and hands that model to the view.
 */
package com.tv.wellavex.ui.pay.record.adapter.fit;

import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemFitData;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.FeedItemSource;

public class PayRecordFitItemViewHolder extends BaseViewHolder {

    public final FeedItemSource feedProvider;

    public PayRecordFitItemViewHolder(ViewGroup parent, FeedItemSource feedProvider) {
        super(new PayRecordFitItemView(parent.getContext()));

        this.feedProvider = feedProvider;
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {

        // The cast to PayRecordFeedItemVM throws if the source returns another VM type; a null
        // passes the cast and is caught below.
        VM itemVM = (PayRecordFeedItemVM) this.feedProvider.getItem(seizePosition.getSubSourcePosition());
        if (itemVM == null) {
            return;
        }

        // The model must be PayRecordItemFitData, so this holder fits only positions whose item
        // carries that type.
        PayRecordItemFitData payRecordItemFitData = (PayRecordItemFitData) itemVM.getModel();
        // The view is read from the holder argument, not from this, so the cast relies on that
        // holder also wrapping a PayRecordFitItemView.
        PayRecordFitItemView view = (PayRecordFitItemView) holder.itemView;
        view.setData(payRecordItemFitData);
    }
}
