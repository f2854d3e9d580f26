/*
 * View holder for the title block at the head of the e-sports detail list, built around a
 * TitleView created in code. It registers itself as the view's title listener and passes focus
 * events on to the HomeListener held by the TitleDataSource. Its a method binds the title model,
 * and the setters push watch records and live state straight into the view.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view.TitleView;
import com.tv.wellavex.ui.main.e_sports.detail.vm.TitleVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import unnamed.RecyclerLayoutHelper;
import unnamed.TitleDataSource;
import unnamed.HomeListener;

public class TitleSeizeViewHolder extends BaseViewHolder implements TitleView.OnHomeTitleViewListener {

    public final TitleDataSource titleDataSource;

    public TitleSeizeViewHolder(ViewGroup parent, TitleDataSource titleDataSource) {
        super(new TitleView(parent.getContext()));

        this.titleDataSource = titleDataSource;

        // 设置LayoutParams
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The item fills the parent's width and wraps its height; the right and bottom margins are
        // scaled from 0.
        layoutParams.setMargins(0, 0, RecyclerLayoutHelper.scaleWidth(0), RecyclerLayoutHelper.scaleHeight(0));
        itemView.setLayoutParams(layoutParams);

        ((TitleView) itemView).setOnHomeTitleViewListener(this);
        ((TitleView) itemView).setOnHomeListener(titleDataSource.getHomeListener());
    }

    @Override
    public void a(BaseViewHolder baseViewHolder, SeizePosition seizePosition) {
        // The title data is cast to TitleVM, so the data source must hold that type.
        TitleVM titleVM = (TitleVM) titleDataSource.getTitleData();
        ((TitleView) itemView).setData(titleVM);
    }

    public void setWatchRecord(List<LiveRoomEntity> watchRecordRoomVMList) {
        ((TitleView) itemView).setWatchRecord(watchRecordRoomVMList);
    }

    @Override
    public void onRowFocus(String focusRowViewID) {
        // The listener is looked up again on each focus event and is skipped when null.
        HomeListener homeListener = titleDataSource.getHomeListener();
        if (homeListener != null) {
            homeListener.onRowFocus(focusRowViewID);
        }
    }

    public void setLiveState(Boolean isLive) {
        ((TitleView) itemView).setLiveState(isLive);
    }

}
