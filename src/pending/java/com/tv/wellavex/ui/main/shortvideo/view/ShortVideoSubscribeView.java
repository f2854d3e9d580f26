/*
 * Builds a labelled, horizontally scrolling row of short-video categories inside a RelativeLayout.
 * As children are added, it keeps the title view and sets up the recycler view with a category
 * adapter. Once both exist, a non-empty list can be shown through that adapter.
 */
package com.tv.wellavex.ui.main.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.k;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.shortvideo.view.adapter.ShortVideoClassifyAdapter;

import java.util.List;

public class ShortVideoSubscribeView extends RelativeLayout {

    private TextView titleView;
    private ShortVideoClassifyAdapter adapter;

    public ShortVideoSubscribeView(Context context) {
        super(context);
    }

    public ShortVideoSubscribeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShortVideoSubscribeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once for each added child, including children inflated from layout. Children with any
     * other id are ignored, so neither field is set unless a child carries the matching id.
     */
    @Override public void onViewAdded(View child) {
        super.onViewAdded(child);
        switch (child.getId()) {
            case R.id.sv_subscribe_title:
                titleView = (TextView) child;
                break;
            case R.id.sv_subscribe:
                // The cast assumes the sv_subscribe child is this recycler type and fails with a
                // ClassCastException otherwise.
                DalsariaHorizontalRecyclerView recyclerView = (DalsariaHorizontalRecyclerView) child;
                adapter = new ShortVideoClassifyAdapter();
                recyclerView.setAdapter(adapter);
                recyclerView.setHorizontalMargin(k.b(-16));
                recyclerView.setWindowAlignmentOffset(192);
                break;
        }
    }

    /**
     * A null or empty list changes nothing. Otherwise both children must already be added, or the
     * unset fields throw a NullPointerException.
     */
    public final void showClassifies(List<ShortVideoClassifyInfoEntity> classifies) {
        if (classifies != null && !classifies.isEmpty()) {
            titleView.setText("栏目分类");
            adapter.setClassifies(classifies);
        }
    }
}
