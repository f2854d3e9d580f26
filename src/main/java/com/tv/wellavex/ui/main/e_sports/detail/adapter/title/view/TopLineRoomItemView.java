/*
 * Shows one live room as a focusable tile in the top room strip: the room name, the anchor avatar
 * and nickname, and a scrolling name that appears only while focused. Focus changes swap between
 * the plain title and focusLayout, recolour the tile and zoom it in or out. setPlayingTipBg and
 * resetStyle turn a highlighted background layer on and off. Clicks on the tile go to
 * OnItemClickListener with the tile itself.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSView;

import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ThreadUtils2;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.focus.ViewAnimations;

/**
 * 详情页顶部标题子项
 */

public class TopLineRoomItemView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public KSView backgroundView;
    public KSTextView titleText;
    public KSTextView anchorNameText;
    public KSRelativeLayout focusLayout;
    public KSView removableView;
    public MarqueeTextView nameMarquee;
    public KSImageView avatarImage;
    public OnItemClickListener itemClickListener;

    public TopLineRoomItemView(Context context) {
        super(context);
        initView();
    }

    public TopLineRoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopLineRoomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TopLineRoomItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor calls this, so the view lookups below happen once, at construction.
     */
    public final void initView() {
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.color_1a1d30));
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
        // Both listeners sit on the tile itself, so v in onFocusChange is this tile.
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        View.inflate(getContext(), R.layout.include_item_top_room, this);
        backgroundView = findViewById(R.id.ib_layout);
        // Hidden from the start. setPlayingTipBg shows it and resetStyle hides it again.
        backgroundView.setVisibility(GONE);
        focusLayout = findViewById(R.id.irl_layout);

        nameMarquee = findViewById(R.id.anchor_name);
        ScreenScaler.setScaledLayout(nameMarquee, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                0, 0, 34, 0);
        // The marquee text size is scaled through ScreenScaler, like its layout above.
        ScreenScaler.setScaledTextSize(nameMarquee, 30.0f);
        avatarImage = findViewById(R.id.icon_anchor_avatar);
        anchorNameText = findViewById(R.id.tv_anchor_name);
        titleText = findViewById(R.id.it_title);
        removableView = findViewById(R.id.id_playing_tip_bg);

        // Scrolling follows the marquee's child focus; the change is posted through ThreadUtils2
        // instead of being applied inside the callback.
        nameMarquee.setOnChildFocusListener(focused ->
                ThreadUtils2.post(() -> nameMarquee.setHorizontallyScrolling(focused)));
    }

    public void resetStyle() {
        // Clears the drawable as well as hiding the layer, so hasBackgroundAfterReset reports
        // false afterwards.
        BackgroundUtil.setBackground(backgroundView, null);
        backgroundView.setVisibility(GONE);
        titleText.setTextColor(ResourceUtil.getColorSafe(R.color.white));
    }

    public boolean hasBackgroundAfterReset() {
        // Read before resetStyle clears it; the result tells whether the tip style was on, and the
        // tile is reset either way.
        boolean hasBg = backgroundView.getBackground() != null;
        resetStyle();
        return hasBg;
    }

    public void setPlayingTipBg() {
        // backgroundView gets a drawable only here, so a non-null background means this style is
        // active.
        BackgroundUtil.setBackground(backgroundView, R.color.color_6082d3);
        backgroundView.setVisibility(VISIBLE);
        titleText.setTextColor(ResourceUtil.getColorSafe(R.color.color_d4e2f9));
    }

    public void removeTipView() {
        // Detaches removableView from this tile; the field still holds the reference.
        removeView(removableView);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Brought to front so the zoomed tile draws over its neighbours.
            v.bringToFront();
            // 背景渐变
            BackgroundUtil.setBackground(v,
                    DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT,
                            -942334, -99840));
            // While focused, focusLayout with the scrolling name replaces the plain title, and the
            // tip layer is hidden.
            focusLayout.setVisibility(VISIBLE);
            nameMarquee.getChildFocusListener().onChildFocusChanged(true);
            titleText.setVisibility(GONE);
            if (removableView != null)
                removableView.setVisibility(GONE);
            ViewAnimations.zoomInDefault(v);
        } else {
            // Restores the same base colour that initView gives the tile.
            BackgroundUtil.setBackground(v, R.color.color_1a1d30);
            nameMarquee.getChildFocusListener().onChildFocusChanged(false);
            focusLayout.setVisibility(GONE);
            titleText.setVisibility(VISIBLE);
            if (removableView != null)
                removableView.setVisibility(VISIBLE);
            ViewAnimations.zoomOutDefault(v);
        }
    }

    public void setData(LiveRoomEntity entity) {
        // A null entity leaves the previous content in place.
        if (entity == null)
            return;

        titleText.setText(entity.getName());
        ImageLoader.load(entity.getAnchorAvatar(), avatarImage, 0);
        // The room name fills both the plain title and the marquee shown while focused.
        nameMarquee.setText(entity.getName());

        anchorNameText.setText(entity.getAnchorNickname());
    }

    public void setOnTopLineRoomItemViewListener(OnItemClickListener l) {
        this.itemClickListener = l;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
