/*
 * Shows a fixed, non-scrolling row of at most four home items, where the first cell uses its own
 * layout and a smaller focus zoom than the others. The inner adapter inflates and binds the cells,
 * and each cell's click and key listeners point back to the outer row view. A click reports the
 * item with getNavId() and rowData, then opens the item's first entity. A DPAD_UP press that
 * nothing below consumes is posted on the app event bus. rowData is sent as it stands, so it is
 * null if setRowData was never called.
 */
package com.tv.wellavex.ui.main.child.view.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;

import app.net.StatisticsApi;
import app.util.HomeItemJumper;
import app.util.DrawableFactory;
import app.util.image.ImageLoader;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.focus.ViewAnimations;
import app.zip.collection.CollectionUtils;
import app.event.AppEventBus;

import java.util.List;

public class ChildTopRowView extends KSBaseRowView<HomeItemData>
        implements View.OnClickListener, View.OnKeyListener {
    /**
     * Row identifier passed to the click statistics call; it stays null until setRowData is
     * called.
     */
    public String rowData;

    public ChildTopRowView(Context context) {
        this(context, null);
    }

    public ChildTopRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fixes the cell height at 532 and the spacing at -28, installs the adapter and turns
     * scrolling off before applyAdapter; the other two constructors delegate here.
     */
    public ChildTopRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setItemHeight(532);
        setItemSpacing(-28);
        setAdapter(new ChildTopRowAdapter());
        setScrollable(false);
        applyAdapter();
        // Only the left margin of the recycler view is nonzero, and it is scaled for the screen.
        ScreenScaler.setScaledMargins(recyclerView, 2, 0, 0, 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children and the base row see the key first, so UP is handled here only when nothing
        // below consumed it.
        if (super.dispatchKeyEvent(event)) return true;
        int keyCode = event.getKeyCode();
        // An unconsumed DPAD_UP press is posted as TopRecommendKeyUpEvent and consumed, so normal
        // focus search does not move focus out of the row; ACTION_UP and other keys return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            AppEventBus.getInstance().post(new TopRecommendKeyUpEvent());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // This listener is attached to item views in onCreateViewHolder, so v is an item view and
        // the cast to ItemViewHolder holds.
        ChildTopRowAdapter.ItemViewHolder holder =
                (ChildTopRowAdapter.ItemViewHolder) recyclerView.getChildViewHolder(v);
        // Uses only the first entity of the item. An item without entities opens nothing.
        if (holder.data == null || CollectionUtils.isEmpty(holder.data.getData())) return;
        HomeItemEntity cinemaHomeRowDataContent = holder.data.getData().get(0);
        // The click is reported before navigation, with the nav id, rowData and the entity id.
        StatisticsApi.sendNavItemClick(getNavId(), rowData, cinemaHomeRowDataContent.getIxId(), v);
        HomeItemJumper.getInstance().openHomeItem(cinemaHomeRowDataContent, getContext());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Each branch hands the move to FocusNavUtil, and the key is consumed only when that
            // call returns true.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    result = FocusNavUtil.focusOuterLast(v, 1);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    result = FocusNavUtil.moveBackwardAtStart(v);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    result = FocusNavUtil.moveForwardOnLast(v, 1);
                    break;
                default:
                    break;
            }
        }
        // Only ACTION_DOWN of DOWN, LEFT or RIGHT can be consumed. Every other key returns
        // false, so normal focus search still applies.
        return result;
    }

    @Override
    public void setData(String id, List<HomeItemData> data) {
        super.setData(id, data);
    }

    public void setRowData(String rowData) {
        this.rowData = rowData;
    }

    public class ChildTopRowAdapter extends RowAdapter {

        /**
         * Caps the row at four cells: 6 items show 4, 3 items show 3, and a null list shows 0.
         */
        @Override
        public int getItemCount() {
            if (getItems() == null) return 0;
            return getItems().size() <= 4 ? getItems().size() : 4;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gets type 1 and every other position gets type 2; onCreateViewHolder
            // picks both the layout and the holder's zoom from this.
            if (position == 0) return 1;
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427548, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(2131427549, parent, false);
            }
            // The inflated tree is scaled for the screen, and both listeners are set to the outer
            // row so that clicks and keys are handled there.
            ScreenScaler.scaleViewTree(view);
            view.setOnClickListener(ChildTopRowView.this);
            view.setOnKeyListener(ChildTopRowView.this);
            return new ItemViewHolder(view, viewType == 1);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HomeItemData data = getItems().get(position);
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // The holder keeps the item so onClick can read it back; it is assigned before the
            // empty check, so a cleared cell also drops its old item.
            viewHolder.data = data;
            // A null or empty item clears the poster and title and returns early.
            if (data == null || CollectionUtils.isEmpty(data.getData())) {
                viewHolder.poster.setImageDrawable(null);
                ((TextView) viewHolder.titleView.findViewById(R.id.titleTv)).setText("");
                viewHolder.titleView.getTitleFocusTv().setText("");
                return;
            }
            // Poster, title and description all come from the first entity, which is the same
            // entity onClick opens.
            String url = data.getData().get(0).getPic();
            ImageLoader.loadImage(url, viewHolder.poster);
            viewHolder.titleView.setTitle(data.getData().get(0).getTitle(),
                    data.getData().get(0).getDesc());
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder
                implements View.OnFocusChangeListener {
            /**
             * Focus zoom factor: 1.05 for the first cell and 1.08 for the others.
             */
            public final float scale;
            public ImageView poster;
            public View focusBackground;
            public VideoItemTitleView titleView;
            public HomeItemData data;

            public ItemViewHolder(View itemView, boolean first) {
                super(itemView);
                scale = first ? 1.05f : 1.08f;
                itemView.setOnFocusChangeListener(this);
                poster = itemView.findViewById(2131231834);
                titleView = itemView.findViewById(2131231907);
                titleView.setClickable(false);
                titleView.setTitleBg(getNavId());
                // Separate view used as the focus ring; it is added over the cell on focus and
                // removed when focus leaves.
                focusBackground = new View(getContext());
                // Nav id 125 gets a ring in a different resource colour, and all other ids get
                // white; a non-null getNavId() that is not numeric makes parseInt throw
                // NumberFormatException.
                if (getNavId() != null && Integer.parseInt(getNavId()) == 125) {
                    focusBackground.setBackgroundDrawable(
                            DrawableFactory.createLayeredRing(getContext(),
                                    ResourceUtil.getColorSafe(2131034165)));
                } else {
                    focusBackground.setBackgroundDrawable(
                            DrawableFactory.createLayeredRing(getContext(),
                                    ResourceUtil.getColorSafe(R.color.white)));
                }
            }

            @Override
            public void onFocusChange(View v, boolean focused) {
                if (focused) {
                    ViewAnimations.zoomIn(v, scale);
                    titleView.showFocusTitle();
                    // The parent check keeps the ring from being added twice, because addView
                    // throws on a view that already has a parent; -1, -1 is MATCH_PARENT on both
                    // sides, so the ring covers the whole cell.
                    if (focusBackground.getParent() == null) {
                        ((ViewGroup) itemView).addView(focusBackground, -1, -1);
                    }
                } else {
                    ViewAnimations.zoomOut(v, scale);
                    titleView.hideFocusTitle();
                    // The ring is removed only when it is attached, so a repeated loss of focus
                    // does nothing.
                    if (focusBackground.getParent() != null) {
                        ((ViewGroup) itemView).removeView(focusBackground);
                    }
                }
            }
        }
    }
}
