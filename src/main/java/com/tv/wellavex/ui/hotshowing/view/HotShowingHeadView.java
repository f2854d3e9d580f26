/*
 * Header row of the hot-showing list: a title above the row of featured movies. The layout is
 * inflated without a parent, scaled, then added as this view's child. setData passes the title and
 * the movie list straight to those two views.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;

import java.util.List;

import app.autosize.ScreenScaler;

public class HotShowingHeadView extends RelativeLayout {
    public TextView titleView;
    public HotShowingTopRowView topRowView;

    public HotShowingHeadView(Context context) {
        super(context);
        initView();
    }

    public HotShowingHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotShowingHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflated with a null parent, so the layout root's own params are not applied; addView
        // below gives it default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_hot_showing_head, null);
        ScreenScaler.scaleViewTree(view);
        titleView = (TextView) view.findViewById(R.id.hot_showing_title);
        topRowView = (HotShowingTopRowView) view.findViewById(R.id.hot_showing_top_row_view);
        addView(view);
        // Lets focused children scale past this view's bounds.
        setClipChildren(false);
    }

    public void setData(List<HotShowingTopVM> topVMList, String title) {
        titleView.setText(title);
        topRowView.setData(topVMList);
    }

}
