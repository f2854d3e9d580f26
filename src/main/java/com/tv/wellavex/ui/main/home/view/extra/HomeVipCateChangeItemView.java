/*
 * Renders one tile of a two-row category grid. It shows the title and description of one item from
 * a list, cycles through that list on request, reports an exposure two seconds after each item is
 * shown, and reports a click when OK is pressed. setData stores the list and category type, shows
 * the first item, and picks the background and whether the VIP badge is visible. showItem replaces
 * any pending exposure task, so only the latest item is reported. The focus callbacks swap the
 * mask, zoom and text colours, and dispatchKeyEvent, when enabled, routes D-pad moves across the
 * rows before the base class sees them.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSBringToFrontLinear;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;

import app.zip.collection.CollectionUtils;
import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.FocusNavigator;
import app.util.HomeItemJumper;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;

import java.util.List;

public class HomeVipCateChangeItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    /**
     * Item list from setData. It is null for tiles past the end of the supplied data; showItem and
     * handleClick then return early.
     */
    public List<HomeAppItemVM> items;
    public KSTextViewRemovePadding titleView;
    public KSTextViewRemovePadding descView;
    public KSView maskView;
    public KSRelativeLayout vipLayout;
    public KSImageView vipIcon;
    public KSTextViewRemovePadding vipText;
    /**
     * Size of items, kept so showNextItem knows where to wrap. It is only updated when setData
     * gets a non-empty list, so a tile without data keeps 0 and never cycles.
     */
    public int itemCount = 0;
    /**
     * Index into items of the item on screen, which is also the item a click opens and the
     * statistics describe.
     */
    public int currentIndex = 0;
    /**
     * Pending delayed exposure report. It is held so it can be removed when a new item is shown or
     * the view is detached.
     */
    public Runnable statisticsTask;

    public String navId;
    public String rowId;

    /**
     * When true, dispatchKeyEvent runs its own D-pad routing. The row view turns this on for every
     * tile it builds.
     */
    public boolean dispatchKeyEnabled;
    /**
     * Tile type passed by setData. It picks the background and badge visibility, and 11 marks the
     * tile whose OK cycles the others.
     */
    public int cateType;

    public HomeVipCateChangeItemView(Context context) {
        this(context, null);
    }

    public HomeVipCateChangeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeVipCateChangeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onFocusGained() {
        // The shared focus border stays hidden; the focused look comes from the mask, the zoom and
        // the colour changes below.
        setFocusViewVisibility(false);
        ViewAnimations.zoomInDefault(this);
        maskView.setVisibility(VISIBLE);
        // Only the badge icon and label recolour while the VIP badge is visible; otherwise the
        // title and description do.
        if (vipLayout.getVisibility() == VISIBLE) {
            vipIcon.setImageResource(2131165831);
            vipText.setTextColor(ResourceUtil.getColorSafe(2131034220));
        } else {
            titleView.setTextColor(ResourceUtil.getColorSafe(2131034220));
            descView.setTextColor(ResourceUtil.getColorSafe(2131034220));
        }
        // Raising the tile within its KSBringToFrontLinear row draws the zoomed tile above its
        // neighbours, which matters because clipping is off.
        if (getParent() != null && getParent() instanceof KSBringToFrontLinear) {
            ((KSBringToFrontLinear) getParent()).bringChildToFront(this);
        }
    }

    @Override
    public void onFocusLost() {
        // Reverses onFocusGained: the mask is hidden, the tile zooms out and the text or badge
        // goes back to white.
        setFocusViewVisibility(false);
        ViewAnimations.zoomOutDefault(this);
        maskView.setVisibility(GONE);
        if (vipLayout.getVisibility() == VISIBLE) {
            vipIcon.setImageResource(2131165832);
            vipText.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        } else {
            titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
            descView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        }
    }

    public final void initView() {
        // Clipping is off so the focus zoom can draw outside the tile's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setKsBaseFocusInterface(this);
        inflateLayout(2131427734);
        // 277 by 156 design units, the same size the row view uses in each tile's layout params.
        ScreenScaler.setLayoutSize(this, 277, 156);
        maskView = (KSView) findViewById(2131232632);
        titleView = (KSTextViewRemovePadding) findViewById(2131232636);
        descView = (KSTextViewRemovePadding) findViewById(2131232631);
        vipLayout = (KSRelativeLayout) findViewById(2131232635);
        vipIcon = (KSImageView) findViewById(2131232831);
        vipText = (KSTextViewRemovePadding) findViewById(2131232832);
        // Focus mask: vertical gradient shown while the tile is focused
        BackgroundUtil.setBackground(maskView, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.TOP_BOTTOM, -71742, -343159));
    }

    public final void showItem(int index) {
        // A null or empty list leaves the current text as it is and schedules no exposure.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        HomeItemEntity entity = items.get(index).getModel();
        titleView.setText(entity.getTitle());
        descView.setText(entity.getDesc());
        // rowId is overwritten with the shown item's row, so the value sent with a click follows
        // the item on screen.
        rowId = entity.getRow();
        // Removing the old task before posting a new one means rapid cycling reports only an item
        // that stays on screen for two seconds. The map is built when the task runs, so it
        // reflects currentIndex at that moment.
        removeCallbacks(statisticsTask);
        statisticsTask = () ->
                StatisticsHttpManager.getInstance().reportExposure("dbys_home_nav", System.currentTimeMillis(), getStatisticsArrayMap());
        postDelayed(statisticsTask, 2000L);
    }

    // Cycles to the next item of this tile, wrapping around at the end
    public void showNextItem() {
        // With one item or none there is nothing to cycle. Example: with itemCount 3 and
        // currentIndex 2, the index becomes 3, wraps to 0, and showItem(0) runs.
        if (itemCount > 1) {
            currentIndex++;
            if (currentIndex >= itemCount) {
                currentIndex = 0;
            }
            showItem(currentIndex);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With dispatch disabled, every key goes straight to the base class. When enabled, only
        // ACTION_DOWN of left, right and down is handled here, and any case that breaks out falls
        // through to the base class.
        if (dispatchKeyEnabled) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        // First tile of its row: move focus into the nearest focusable view before this row
                        ViewGroup layout = (ViewGroup) getParent();
                        // Only the row's first child leaves the row; any other tile lets the base
                        // class move focus within the row.
                        if (layout.getChildAt(0) == this) {
                            ViewGroup parent = (ViewGroup) layout.getParent();
                            int cnt = parent.getChildCount();
                            View v;
                            View focus;
                            // Scans backwards from the sibling just before this row, so the nearest
                            // focusable sibling wins. Finding no focusable sibling hands off to
                            // focusPreviousGridItem.
                            for (int i = parent.indexOfChild(layout) - 1; i >= 0 && i < cnt; i--) {
                                v = parent.getChildAt(i);
                                // FOCUS_BACKWARD picks a focusable view inside that sibling. A
                                // sibling that reports focusables but yields none lets the scan
                                // continue to the next earlier sibling.
                                if (v.hasFocusable() && v != layout) {
                                    focus = FocusNavigator.findFocusableChild(v, View.FOCUS_BACKWARD);
                                    if (focus != null) {
                                        focus.requestFocus();
                                        return true;
                                    }
                                } else if (v == layout) {
                                    return FocusNavigator.focusPreviousGridItem(this);
                                }
                            }
                            // When this row is the container's first child, the loop starts below
                            // zero and also ends here.
                            return FocusNavigator.focusPreviousGridItem(this);
                        }
                        break;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        // Last visible tile of its row: move focus to the next row, if there is one
                        ViewGroup layout = (ViewGroup) getParent();
                        // Scans from the end for the last visible child, so GONE or INVISIBLE
                        // trailing tiles are skipped. If none is visible, lastView ends as the
                        // first child.
                        int cnt = layout.getChildCount();
                        View lastView = null;
                        for (int i = 0; i < cnt; i++) {
                            lastView = layout.getChildAt(cnt - i - 1);
                            if (lastView != null && lastView.getVisibility() == VISIBLE) {
                                break;
                            }
                        }
                        // Only that last visible tile leaves its row; the others fall to the base
                        // class.
                        if (lastView == this) {
                            ViewGroup parent = (ViewGroup) layout.getParent();
                            // In the last row, moveFocusNext decides. Otherwise focus is requested
                            // on the next sibling row, and the key counts as consumed whatever
                            // requestFocus returns.
                            if (parent.getChildAt(parent.getChildCount() - 1) == layout) {
                                return FocusNavigator.moveFocusNext(this, this, 0);
                            } else {
                                View view = parent.getChildAt(parent.indexOfChild(layout) + 1);
                                view.requestFocus();
                                return true;
                            }
                        }
                        break;
                    }
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        // Down is handed entirely to handleLastItem, whose result decides whether
                        // the key is consumed.
                        return FocusNavigator.handleLastItem(this, 0);
                    }
                }
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onOkKey() {
        // Any exception from the click path is swallowed, and OK still counts as consumed, so it
        // never reaches the base class.
        try {
            handleClick();
        } catch (Exception e) {
            // a failing click is ignored
        }
        return true;
    }

    public final void handleClick() {
        // Type 11 is the tile that cycles the other tiles
        if (cateType == 11) {
            // With no listener set, OK on the cycling tile does nothing.
            if (changeVipListener != null) {
                changeVipListener.onChangeVip();
            }
        } else {
            // A tile without data ignores OK.
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            HomeItemEntity entity = items.get(currentIndex).getModel();
            // Two reports go out before navigation: one with navId, rowId and the item's id, and a
            // click action carrying the same map the exposure uses.
            StatisticsApi.sendMainStatistic(navId, rowId, entity.getIxId(), this);
            StatisticsHttpManager.getInstance().reportAction("dbys_home_nav", "click", System.currentTimeMillis(), getStatisticsArrayMap());
            HomeItemJumper.getInstance().openHomeItem(entity, getContext());
        }
    }

    @Override
    public boolean onLeftKey() {
        // Base-class key callbacks; each delegates to FocusNavUtil with this tile.
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending exposure so a detached tile reports nothing later.
        this.removeCallbacks(statisticsTask);
    }

    /**
     * A non-empty list resets to its first item and posts an exposure. An empty or null list
     * leaves itemCount and the shown text as they were, but still stores null.
     */
    public void setData(List<HomeAppItemVM> modelList, int cateType) {
        this.items = modelList;
        this.cateType = cateType;
        if (!CollectionUtils.isEmpty(modelList)) {
            this.itemCount = items.size();
            currentIndex = 0;
            showItem(0);
        }
        // Example: type 4 gets the second background with the badge hidden. Type 11 gets the same
        // background as 0, 3 and 8, plus the visible badge. Any other value keeps the current
        // background and badge state.
        switch (cateType) {
            case 0:
            case 3:
            case 8: {
                setBackgroundColor(ResourceUtil.getColorSafe(2131034170));
                vipLayout.setVisibility(GONE);
                break;
            }
            case 1:
            case 4:
            case 7:
            case 10: {
                setBackgroundColor(ResourceUtil.getColorSafe(2131034166));
                vipLayout.setVisibility(GONE);
                break;
            }
            case 2:
            case 5:
            case 6:
            case 9: {
                setBackgroundColor(ResourceUtil.getColorSafe(2131034192));
                vipLayout.setVisibility(GONE);
                break;
            }
            case 11: {
                setBackgroundColor(ResourceUtil.getColorSafe(2131034170));
                vipLayout.setVisibility(VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    public void setDispatchKeyEvent(boolean enabled) {
        this.dispatchKeyEnabled = enabled;
    }

    public void setNavId(String navId) {
        this.navId = navId;
        // navId also picks the focus border colour through setFocusViewColor.
        setFocusViewColor(navId);
    }

    /**
     * Builds the exposure and click parameters from the base class statistics fields and the item
     * at currentIndex. It is reached from showItem's task and from handleClick, and both have
     * already checked that items is non-empty.
     */
    public ArrayMap<String, String> getStatisticsArrayMap() {
        HomeItemEntity entity = items.get(currentIndex).getModel();
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("function", "nav_content");
        params.put("nav_id", statisticsPage);
        params.put("nav_name", statisticsArea);
        params.put("nav_position", statisticsBlock);
        params.put("model_position", statisticsExtra);
        params.put("content_position", entity.getPosition());
        params.put("content_id", entity.getAid());
        params.put("content_name", entity.getTitle());
        params.put("cid", entity.getCid());
        params.put("source", entity.getIs_aqyplayer());
        return params;
    }

    /**
     * Receives OK from the cycling tile; the row view registers itself only on tile 11.
     */
    public OnChangeVipListener changeVipListener;

    public void setOnChangeVipListener(OnChangeVipListener listener) {
        this.changeVipListener = listener;
    }

    public interface OnChangeVipListener {
        void onChangeVip();
    }
}
