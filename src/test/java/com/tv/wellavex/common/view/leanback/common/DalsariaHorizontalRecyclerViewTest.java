package com.tv.wellavex.common.view.leanback.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.ResourceUtil;

/**
 * The horizontal grid's item margin, with the touch layout's LinearLayoutManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DalsariaHorizontalRecyclerViewTest {

    @Test
    public void settingTheMarginAgainKeepsOneGapBetweenItems() {
        // a touch: the window in touch mode
        ResourceUtil.setCachedFlag(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DalsariaHorizontalRecyclerView grid = new DalsariaHorizontalRecyclerView(host);
        grid.setItemMargin(20);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        host.setContentView(grid, new FrameLayout.LayoutParams(1000, 100));
        int gap = layOut(grid);

        grid.setItemMargin(20);

        assertEquals(gap, layOut(grid));
    }

    /** Lays the grid out at 1000 x 100 and answers the gap between its first two items. */
    private static int layOut(DalsariaHorizontalRecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 100);
        return grid.getChildAt(1).getLeft() - grid.getChildAt(0).getRight();
    }
}
