/*
 * Shows a titled horizontal list of hot picks, with a title text above a list backed by
 * HotSelectAdapter. The constructor fixes the list's size, padding and row height, and setData
 * only fills in the title and the adapter items.
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.live.adapter.HotSelectAdapter;
import com.tv.wellavex.ui.main.live.model.LiveHotData;

import unnamed.LayoutUtil;
import com.ixraren.ottplayer.util.SizeUtil;
import app.anim.ViewUtil;

public class LiveHotSelectItemView extends RelativeLayout{
    public TextView titleView;
    public HotSelectAdapter adapter;
    public DalsariaHorizontalRecyclerView recyclerView;

    public LiveHotSelectItemView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#EEEEEEEE"));
        addView(titleView  , LayoutUtil.createLayoutParams(78,12,-1,-2,false));
        ViewUtil.setTextSize(titleView, 36);

        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        addView(recyclerView, LayoutUtil.createLayoutParams(0,10, -2,405,false));
        recyclerView.setHorizontalMargin(SizeUtil.scaleX(0));
        // The list does not clip its children or its padding, so items drawn beyond their slots
        // remain visible.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        adapter=new HotSelectAdapter();
        recyclerView.setAdapter(adapter);
        setFocusable(false);
        recyclerView.setRowHeight(325);
        recyclerView.setPadding(SizeUtil.scaleX(52), SizeUtil.scaleY(50), SizeUtil.scaleX(52), SizeUtil.scaleY(0));
    }

    public void setData(LiveHotData  liveHotData) {
        // Null data, null items or an empty list change nothing, so the title and items from the
        // previous call stay on screen.
        if (liveHotData != null && liveHotData.getItems() != null && !liveHotData.getItems().isEmpty()){
            titleView.setText(liveHotData.getTitle());
            adapter.setItems(liveHotData.getItems());
        }
    }
}
