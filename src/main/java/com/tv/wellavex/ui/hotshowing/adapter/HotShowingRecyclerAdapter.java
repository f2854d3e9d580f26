/*
 * Builds the fixed five-row hot-showing screen: a header, an optional lucky-draw banner, a player
 * row, a "more" row and a nearby-cinema entry. The view type equals the position, so each row gets
 * its own kind of holder, and onCreateViewHolder picks the view from that number. Data arrives
 * through setVmComb, which rebinds every row. Only rows 0, 2 and 3 read from the combined view
 * model; rows 1 and 4 are fully set up when they are created.
 */
package com.tv.wellavex.ui.hotshowing.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.hotshowing.view.HotShowingHeadView;
import com.tv.wellavex.ui.hotshowing.view.HotShowingMoreRowView;
import com.tv.wellavex.ui.hotshowing.view.HotShowingPlayerRowView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingVMComb;
import com.tv.wellavex.ui.lucky.LuckyActivity;

import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;
import unnamed.StatisticsManager;
import app.util.image.ImageLoader;
import com.tv.wellavex.utils.StringUtil;

public class HotShowingRecyclerAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Combined view model for the header, player and more rows. It must be set before those rows
     * are bound, because onBindViewHolder reads it without a null check.
     */
    public HotShowingVMComb vmComb;

    public HotShowingRecyclerAdapter(Context context) {
        this.context = context;
    }



    public void setVmComb(HotShowingVMComb vmComb) {
        this.vmComb = vmComb;
        // Rebinds all five rows so the data-driven ones pick up the new model.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType here is the adapter position, since getItemViewType returns it unchanged.
        if (viewType == 0) { // 头部
            HotShowingHeadView headView = new HotShowingHeadView(context);
            return new SimpleViewHolder(headView);
        } else if (viewType == 1) { // 抽奖入口
            // The preference is read only when this holder is created, not on bind. When it is
            // false, which is also the default, the row is a plain empty View, so the list still
            // has five rows.
            if (SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_IS_SHOW_WHEEL_SURF, false)) {
                ViewGroup luckyBanner = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.lucky_draw_banner, parent, false);
                ScreenScaler.scaleViewTree(luckyBanner);
                ImageView drawBanner = (ImageView) luckyBanner.findViewById(R.id.iv_lucky_banner);
                View lightBg = luckyBanner.findViewById(R.id.iv_lucky_banner_light_bg);

                // Click and focus listeners go on the layout's first child, not on the inflated
                // root.
                luckyBanner.getChildAt(0).setOnClickListener(v -> LuckyActivity.start(context));

                // Gaining focus scales the card by 1.04 and shows the light background behind it;
                // losing focus reverses both.
                luckyBanner.getChildAt(0).setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        ScaleAnimUtil.scaleUp(v, 1.04f);
                        lightBg.setVisibility(View.VISIBLE);
                    } else {
                        ScaleAnimUtil.scaleDown(v, 1.04f);
                        lightBg.setVisibility(View.GONE);
                    }
                });
                String drawUrl = SpUtil.getString(SpUtil.SpKey.SP_KEY_DRAW_PIC, "");
                // With no stored picture URL, nothing is loaded and the banner keeps whatever
                // image its layout defines.
                if (!StringUtil.isEmpty(drawUrl)) {
                    ImageLoader.load(drawUrl, drawBanner);
                }
                return new SimpleViewHolder(luckyBanner);
            } else {
                return new SimpleViewHolder(new View(context));
            }

        } else if (viewType == 2) { // 播放器
            HotShowingPlayerRowView playerRowView = new HotShowingPlayerRowView(context);
            return new SimpleViewHolder(playerRowView);
        } else if (viewType == 3) { // 更多影视
            HotShowingMoreRowView moreRowView = new HotShowingMoreRowView(context);
            return new SimpleViewHolder(moreRowView);
        } else if (viewType == 4) { //周边影院
            ViewGroup localMovie = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_local_movie, parent, false);
            localMovie.getChildAt(0).setOnClickListener(v -> {
                StatisticsManager.getInstance().onEvent("click_localmovie");
                Intent intent = new Intent(context, NearbyCinemaActivity.class);
                context.startActivity(intent);
            });
            // The whole inflated tree is scaled after the click listener is attached.
            ScreenScaler.scaleViewTree(localMovie);
            return new SimpleViewHolder(localMovie);
        }
        // Fallback for any view type outside 0 to 4; it is not reached while getItemCount returns
        // 5.
        return new SimpleViewHolder(new View(context));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct type, so holders are never shared
        // between rows.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions 1 and 4 need no binding, because their content was fixed in
        // onCreateViewHolder.
        if (position == 0) {
            HotShowingHeadView headView = (HotShowingHeadView) holder.itemView;
            headView.setData(vmComb.getTopVMList(), vmComb.getTitle());
        } else if (position == 2) {
            HotShowingPlayerRowView playerRowView = (HotShowingPlayerRowView) holder.itemView;
            playerRowView.setData(vmComb.getPlayerTitle(), vmComb.getPlayerVMList());
        } else if (position == 3) {
            HotShowingMoreRowView moreRowView = (HotShowingMoreRowView) holder.itemView;
            moreRowView.setData(vmComb.getMoreTitle(), vmComb.getExtraList());
        }
    }

    @Override
    public int getItemCount() {
        // Fixed row count, matching the five view types handled in onCreateViewHolder.
        return 5;
    }

    /**
     * Plain holder; its view field repeats itemView.
     */
    private class SimpleViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
}
