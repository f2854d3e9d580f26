/*
 * Shows one play record in the children's record list and turns its click and delete callbacks
 * into actions. Binding and both callbacks read the same record from dataList by sub-source
 * position. A click opens the record through PlayRecordNavigator, and a delete passes the record's
 * aid to the BlackViewConfig listener.
 */
package com.tv.wellavex.ui.children.black.adapter.record;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.BlackViewConfig;
import unnamed.EntityProvider;
import unnamed.PlayRecordNavigator;
import unnamed.PositionHelper;

public class ChildrenRecordItemViewHolder extends BaseViewHolder implements ChildrenRecordItemView.OnRecordItemClickListener {

    public final EntityProvider<PlayRecordItemVM> dataList;
    public final BlackViewConfig actionListener;
    public final ChildrenRecordItemView itemLayout;

    public ChildrenRecordItemViewHolder(ViewGroup parent, EntityProvider<PlayRecordItemVM> dataList, BlackViewConfig actionListener) {
        super(new ChildrenRecordItemView(parent.getContext()));
        this.dataList = dataList;
        this.actionListener = actionListener;
        itemLayout = (ChildrenRecordItemView) itemView;
        // The holder registers itself so the item view's click and delete events reach the two
        // callbacks below.
        itemLayout.setOnRecordItemClick(this);
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The sub-source position indexes dataList; a null record returns early and leaves the
        // view showing whatever it last held.
        PlayRecordItemVM vm = dataList.getItem(seizePosition.getSubSourcePosition());
        if (vm == null) {
            return;
        }
        itemLayout.setData(vm.getModel().getTitle(),
                vm.getModel().getImg(),
                vm.getModel().getTag(),
                vm.getModel().getPlay_source(),
                vm.getBottomTag());
    }

    @Override
    public void onRecordItemClick() {
        // The record is looked up again when the event fires, not cached at bind, so the callback
        // acts on the item the holder currently shows.
        PositionHelper.executeAtPosition(h(), position -> {
            PlayRecordItemVM vm = dataList.getItem(position.getSubSourcePosition());
            if (vm == null) {
                return;
            }
            PlayRecordItem model = vm.getModel();
            // getFullscreen's result must parse as a decimal integer, or parseInt throws
            // NumberFormatException, which nothing here catches.
            PlayRecordNavigator.openRecord(itemView.getContext(), model.getIs_aqyplayer().intValue(), Integer.parseInt(model.getFullscreen("3")), model.getAid(), "", "5");
        });
    }

    @Override
    public void onRecordItemDelete() {
        PositionHelper.executeAtPosition(h(), position -> {
            PlayRecordItemVM vm = dataList.getItem(position.getSubSourcePosition());
            if (vm == null) {
                return;
            }
            PlayRecordItem model = vm.getModel();
            // With no listener set, the delete is dropped without any effect.
            if (actionListener != null){
                actionListener.deleteRecord(model.getAid());
            }
        });
    }

}
