/*
 * Shows a row of up to five room tiles, fills them from a list of live rooms, and tracks which
 * tile carries the playing tip. setList sets each tile's visibility and data. A click on any tile
 * comes back through onItemClick, which reports the tile's position to OnRoomSelectedListener and
 * then moves the playing tip with updatePlayingTip. onKey handles remote keys for all five tiles:
 * up on the first tile posts TopRecommendKeyUpEvent, and right is consumed on every tile.
 * focusItem and getLastView let callers move focus to a chosen tile or find the last visible one.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;

import app.util.view.BackgroundUtil;
import app.event.EventBus;
import app.zip.collection.CollectionUtils;

import java.util.List;

public class TopLineRoomView extends KSRelativeLayout implements View.OnKeyListener, TopLineRoomItemView.OnItemClickListener {

    public TopLineRoomItemView itemOne, itemTwo, itemThree, itemFour, itemFive;
    /**
     * Receives the 0-based tile position on each tile click. It may stay null, and then a click
     * only moves the playing tip.
     */
    public OnRoomSelectedListener listener;

    public interface OnRoomSelectedListener {
        void onRoomSelected(int index);
    }

    public void setOnTopLineRoomViewListener(OnRoomSelectedListener listener) {
        this.listener = listener;
    }

    public TopLineRoomView(Context context) {
        super(context);
        initView();
    }

    public TopLineRoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopLineRoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopLineRoomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor calls this. Child clipping and padding clipping are turned off so tile
     * content may draw past its bounds. Inflating with this as root makes the layout's tiles
     * direct children, which setList and updatePlayingTip reach by index. The fifth tile loses its
     * tip view, and the first tile starts with the playing tip background.
     */
    public final void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        BackgroundUtil.setBackground(this, R.color.Black_bg_main);

        View view = View.inflate(getContext(), R.layout.layout_top_line_view, this);
        itemOne = view.findViewById(R.id.item_one);
        itemTwo = view.findViewById(R.id.item_two);
        itemThree = view.findViewById(R.id.item_three);
        itemFour = view.findViewById(R.id.item_four);
        itemFive = view.findViewById(R.id.item_five);

        itemFive.removeTipView();

        itemOne.setPlayingTipBg();

        itemOne.setOnKeyListener(this);
        itemTwo.setOnKeyListener(this);
        itemThree.setOnKeyListener(this);
        itemFour.setOnKeyListener(this);
        itemFive.setOnKeyListener(this);

        itemOne.setOnTopLineRoomItemViewListener(this);
        itemTwo.setOnTopLineRoomItemViewListener(this);
        itemThree.setOnTopLineRoomItemViewListener(this);
        itemFour.setOnTopLineRoomItemViewListener(this);
        itemFive.setOnTopLineRoomItemViewListener(this);
    }

    /**
     * 设置焦点
     */
    public void focusItem(int index) {
        // Indices 0 to 4 map to tiles one to five. Any other index is ignored and focus stays
        // where it is.
        switch (index) {
            case 0:
                itemOne.requestFocus();
                break;
            case 1:
                itemTwo.requestFocus();
                break;
            case 2:
                itemThree.requestFocus();
                break;
            case 3:
                itemFour.requestFocus();
                break;
            case 4:
                itemFive.requestFocus();
                break;
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Scans from the fifth tile back to the first and returns the first visible one, so after
     * setList with three rooms it returns itemThree. It returns null only when every tile is
     * hidden; setList alone never causes that, because it leaves itemOne's visibility untouched.
     */
    public TopLineRoomItemView getLastView() {
        if (itemFive.getVisibility() == VISIBLE) {
            return itemFive;
        }
        if (itemFour.getVisibility() == VISIBLE) {
            return itemFour;
        }
        if (itemThree.getVisibility() == VISIBLE) {
            return itemThree;
        }
        if (itemTwo.getVisibility() == VISIBLE) {
            return itemTwo;
        }
        if (itemOne.getVisibility() == VISIBLE) {
            return itemOne;
        }
        return null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first tile claims the up key, and only on key down; the event is posted through
        // the default EventBus.
        int id = v.getId();
        if (id == R.id.item_one) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                EventBus.getDefault().post(new TopRecommendKeyUpEvent());
                return true;
            }
        }
        // Right is consumed for both down and up actions on every tile, so focus cannot move right
        // out of a tile. All other keys return false and get default handling.
        return KeyEvent.KEYCODE_DPAD_RIGHT == event.getKeyCode();
    }

    /**
     * 设置数据
     */
    public void setList(List<LiveRoomEntity> list) {
        // When CollectionUtils reports the list empty, the method returns early and the tiles keep
        // whatever the previous call set.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // Caps the count at five tiles: 8 rooms give a count of 5, and 3 rooms give 3.
        int count = 5;
        if (list.size() <= count) {
            count = list.size();
        }

        // All optional tiles are shown first, so a shorter list after a longer one hides only what
        // it must. itemOne is never hidden here.
        itemTwo.setVisibility(View.VISIBLE);
        itemThree.setVisibility(View.VISIBLE);
        itemFour.setVisibility(View.VISIBLE);
        itemFive.setVisibility(View.VISIBLE);

        // The cases have no break, so each one hides its tile and every later one. A count of 2
        // hides tiles three, four and five, a count of 4 hides only tile five, and a count of 5
        // hides none.
        switch (count) {
            case 1:
                itemTwo.setVisibility(View.GONE);
            case 2:
                itemThree.setVisibility(View.GONE);
            case 3:
                itemFour.setVisibility(View.GONE);
            case 4:
                itemFive.setVisibility(View.GONE);
            case 5:
            default:
                break;
        }

        // Pairs child index i with list index i. If the child at an index is not a
        // TopLineRoomItemView, it gets no data and that room is skipped.
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            if (childAt != null && childAt instanceof TopLineRoomItemView) {
                TopLineRoomItemView view = (TopLineRoomItemView) childAt;
                LiveRoomEntity entity = list.get(i);
                view.setData(entity);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //  处理当前正在播放谁的房间
    ///////////////////////////////////////////////////////////////////////////

    public void updatePlayingTip(TopLineRoomItemView view) {

        // A null view puts the tip back on the first tile.
        if (view == null) {
            view = itemOne;
        }

        // Calls hasBackgroundAfterReset on each tile child in turn and stops at the first one that
        // returns true. The tip is then set on view no matter where the loop stopped.
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);

            if (childAt != null && childAt instanceof TopLineRoomItemView) {
                if (((TopLineRoomItemView) childAt).hasBackgroundAfterReset()) {
                    break;
                }
            }
        }

        view.setPlayingTipBg();
    }

    @Override
    public void onItemClick(View view) {
        int viewId = view.getId();
        // An id outside the five tiles leaves position at 0.
        int position = 0;
        switch (viewId) {
            case R.id.item_one:
                position = 0;
                break;
            case R.id.item_two:
                position = 1;
                break;
            case R.id.item_three:
                position = 2;
                break;
            case R.id.item_four:
                position = 3;
                break;
            case R.id.item_five:
                position = 4;
                break;
        }
        // The listener gets the position before the playing tip moves to the clicked tile. The
        // cast relies on only tiles calling this method, which initView arranges.
        if (listener != null) {
            listener.onRoomSelected(position);
        }
        updatePlayingTip((TopLineRoomItemView) view);
    }
}
