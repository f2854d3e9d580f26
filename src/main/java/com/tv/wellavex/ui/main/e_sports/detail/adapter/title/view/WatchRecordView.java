/*
 * Shows the watch history panel: up to four WatchRecordItemView tiles plus a refresh tile, or a
 * single more tile when there is no history. setList picks between these two states and fills the
 * tiles from the list in order. Left is swallowed for everything inside the panel, and up on the
 * first tile or the more tile posts TopRecommendKeyUpEvent. Clicking the refresh tile asks the
 * ESportsCallback set through setOnHomeListener to add a module. Focus on the refresh or more tile
 * paints a gradient and updates icons or text colors.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;
import com.tv.wellavex.ui.main.e_sports.detail.vm.ModuleVM;

import app.focus.ViewAnimations;
import app.esports.detail.ESportsCallback;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.event.EventBus;
import app.zip.collection.CollectionUtils;

import java.util.List;

/**
 * 观看记录
 */
public class WatchRecordView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Tiles one to four take list entries 0 to 3 in setList.
     */
    public WatchRecordItemView itemOne, itemTwo, itemThree, itemFour;
    public KSRelativeLayout refreshLayout;
    public KSTextView refreshText, moreText;
    /**
     * Set through setOnHomeListener; while it is null, refresh clicks do nothing.
     */
    public ESportsCallback homeListener;
    public KSImageView refreshIcon, moreIcon;
    public KSRelativeLayout moreLayout;

    public WatchRecordView(Context context) {
        super(context);
        initView();
    }

    public WatchRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatchRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WatchRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Only refreshLayout gets a click listener, and only moreLayout and itemOne get key listeners.
     * Focus listeners go to the refresh and more tiles, while the record tiles handle their own
     * clicks and focus.
     */
    public final void initView() {
        View view = View.inflate(getContext(), R.layout.layout_watch_record_view, this);
        itemOne = view.findViewById(R.id.record_item_one);
        itemTwo = view.findViewById(R.id.record_item_two);
        itemThree = view.findViewById(R.id.record_item_three);
        itemFour = view.findViewById(R.id.record_item_four);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        moreIcon = view.findViewById(R.id.more_icon);
        moreLayout = view.findViewById(R.id.more_layout);
        refreshIcon = view.findViewById(R.id.refresh_icon);

        refreshText = view.findViewById(R.id.refresh_text);
        moreText = view.findViewById(R.id.more_text);


        refreshLayout.setOnClickListener(this);
        moreLayout.setOnKeyListener(this);
        itemOne.setOnKeyListener(this);

        refreshLayout.setOnFocusChangeListener(this);
        moreLayout.setOnFocusChangeListener(this);
    }

    /**
     * Gives focus to the first tile only while it is visible, so in the empty state it returns
     * false without moving focus.
     */
    public boolean requestFirstFocus() {
        if (itemOne.getVisibility() == VISIBLE) {
            return itemOne.requestFocus();
        }
        return false;
    }

    /**
     * Used for the refresh tile. The focused tile comes to the front and zooms in, moreIcon swaps
     * between its selected and default drawables, and refreshIcon is set in both branches.
     */
    public final void updateFocusIcons(View v, boolean hasFocus) {
        if (hasFocus) {
            v.bringToFront();
            BackgroundUtil.setBackground(moreIcon, R.drawable.esports_record_icon_min_selected);
            BackgroundUtil.setBackground(refreshIcon, R.drawable.esports_record_icon_selected);
            ViewAnimations.zoomInDefault(v);
        } else {
            BackgroundUtil.setBackground(moreIcon, R.drawable.esports_record_icon_min_default);
            BackgroundUtil.setBackground(refreshIcon, R.drawable.esports_record_icon_selected);
            ViewAnimations.zoomOutDefault(v);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left on key down is consumed here for any focused view inside this panel, before the
        // children see it, so focus cannot leave to the left. Key up and every other key go
        // through normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Hides all four record tiles and the refresh tile and shows only the more tile, so
     * requestFirstFocus then returns false.
     */
    public final void showEmptyState() {
        moreLayout.setVisibility(VISIBLE);
        itemOne.setVisibility(GONE);
        itemTwo.setVisibility(GONE);
        itemThree.setVisibility(GONE);
        itemFour.setVisibility(GONE);
        refreshLayout.setVisibility(GONE);
    }

    /**
     * The reverse of showEmptyState; setList then hides any tiles the list cannot fill.
     */
    public void showListState() {
        moreLayout.setVisibility(GONE);
        itemOne.setVisibility(VISIBLE);
        itemTwo.setVisibility(VISIBLE);
        itemThree.setVisibility(VISIBLE);
        itemFour.setVisibility(VISIBLE);
        refreshLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Passes null as the module argument.
        if (homeListener != null) {
            homeListener.addModule((ModuleVM) null);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.refresh_layout:
                setFocusGlow(v, hasFocus);
                updateFocusIcons(v, hasFocus);
                break;
            case R.id.more_layout:
                setFocusGlow(v, hasFocus);
                // While the more tile has focus, both texts are white; otherwise both use the
                // record name color.
                refreshText.setTextColor(ResourceUtil.getColorSafe(hasFocus ? com.ixraren.ottplayer.R.color.white : R.color.live_record_item_name));
                moreText.setTextColor(ResourceUtil.getColorSafe(!hasFocus ? R.color.live_record_item_name : com.ixraren.ottplayer.R.color.white));
                break;
        }
    }

    public final void setFocusGlow(View v, boolean hasFocus) {
        if (hasFocus) {
            // Paints the same gradient as a focused WatchRecordItemView; a null background clears
            // it when focus leaves.
            BackgroundUtil.setBackground(v, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, -942334, -99840));
        } else {
            BackgroundUtil.setBackground(v, null);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();
        // Only the first record tile and the more tile are registered for keys, and both hand an
        // up key-down to the EventBus. Everything else returns false and gets default handling.
        if (id == R.id.record_item_one || id == R.id.more_layout) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                EventBus.getDefault().post(new TopRecommendKeyUpEvent());
                return true;
            }
        }
        return false;
    }


    /**
     * 设置数据
     */
    public void setList(List<LiveRoomEntity> list) {
        // An empty list switches to the empty state and returns without touching tile data.
        if (CollectionUtils.isEmpty(list)) {
            showEmptyState();
            return;
        } else {
            showListState();
        }

        // Caps the count at four: 6 entries give 4, and 2 entries give 2.
        int itemCount = 4;
        if (list.size() <= itemCount) {
            itemCount = list.size();
        }

        // Each case hides the tiles past the count and fills the rest in order. With 2 entries,
        // tiles three and four are hidden and tiles one and two get entries 0 and 1. A count of 4
        // falls to default and fills all four tiles, ignoring entries past index 3.
        switch (itemCount) {
            case 1:
                itemTwo.setVisibility(View.GONE);
                itemThree.setVisibility(View.GONE);
                itemFour.setVisibility(View.GONE);
                itemOne.setData(list.get(0));
                break;
            case 2:
                itemFour.setVisibility(View.GONE);
                itemThree.setVisibility(View.GONE);
                itemOne.setData(list.get(0));
                itemTwo.setData(list.get(1));
                break;
            case 3:
                itemFour.setVisibility(View.GONE);
                itemOne.setData(list.get(0));
                itemTwo.setData(list.get(1));
                itemThree.setData(list.get(2));
                break;
            default:
                itemOne.setData(list.get(0));
                itemTwo.setData(list.get(1));
                itemThree.setData(list.get(2));
                itemFour.setData(list.get(3));
                break;
        }
    }

    public void setOnHomeListener(ESportsCallback listener) {
        this.homeListener = listener;
    }

}
