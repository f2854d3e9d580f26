/*
 * Lays out ESportsBigPicItemView tiles in a horizontal row for live rooms. The constructors add no
 * tiles. init adds two 866 by 356 tiles with a right margin of 24, and addItems adds any count and
 * size. setList then binds rooms to the tiles by index and never changes a tile's visibility.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.recommend.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;

import app.zip.collection.CollectionUtils;

import java.util.List;

public class ESportsBigPicRowView extends LinearLayout {
    private final int CHILD_COUNT = 2, WIDTH = 866, HEIGHT = 356, SPACE = 24;   //自定义参数

    public ESportsBigPicRowView(Context context) {
        this(context, null);
    }

    public ESportsBigPicRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESportsBigPicRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ESportsBigPicRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must run before setList, because until then the row has no children to fill. Each call
     * appends another set of tiles.
     */
    public void init() {
        //添加item
        addItems(CHILD_COUNT, WIDTH, HEIGHT, 0, 0, SPACE, 0);
    }

    /**
     * Each tile gets the same size and margins in design units, and the tile scales them itself.
     */
    public void addItems(int count, int width, int height, int left, int top, int right, int bottom) {
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        for (int i = 0; i < count; i++) {
            ESportsBigPicItemView itemView = new ESportsBigPicItemView(getContext(), width, height);
            itemView.setMargin(left, top, right, bottom);
            addView(itemView);
        }
    }

    public void setList(List<LiveRoomEntity> rooms) {
        // When CollectionUtils.isEmpty reports no rooms, the method returns and every tile keeps
        // its previous room.
        if (CollectionUtils.isEmpty(rooms)) return;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Stops at the smaller of the tile count and the list size. With two tiles and one
            // room, tile 1 keeps its earlier data and stays visible.
            if (i >= rooms.size()) break;
            View view = getChildAt(i);
            // Skips any child that is not a tile.
            if (view != null && view instanceof ESportsBigPicItemView) {
                ((ESportsBigPicItemView) view).setData(rooms.get(i));
            }
        }
    }
}
