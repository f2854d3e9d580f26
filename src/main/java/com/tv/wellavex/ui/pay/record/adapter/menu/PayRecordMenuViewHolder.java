/*
 * Shows one pay-record menu entry in a seize recycler list and reports taps on it. The holder
 * builds its own PayRecordMenuItemView. Its a override looks up the view model at the sub-source
 * position in the shared feed source and writes that feed's title into the view. Clicks go to the
 * listener with a sub-source position in the same form.
 */
package com.tv.wellavex.ui.pay.record.adapter.menu;

import android.view.View;
import android.view.ViewGroup;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.DataSource2;
import unnamed.PositionHelper;

public class PayRecordMenuViewHolder extends BaseViewHolder implements View.OnClickListener {

    public final DataSource2<PayRecordFeedVM> feedProvider;
    public final PayRecordMenuItemView menuItemView;
    public final OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public PayRecordMenuViewHolder(ViewGroup parent, DataSource2<PayRecordFeedVM> feedProvider, OnItemClickListener clickListener) {
        super(new PayRecordMenuItemView(parent.getContext()));

        this.feedProvider = feedProvider;

        // The cast holds because the super call above was given a PayRecordMenuItemView as the
        // item view.
        this.menuItemView = (PayRecordMenuItemView) this.itemView;
        this.menuItemView.setOnClickListener(this);

        this.clickListener = clickListener;
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {

        VM itemVM = this.feedProvider.getItem(seizePosition.getSubSourcePosition());
        // A missing entry leaves the view untouched, so a recycled holder keeps the title it
        // showed before.
        if (itemVM == null) {
            return;
        }

        // The cast assumes every item in this feed source wraps a PayRecordFeed model; any other
        // model type throws ClassCastException.
        PayRecordFeed model = (PayRecordFeed) itemVM.getModel();
        this.menuItemView.setName(model.getTitle());
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (this.clickListener != null) {

            PositionHelper.withPosition(this.h(), seizePosition -> {
                // The listener gets a sub-source index, the same kind a uses to read the item, so
                // it can fetch the entry from feedProvider.
                this.clickListener.onItemClick(this.menuItemView, seizePosition.getSubSourcePosition());
            });
        }
    }
}
