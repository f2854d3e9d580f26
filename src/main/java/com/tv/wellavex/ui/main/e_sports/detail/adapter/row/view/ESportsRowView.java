/*
 * Builds a horizontal row of four ESportsItemView cards at construction, each with cross-row key
 * routing on and a right margin of 28 design units. setList fills a card for each of the first
 * four rooms, hides the rest with GONE, and tags each shown card with an event name. Because cards
 * look for the last visible sibling when routing right, the cards hidden here decide which card
 * hands focus to the next row.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.row.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;

import java.util.List;

public class ESportsRowView extends KSLinearLayout {
    /**
     * Fixes both the number of cards created and the most rooms one row can show.
     */
    private final int CHILD_COUNT_ROW = 4, SPACE = 28;   //自定义参数

    public ESportsRowView(@NonNull Context context) {
        super(context);
        initItems();
    }

    public ESportsRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initItems();
    }

    public ESportsRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItems();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ESportsRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initItems();
    }

    //初始化item
    public final void initItems() {
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);

        // Routing must be switched on here, or the cards send every key to the default dispatch.
        for (int i = 0; i < CHILD_COUNT_ROW; i++) {
            ESportsItemView liveRecommendView = new ESportsItemView(getContext());
            liveRecommendView.setDispatchKeyEvent(true);
            liveRecommendView.setMargin(0, 0, SPACE, 0);
            addView(liveRecommendView);
        }
    }

    public void setList(List<LiveRoomEntity> modes) {
        // Delegates with an empty event name.
        setList(modes, "");
    }

    public void setList(List<LiveRoomEntity> modes, String umEvent) {
        // modes must not be null. An empty list hides all four cards. With two rooms, cards 0 and
        // 1 are filled, and cards 2 and 3 become GONE because 2 > 1.
        for (int i = 0; i < CHILD_COUNT_ROW; i++) {
            View view = getChildAt(i);
            // Skips any child that is missing or is not a card.
            if (view == null || !(view instanceof ESportsItemView)) continue;
            if (i > modes.size() - 1) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
                ESportsItemView itemView = (ESportsItemView) view;
                itemView.setData(modes.get(i));
                // The event name is stored on each shown card and passed along when that card is
                // clicked.
                itemView.setUMEvent(umEvent);
            }
        }
    }

    /**
     * 设置图片展现的的ScaleType
     */
    public void setPicScaleType(ImageView.ScaleType type) {
        // Applies the scale type to all four cards, hidden ones included, so it still holds once
        // they are shown again.
        for (int i = 0; i < CHILD_COUNT_ROW; i++) {
            View view = getChildAt(i);
            if (view != null && view instanceof ESportsItemView) {
                ((ESportsItemView) view).setPicScaleType(type);
            }
        }
    }
}
