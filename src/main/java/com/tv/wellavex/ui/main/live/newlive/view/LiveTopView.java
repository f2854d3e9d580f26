/*
 * Builds the live screen's top banner: a left panel fed from the combo's left data, and a right
 * panel holding a picture list and a text list, both driven by the combo's right-hand item list.
 * Selecting a text row moves the picture list to the same position, and clicking the right panel
 * opens the item whose picture is selected. Key handling keeps focus inside the banner where
 * needed and posts TopRecommendKeyUpEvent when up is pressed from its top edge. setData must run
 * after construction, since both adapters read topComb on every bind.
 */
package com.tv.wellavex.ui.main.live.newlive.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellavex.provider.bll.interactor.comb.live.LiveTopComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent;

import unnamed.ColorResolver;
import unnamed.DrawableFactory;
import unnamed.DrawableUtil;
import app.event.EventBus;
import app.util.HomeItemJumper;
import app.util.image.ImageLoader;
import app.util.FocusNavUtil;
import unnamed.ListUtil;
import unnamed.ScaleAnimUtil;
import unnamed.StatisticsManager;
import app.anim.ViewUtil;

/**
 * 直播顶部View
 */

public class LiveTopView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    public TopLeftView leftView;
    /**
     * Focusable container whose focus scales it and swaps its background; its click opens the
     * selected picture's item.
     */
    public KSRelativeLayout rightPanel;
    public KSVerticalGridView picGrid;
    public KSVerticalGridView textGrid;

    public TextAdapter textAdapter;
    public PicAdapter picAdapter;
    /**
     * Shared source for both adapters and the click handlers; while it is null both lists are
     * empty.
     */
    public LiveTopComb topComb;

    public String navId;

    public LiveTopView(Context context) {
        this(context, null);
    }

    public LiveTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Children are not clipped, so the 1.04 scale-up of a focused panel can draw past this
        // view's bounds.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // Full width and height 524, with 74 and 0 as the margin arguments; the left view below
        // shares the 524 height.
        ViewUtil.setSizeAndMargin(this, ViewGroup.LayoutParams.MATCH_PARENT, 524, 74, 0);

        View rootView = View.inflate(getContext(), R.layout.live_top_view, this);
        leftView = (TopLeftView) rootView.findViewById(R.id.layout_live_top_left);
        ViewUtil.setSize(leftView, 332, 524);
        rightPanel = (KSRelativeLayout) rootView.findViewById(R.id.layout_live_top_right_panel);
        picGrid = (KSVerticalGridView) rootView.findViewById(R.id.layout_live_top_grid_pic);
        textGrid = (KSVerticalGridView) rootView.findViewById(R.id.layout_live_top_grid_text);
        picGrid.initLayoutManager(getContext(), 1);
        textGrid.initLayoutManager(getContext(), 1);
        picAdapter = new PicAdapter();
        picGrid.setAdapter(picAdapter);
        textAdapter = new TextAdapter();
        textGrid.setAdapter(textAdapter);

        textGrid.setBackgroundColor(ColorResolver.getColor(R.color.live_item_bg));
        // keep the picture list in step with the selected text row
        textGrid.setOnChildViewHolderSelectedListener((parent, child, position, subposition) -> {
            // Both calls target the text row's position, so the picture shown matches the selected
            // text row.
            picGrid.setSelectedPositionSmooth(position);
            picGrid.setSelectedPosition(position);
        });
        rightPanel.setOnClickListener(this);
        rightPanel.setOnFocusChangeListener(this);
        rightPanel.setOnKeyListener(this);
    }

    public boolean focusRightPanel() {
        if (rightPanel == null)
            return false;
        return rightPanel.requestFocus();
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without the text grid, no key is dispatched at all.
        if (textGrid == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int code = event.getKeyCode();
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up leaves the banner only when FocusNavUtil reports item position 0 and the
                    // text list's first row has focus; from any lower row the default dispatch
                    // moves within the list.
                    int offset = FocusNavUtil.getItemPosition(this);
                    if (offset == 0) {
                        if (textGrid.hasFocus()) {
                            int seletPos = textGrid.getSelectedPosition();
                            if (seletPos != 0) {
                                break;
                            }
                            EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right is consumed while the text list has focus, so focus cannot jump
                    // sideways out of it.
                    if (textGrid.hasFocus()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // On the last text row, down asks FocusNavUtil to move focus forward from that
                    // row's child view and returns its result; otherwise default dispatch applies.
                    int lastIndex = textGrid.getAdapter().getItemCount() - 1;
                    int selectedIndex = textGrid.getSelectedPosition();
                    if (textGrid.hasFocus() && selectedIndex == lastIndex) {
                        return FocusNavUtil.moveForward(textGrid.getChildAt(lastIndex), false);
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_live_top_right_panel) {
            // With nothing selected the position is -1 and is clamped to 0, e.g. -1 opens item 0
            // and logs "click_live_head1", while position 2 logs "click_live_head3".
            int pos = picGrid.getSelectedPosition();
            HomeItemJumper.getInstance().openHomeItem(topComb.getRightList().get(pos <= -1 ? 0 : pos), getContext());
            StatisticsManager.getInstance().onEvent("click_live_head" + ((pos <= -1 ? 0 : pos) + 1));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Both focus branches use 1.04, so the scale-down undoes the scale-up.
            ScaleAnimUtil.scaleUp(v, 1.04F);
            if (v == rightPanel) {
                // Moved to the end of the child order while focused so its enlarged drawing
                // overlaps the left view rather than sitting under it.
                this.rightPanel.bringToFront();
                DrawableUtil.setBackground(rightPanel, DrawableFactory.getFocusDrawable(getContext()));
            }
        } else {
            ScaleAnimUtil.scaleDown(v, 1.04F);
            if (v == rightPanel) {
                DrawableUtil.setBackground(rightPanel, null);
                // re-attach the panel at its original index to undo bringToFront
                this.detachViewFromParent(rightPanel);
                // The rebuilt params replace the panel's previous ones: 924 by 524 scaled, right
                // of the left view, with a scaled left margin of 26.
                LayoutParams lp = new LayoutParams(ViewUtil.scaleWidth(924), ViewUtil.scaleHeight(524));
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.layout_live_top_left);
                lp.setMargins(ViewUtil.scaleWidth(26), 0, 0, 0);
                this.attachViewToParent(rightPanel, 1, lp);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Set only on the right panel: up from it always posts TopRecommendKeyUpEvent and consumes
        // the key, whatever the banner's position.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    EventBus.getInstance().post(new TopRecommendKeyUpEvent());
                    return true;
            }
        }
        return false;
    }

    public void setData(LiveTopComb topComb) {
        // topComb must be non-null, since its left data is read at once; both lists are then
        // notified so they rebind from the new combo.
        this.topComb = topComb;
        leftView.setData(topComb.getLeftData());
        picAdapter.notifyDataSetChanged();
        textAdapter.notifyDataSetChanged();
    }

    private class PicAdapter extends RecyclerView.Adapter<PicAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Each picture is sized 916 by 516 after scaling.
            imageView.setLayoutParams(new LayoutParams(ViewUtil.scaleWidth(916), ViewUtil.scaleHeight(516)));
            return new ItemViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            HomeItemEntity entity = topComb.getRightList().get(position);
            // A null entry loads nothing, so a recycled view keeps the picture it showed before.
            if (entity != null) {
                ImageLoader.displayImage(entity.getPic(), (ImageView) holder.itemView, R.drawable.item_video_default);
            }
        }

        @Override
        public int getItemCount() {
            return topComb == null || ListUtil.isEmpty(topComb.getRightList()) ? 0 : topComb.getRightList().size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ItemViewHolder(View itemView) {
                super(itemView);

                // Per-picture clicks are wired only in touch mode; getAdapterPosition can be -1
                // while the list changes, and that value is clamped to 0.
                if (ColorResolver.isTouchMode()) {
                    itemView.setOnClickListener(v -> {
                        int position = getAdapterPosition();
                        HomeItemJumper.getInstance().openHomeItem(topComb.getRightList().get(position <= -1 ? 0 : position), getContext());
                    });
                }
            }
        }
    }

    private class TextAdapter extends RecyclerView.Adapter<TextAdapter.ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TopTextItemView itemView = new TopTextItemView(parent.getContext());
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The last row's divider is hidden; getItemViewType below keeps this view off the
            // other rows.
            if (position == getItemCount() - 1) {
                ((TopTextItemView) holder.itemView).hideDividerView();
            }
            HomeItemEntity entity = topComb.getRightList().get(position);
            // appEntityList is read at the same position as the right list, so it needs at least
            // as many entries.
            if (entity != null) {
                ((TopTextItemView) holder.itemView).setData(entity);
                ((TopTextItemView) holder.itemView).setPosition(position);
                ((TopTextItemView) holder.itemView).setAppEntityList(topComb.getAppEntityList().get(position));
                ((TopTextItemView) holder.itemView).setNavId(navId);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The last row has its own view type, so a view with a hidden divider is never bound to another row.
            return position == getItemCount() - 1 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return topComb == null || ListUtil.isEmpty(topComb.getRightList()) ? 0 : topComb.getRightList().size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
