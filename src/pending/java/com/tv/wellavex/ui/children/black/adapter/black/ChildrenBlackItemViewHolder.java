/*
 * ViewHolder for one item in a children's list: it creates its own ChildrenBlackItemView, fills it
 * from the view model at the item's sub-source position in vmList, and passes clicks on to
 * clickListener. Binding and clicking both look the model up again, so the holder keeps no item
 * state of its own.
 */
package com.tv.wellavex.ui.children.black.adapter.black;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.children.ChildrenBlackItem;
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackItemVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.BlackViewConfig;
import unnamed.EntityProvider;
import unnamed.PositionHelper;

/**
 * 片单内容ViewHolder
 */
public class ChildrenBlackItemViewHolder extends BaseViewHolder implements ChildrenBlackItemView.OnBlackItemClickListener {

    public final EntityProvider<ChildrenBlackItemVM> vmList;
    public final BlackViewConfig clickListener;
    public final ChildrenBlackItemView blackItemView;

    public ChildrenBlackItemViewHolder(ViewGroup parent, EntityProvider<ChildrenBlackItemVM> vmList, BlackViewConfig listener) {
        super(new ChildrenBlackItemView(parent.getContext()));
        this.vmList = vmList;
        this.clickListener = listener;
        // itemView is the ChildrenBlackItemView passed to super, so this cast always succeeds.
        blackItemView = (ChildrenBlackItemView) itemView;
        blackItemView.setOnBlackItemClick(this);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        // The sub-source position is used to index vmList; a null model returns without touching
        // the view.
        ChildrenBlackItemVM vm = vmList.getItem(seizePosition.getSubSourcePosition());
        if (vm == null) {
            return;
        }
        ChildrenBlackItem childrenBlackItem = vm.getModel();
        blackItemView.setItemType(vm.getType());
        // The fifth argument is always an empty string here.
        blackItemView.setData(childrenBlackItem.getTitle(),
                childrenBlackItem.getPic(),
                childrenBlackItem.getTag(),
                childrenBlackItem.getPlaySource(), "");
    }

    @Override
    public void onBlackItemClick(int position) {
        // The position argument is ignored; the item is looked up again from h() through
        // PositionHelper, and nothing happens when the model is null or no clickListener was
        // given.
        PositionHelper.apply(h(), seizePosition -> {
            ChildrenBlackItemVM vm = vmList.getItem(seizePosition.getSubSourcePosition());
            if (vm == null) {
                return;
            }
            if (clickListener != null) {
                clickListener.onItemClick(vm);
            }
        });
    }
}
