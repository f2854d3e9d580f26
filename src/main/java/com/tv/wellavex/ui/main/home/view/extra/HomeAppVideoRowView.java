/*
 * Builds a scrollable row of at most four video-style tiles, each a HomeAppMultimediaItemView
 * bound in display mode 1, with item height 349 and spacing -28. Unlike the other app rows, it
 * extends KSBaseRowView directly. It answers a selection by opening an AppRecommendDialog for the
 * item instead of refreshing install state.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import app.home.listener.OnAppItemSelectedListener;
import app.download.dialog.recommend.AppRecommendDialog;

/**
 * 视频样式
 */
public class HomeAppVideoRowView extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM> {

    public HomeAppVideoRowView(Context context) {
        super(context);
        setItemHeight(349);
        setScrollable(true);
        RowAdapter adapter = new VideoItemAdapter();
        // The limit of 4 is set on the adapter before setAdapter and applyAdapter.
        adapter.setMaxCount(4);
        setAdapter(adapter);
        setItemSpacing(-28);
        applyAdapter();
    }

    public class VideoItemAdapter extends KSBaseRowView<HomeAppRowVM.HomeAppItemDataVM>.RowAdapter implements OnAppItemSelectedListener {

        @Override
        public void onItemSelected(HomeAppItemVM itemVM) {
            // The row's context must be an Activity, because startBlur casts it; the dialog is
            // shown first, then the blur starts, then the video loads.
            AppRecommendDialog appRecommendDialog = new AppRecommendDialog(getContext(), itemVM.getModel());
            appRecommendDialog.show();
            appRecommendDialog.startBlur((Activity) getContext());
            appRecommendDialog.loadVideo();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Mode 1 gives every tile the resting frame and bottom mask plus the enter and exit
            // animations.
            HomeAppRowVM.HomeAppItemDataVM data = items.get(position);
            ((HomeAppMultimediaItemView) holder.itemView).setData(data, 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HomeAppMultimediaItemView v = new HomeAppMultimediaItemView(getContext());
            // The adapter is each tile's listener, so an OK press opens the dialog above after the
            // tile has sent its statistics.
            v.setOnHomeAppViewListener(this);
            v.setNavId(getNavId());

            return new ItemViewHolder(v);
        }
    }
}
