/*
 * Shows a row of category tiles, each with an image, and opens VideosActivity for the chosen
 * category when a tile is clicked. A single focusBorder view is shared by all tiles: it is
 * attached to whichever tile gains focus and detached when that tile loses focus. Its ring colour
 * depends on the nav id, with nav id 125 using a different colour. The view doubles as the click,
 * focus and key listener for every item view, and it resolves the bound entity through the item's
 * view holder.
 */
package com.tv.wellavex.ui.main.child.view.classify;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.movies.MoviesClassifyEntity;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;
import com.tv.wellavex.ui.video.classify.VideosActivity;

import app.net.LoggingCallback;
import app.net.StatisticsApi;
import app.util.DrawableFactory;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.focus.ViewAnimations;

/**
 * 类型滑动布局
 */
public class ChildClassifyRowView extends KSBaseRowView<MoviesClassifyEntity> implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Only one view serves all tiles, because a View can have just one parent at a time.
     */
    public final View focusBorder;

    public ChildClassifyRowView(Context context) {
        this(context, null);
    }

    public ChildClassifyRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildClassifyRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setItemHeight(158);
        setItemSpacing(-28);
        setAdapter(new ChildClassifyAdapter());
        applyAdapter();

        // The field is assigned after super() returns, so it is still null while the superclass
        // constructor runs.
        focusBorder = new View(context);
    }

    /**
     * catName is only forwarded as an intent extra on click, so it should be set before items are
     * clicked.
     */
    public String catName;

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public class ChildClassifyAdapter extends RowAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The inflated tree is scaled and then fixed at 332 by 158, matching the item height
            // of 158 set in the constructor.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131427546, viewGroup, false);
            itemView.setOnClickListener(ChildClassifyRowView.this);
            itemView.setOnFocusChangeListener(ChildClassifyRowView.this);
            itemView.setOnKeyListener(ChildClassifyRowView.this);
            ScreenScaler.scaleViewTree(itemView);
            ScreenScaler.setLayoutSize(itemView, 332, 158);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ViewGroup group = (ViewGroup) viewHolder.itemView;
            // The image is loaded into the layout's first child. The entity is stored on the
            // holder so that onClick can read it back from the clicked view.
            ImageLoader.displayImage(getItems().get(position).getPic(), (ImageView) group.getChildAt(0));
            ((ItemViewHolder) viewHolder).itemData = items.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        // v is one of this row's item views, so its holder is an ItemViewHolder that carries the
        // bound entity.
        RowAdapter.ItemViewHolder itemViewHolder = (RowAdapter.ItemViewHolder) recyclerView.getChildViewHolder(v);
        String id = itemViewHolder.itemData.getId();

        Intent intent = new Intent(getContext(), VideosActivity.class);
        intent.putExtra("topId", itemViewHolder.itemData.getTopid());
        intent.putExtra("catName", catName);
        // An id of "-1" is sent as an empty vodid, while any other id is passed through unchanged.
        intent.putExtra("vodid", "-1".equals(id) ? "" : id);
        intent.putExtra("isAutoLocationLeftnav", true);
        intent.putExtra("playerPayType", "not_vip");
        getContext().startActivity(intent);
        // The click is reported twice, once to StatsTracker with the entity's param and once to
        // StatisticsApi with its ixid.
        StatsTracker.getInstance().trackEvent(itemViewHolder.itemData.getParam());

        StatisticsApi.sendMainStatistic("", itemViewHolder.itemData.getIxid(), "common_item_statistics", new LoggingCallback());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ViewGroup group = (ViewGroup) v;
        if (hasFocus) {
            // The parent checks stop a second add or a stray remove. On a focus move, the old
            // tile's loss removes the border before the new tile's gain adds it again.
            if (focusBorder.getParent() == null) {
                group.addView(focusBorder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            ViewAnimations.zoomIn(v, 1.08f);
        } else {
            if (focusBorder.getParent() != null) {
                group.removeView(focusBorder);
            }
            ViewAnimations.zoomOut(v, 1.08f);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events for DOWN, LEFT and RIGHT are handled; the result of FocusNavUtil
        // decides whether the key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                return FocusNavUtil.focusOuterLast(v, 1);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return FocusNavUtil.moveBackwardAtStart(v);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return FocusNavUtil.moveForwardOnLast(v, 1);
            }
        }
        return false;
    }

    @Override
    public void setNavId(String navId) {
        super.setNavId(navId);
        // The null check covers setNavId being called before focusBorder is assigned.
        // Integer.parseInt throws for a nav id that is not numeric, and the value 125 selects a
        // different ring colour from white.
        if (null != focusBorder) {
            if (125 == Integer.parseInt(getNavId())) {
                BackgroundUtil.setBackgroundDrawable(focusBorder, DrawableFactory.createLayeredRing(getContext(), ResourceUtil.getColorSafe(2131034165)));
            } else {
                BackgroundUtil.setBackgroundDrawable(focusBorder, DrawableFactory.createLayeredRing(getContext(), ResourceUtil.getColorSafe(R.color.white)));
            }
        }
    }
}
