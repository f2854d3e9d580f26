/*
 * Builds a horizontal row of five CateItemView tiles once at construction, and afterwards only
 * shows, hides and fills them. setList binds up to five entities in order and sets any tile beyond
 * the list to GONE, so the row always keeps five children. Each tile gets a right margin of 28
 * design units, which the tile scales.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.cate.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wellavex.provider.dal.net.http.entity.e_sports.CateListEntity;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;

import app.zip.collection.CollectionUtils;

import java.util.List;

public class CateRowView extends KSLinearLayout {
    private final int SPACE = 28;//item间距
    /**
     * Fixes how many tiles initItems creates and how many entities setList can show.
     */
    private final int CHILD_COUNT_ROW = 5;

    public CateRowView(Context context) {
        super(context);
        initItems();
    }

    public CateRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initItems();
    }

    public CateRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItems();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CateRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initItems();
    }

    /**
     * Runs from every constructor, so each row has its tiles before any setList call.
     */
    public final void initItems() {
        setOrientation(LinearLayout.HORIZONTAL);
        setClipChildren(false);
        for (int i = 0; i < CHILD_COUNT_ROW; i++) {
            CateItemView cateItemView = new CateItemView(getContext());
            cateItemView.setMargin(0, 0, SPACE, 0);
            // Passes the tile's index within the row.
            cateItemView.setBg(i);
            addView(cateItemView);
        }
    }

    public void setList(List<CateListEntity> modes) {
        // When CollectionUtils.isEmpty reports no entities, the method returns early, and every
        // tile keeps its earlier visibility and picture.
        if (CollectionUtils.isEmpty(modes)) return;
        // Caps the count at the row size. For example, 3 entities show tiles 0 to 2 and hide tiles
        // 3 and 4, while 7 entities fill all five tiles and ignore the last two.
        int size = modes.size() >= CHILD_COUNT_ROW ? CHILD_COUNT_ROW : modes.size();
        for (int i = 0; i < CHILD_COUNT_ROW; i++) {
            // The cast relies on initItems having added only CateItemView children.
            CateItemView cateView = (CateItemView) getChildAt(i);
            if (i >= size) {
                cateView.setVisibility(GONE);
            } else {
                cateView.setVisibility(VISIBLE);
                cateView.setData(modes.get(i));
            }
        }
    }
}
