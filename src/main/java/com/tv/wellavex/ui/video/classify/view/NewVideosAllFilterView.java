/*
 * Stacks horizontal filter rows vertically, one row per list of option strings. setData builds a
 * KSHorizontalGridView for each list with at least two entries and tags it with its row index.
 * D-pad keys a row leaves unhandled arrive in onUnhandledKey, which moves focus between rows or
 * reports focus leaving the stack to OnFilterFocusChangeListener. Each row's FilterRowAdapter
 * calls onTabChange. A new selection there updates filterMap and passes the whole map to
 * OnFilterItemClickListener. Row tags, child indices and the keys of lastSelectPositions all use
 * the same range, 0 to rowCount - 1.
 */
package com.tv.wellavex.ui.video.classify.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tv.wellavex.common.view.baseView.KSHorizontalGridView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.video.classify.adapter.FilterRowAdapter;

import app.crypto.PlayStats;
import app.video.classify.VideoTabListener;
import app.common.track.StatsTracker;
import app.zip.collection.CollectionUtils;
import app.autosize.ScreenScaler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewVideosAllFilterView extends KSLinearLayout implements BaseGridView.OnUnhandledKeyListener, VideoTabListener {
    /**
     * Number of rows built. Because setData removes all views first, this equals the child count
     * afterwards.
     */
    public int rowCount = 0;
    /**
     * Maps each row index to the adapter position most recently selected in that row.
     */
    public final Map<Integer, Integer> lastSelectPositions = new HashMap<>();
    /**
     * Holds one value per filter key, and a later selection with the same key replaces the earlier
     * value.
     */
    public final Map<String, String> filterMap = new HashMap<>();
    public OnFilterFocusChangeListener filterFocusListener;
    public OnFilterItemClickListener filterItemClickListener;

    public NewVideosAllFilterView(Context context) {
        this(context, null);
    }

    public NewVideosAllFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewVideosAllFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalOrientation();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewVideosAllFilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setVerticalOrientation();
    }

    public final void setVerticalOrientation() {
        setOrientation(VERTICAL);
    }


    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        // Only key-down events are handled. Key-up events fall through to false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The tag set in setData is the row index, and it is unboxed here.
                    setUpChildFocus((Integer) getFocusedChild().getTag());
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    setDownChildFocus((Integer) getFocusedChild().getTag());
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left on the first cell leaves the stack, and the key is consumed even when
                    // no listener is set. Any other cell falls to false, so the grid moves left
                    // itself.
                    KSHorizontalGridView hl = (KSHorizontalGridView) getFocusedChild();
                    if (hl.getSelectedPosition() == 0) {
                        if (filterFocusListener != null) {
                            filterFocusListener.onLeftOut();
                        }
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    public void setData(List<List<String>> filterData) {
        // All earlier rows, selections and filters are discarded before the rebuild.
        removeAllViews();
        lastSelectPositions.clear();
        filterMap.clear();
        rowCount = 0;
        if (!CollectionUtils.isEmpty(filterData)) {
            for (int i = 0; i < filterData.size(); i++) {
                List<String> item = filterData.get(i);
                // Lists with 0 or 1 entries are skipped. For list sizes [3, 1, 4], two rows are
                // built with tags 0 and 1, because rowCount is used instead of i and so tags stay
                // equal to child indices.
                if(CollectionUtils.isEmpty(item) || item.size()<=1) continue;
                KSHorizontalGridView horizontalGridView = new KSHorizontalGridView(getContext());
                LayoutParams params = new LayoutParams(1495, 56);
                params.topMargin = 14;
                horizontalGridView.setLayoutParams(params);
                // The negative spacing makes neighbouring cells overlap by a scaled 4.
                horizontalGridView.setHorizontalMargin(ScreenScaler.scaleWidth(-4));
                horizontalGridView.setTag(rowCount);
                horizontalGridView.setOnUnhandledKeyListener(this);
                addView(horizontalGridView);
                // The adapter gets this view as its VideoTabListener along with the row index, so
                // its onTabChange calls carry the correct tag.
                FilterRowAdapter adapter = new FilterRowAdapter(this, rowCount);
                horizontalGridView.setAdapter(adapter);
                adapter.setData(item);
                // Each row starts at position 0. A first selection of position 0 therefore counts
                // as no change and fires nothing.
                lastSelectPositions.put(rowCount, 0);
                rowCount++;
            }
        }
    }

    /**
     * Focus on the last row is handed out through onDownOut. On any other row, focus moves to the
     * row below.
     */
    public void setDownChildFocus(int tag) {
        if (tag == getChildCount() - 1) {
            filterFocusListener.onDownOut();
        }else {
            View nextChild = getChildAt(tag + 1);
            nextChild.requestFocus();
        }
    }

    /**
     * With no rows, getChildAt(-1) returns null, the instanceof check fails, and nothing happens.
     * A row with no selection is first set to cell 0 so that focus lands on a cell.
     */
    public void focusLastChild() {
        View lastChild = getChildAt(getChildCount() - 1);
        if (lastChild instanceof KSHorizontalGridView) {
            KSHorizontalGridView gridView = (KSHorizontalGridView) lastChild;
            if (gridView.getSelectedPosition() < 0) {
                gridView.setSelectedPosition(0);
            }
            lastChild.requestFocus();
        }
    }

    public void setUpChildFocus(int tag) {
        // From the top row with a listener set, focus is handed out through onUpOut. Otherwise
        // focus moves to the row above.
        if (tag == 0) {
            if (filterFocusListener != null) {
                filterFocusListener.onUpOut();
                return;
            }
        }
        getChildAt(tag - 1).requestFocus();
    }

    public void setOnFilterFocusChangeListener(OnFilterFocusChangeListener filterFocusListener) {
        this.filterFocusListener = filterFocusListener;
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener filterItemClickListener) {
        this.filterItemClickListener = filterItemClickListener;
    }

    @Override
    public void onTabChange(int tag, int adpterPosition, String filterKey, String filterValue) {
        String tagText = "tag:" + tag;
        String positionText = "adpterPosition:" + adpterPosition;
        String keyText = "filterKey:" + filterKey;
        String valueText = "filterValue:" + filterValue;
        // tag must be a row built by setData, because a missing key would fail while unboxing.
        int lastSelectPosition = lastSelectPositions.get(tag);
        String lastSelectText = "lastSelectPosition:" + lastSelectPosition;
        // Acts only on a new position. For example, if row 1 was at 0 and cell 2 is chosen,
        // position 2 is stored, the event label is key plus value, and listeners are notified.
        // Choosing cell 2 again then does nothing.
        if (lastSelectPosition != adpterPosition) {
            lastSelectPositions.put(tag, adpterPosition);
            filterMap.put(filterKey, filterValue);
            StatsTracker.getInstance().trackEventWithLabel("click_filter",filterKey+filterValue);
            logFilterMap();
            if (filterItemClickListener != null) {
                // Passes the live map, not a copy, and setData clears that same map on the next
                // load.
                filterItemClickListener.onFilterChanged(filterMap);
            }
        }
    }

    /**
     * Writes the map into PlayStats.filterText as {k=v,k=v}, for example {type=drama}. An empty
     * map leaves filterText unchanged.
     */
    public final void logFilterMap() {
        if (filterMap != null && filterMap.size() > 0) {
            StringBuilder sbFull = new StringBuilder("{");
            for (Map.Entry<String, String> filterEntry : filterMap.entrySet()) {
                sbFull.append(filterEntry.getKey()).append("=").append(filterEntry.getValue()).append(",");
            }
            // Removes the trailing comma left after the last entry.
            sbFull = new StringBuilder(sbFull.substring(0, sbFull.length() - 1));
            sbFull.append("}");
            PlayStats.filterText = sbFull.toString();
            String filterMapText = "filterMap:" + sbFull;
        }
    }

    /**
     * Called when focus leaves the stack to the left from a first cell, upward from the top row,
     * or downward from the bottom row.
     */
    public interface OnFilterFocusChangeListener {
        void onLeftOut();

        void onUpOut();

        void onDownOut();
    }

    public interface OnFilterItemClickListener {
        void onFilterChanged(Map<String, String> filterMap);
    }

}
