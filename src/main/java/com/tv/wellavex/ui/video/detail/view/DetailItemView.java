/*
 * Builds one titled horizontal row of the detail page in code. The int type picks the adapter
 * kind, the title text and the list's size and position, and the setters wrap a list in a new
 * BaseDetailData for the adapter. Types 3, 4 and 5 differ only in height, left offset and spacing.
 * Type 6 also sets a row height and padding. Any other type adds only the title and never attaches
 * the list.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.video.detail.CommendShortVideoEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;

import app.video.detail.adapter.DetailItemAdapter;
import app.detail.player.PlayerItemPresenter;
import app.autosize.LayoutFactory;
import app.autosize.ScreenScaler;

import java.util.List;

public class DetailItemView extends RelativeLayout {
    public TitleTextView titleView;
    public DetailItemAdapter adapter;
    public DalsariaHorizontalRecyclerView recyclerView;

    /**
     * Creates no children, so titleView, adapter and recyclerView stay null and the data setters
     * need the other constructor.
     */
    public DetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailItemView(Context context, int type) {
        super(context);
        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        // Cells are 22 scaled pixels apart by default; type 5 widens the gap to 66.
        recyclerView.setHorizontalMargin(ScreenScaler.scaleWidth(22));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        // Clipping is off on both row and list so cells can draw past their bounds.
        setClipChildren(false);
        setClipToPadding(false);
        recyclerView.setPadding(0, 0, ScreenScaler.scaleWidth(52), 0);
        // The adapter gets the same type, so each row renders its own kind of item.
        adapter = new DetailItemAdapter(getContext(), type);
        recyclerView.setAdapter(adapter);
        titleView = new TitleTextView(getContext());
        titleView.setTextColor(getResources().getColor(R.color.detail_item_title));
        titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        ScreenScaler.setScaledTextSize(titleView, 36);
        addView(titleView, LayoutFactory.createRelativeParams(78, 50, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false));
        // List heights are 444 for recommendations (3), 134 for short videos (4) and 296 for
        // actors (5). All three start at 125, below the title at 50.
        switch (type) {
            case 3:
                addView(recyclerView, LayoutFactory.createRelativeParams(78, 125, 1920, 444, true));
                titleView.setText("相关推荐：");
                break;
            case 4:
                addView(recyclerView, LayoutFactory.createRelativeParams(78, 125, 1920, 134, true));
                titleView.setText("短视频推荐：");
                break;
            case 5:
                addView(recyclerView, LayoutFactory.createRelativeParams(100, 125, 1920, 296, true));
                titleView.setText("相关明星：");
                recyclerView.setHorizontalMargin(ScreenScaler.scaleWidth(66));
                break;
            case 6:
                titleView.setText(" 选择播放器，..：");
                // Type 6 fixes the row height at 320 inside a list 375 high and adds a 66 left
                // inset.
                recyclerView.setRowHeight(ScreenScaler.scaleHeight(320));
                ScreenScaler.setLayoutSize(recyclerView, 1920, 375);
                recyclerView.setPadding(ScreenScaler.scaleWidth(66), ScreenScaler.scaleHeight(45), ScreenScaler.scaleWidth(52),  ScreenScaler.scaleHeight(0));
                // Placed so that its cells start under the title, at 125 as the other rows' do.
                addView(recyclerView, LayoutFactory.createRelativeParams(12, 80, 1920, 375, false));
                break;
        }
    }


    /**
     * The type argument is not read. Each call builds a fresh BaseDetailData, replacing the
     * adapter's previous data, and hands the adapter this row's list view.
     */
    public void setRecommendData(List<DetailRecommendEntity> itemEntities, int type) {
        BaseDetailData data = new BaseDetailData();
        data.setItemEntities(itemEntities);
        adapter.setData(data);
        adapter.setParentView(recyclerView);
    }

    public void setRecommendShortData(List<CommendShortVideoEntity> itemEntities, int type) {
        BaseDetailData data = new BaseDetailData();
        data.setReCommendShortVideos(itemEntities);
        adapter.setData(data);
        adapter.setParentView(recyclerView);
    }

    /**
     * The click listener is set before the data, so it is in place when the adapter binds actor
     * cells.
     */
    public void setActorsData(List<MovieActorEntity> itemEntities, int type, DetailActorsView.OnActorClickListener listener) {
        BaseDetailData data = new BaseDetailData();
        data.setMovieActorses(itemEntities);
        adapter.setActorListener(listener);
        adapter.setData(data);
        adapter.setParentView(recyclerView);
    }

    /**
     * Unlike the other setters, this one does not pass the list view to the adapter.
     */
    public void setPlayerData(List<PlayerItemPresenter> controllers) {
        BaseDetailData data = new BaseDetailData();
        data.setPlayerItemDetailDataControllers(controllers);
        adapter.setData(data);
    }
}
