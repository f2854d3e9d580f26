/*
 * A focusable tile for one watch record, showing the anchor's avatar and nickname and whether the
 * room is live. setData stores the room and fills the views. A click opens RoomActivity with that
 * room's id and records a click_Esports_record stats event. Gaining focus scales the tile up,
 * paints a gradient background, turns the name and status text white and starts the name's marquee
 * scroll; losing focus reverses each of these steps.
 */
package com.tv.wellavex.ui.main.e_sports.detail.adapter.title.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import com.tv.wellavex.common.view.baseView.NoPaddingTextView;
import com.tv.wellavex.ui.main.e_sports.room.RoomActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ThreadUtils2;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;

public class WatchRecordItemView extends KSRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public KSImageView avatarView, liveBadgeView;
    public MarqueeTextView nameView;
    public NoPaddingTextView statusView;
    public LiveRoomEntity roomEntity;

    public WatchRecordItemView(Context context) {
        super(context);
        initView();
    }

    public WatchRecordItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatchRecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WatchRecordItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Returns false for any context that is not an Activity, so setData still runs in such
     * contexts.
     */
    public final boolean isActivityFinishing() {
        Context context = getContext();
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tile listens to its own clicks and focus changes. The name text's child-focus callback
     * posts setHorizontallyScrolling to the UI thread, and onFocusChange fires that callback with
     * the tile's focus state.
     */
    public final void initView() {
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.Black));
        View view = View.inflate(getContext(), R.layout.layout_watch_record_item, this);
        avatarView = view.findViewById(R.id.avatar_view);
        nameView = view.findViewById(R.id.name_view);
        ScreenScaler.setScaledTextSize(nameView, 30.0F);
        liveBadgeView = view.findViewById(R.id.live_badge_view);
        statusView = view.findViewById(R.id.status_view);

        nameView.setOnChildFocusListener(hasFocus -> ThreadUtils2.runOnUiThread(() -> nameView.setHorizontallyScrolling(hasFocus)));
    }

    /**
     * Starts the background only if it is an AnimationDrawable; any other background is left as it
     * is.
     */
    public void startLiveBadgeAnim() {
        Drawable background = liveBadgeView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }

    @Override
    public void onClick(View v) {
        // Reads roomEntity, which only setData assigns, so the tile needs data before it is
        // clicked. The id becomes a string by concatenation.
        RoomActivity.launch(getContext(), roomEntity.getId() + "");
        StatsTracker.getInstance().trackEvent("click_Esports_record");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // bringToFront draws the focused tile above its siblings so the zoomed tile is not
            // covered.
            v.bringToFront();
            ViewAnimations.zoomInDefault(v);
            nameView.getChildFocusListener().onChildFocusChanged(true);
            // Uses the same two-color gradient that WatchRecordView's setFocusGlow paints on its
            // focused tiles.
            BackgroundUtil.setBackground(v, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT, -942334, -99840));
            nameView.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white));
            statusView.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white));
        } else {
            ViewAnimations.zoomOutDefault(v);
            nameView.getChildFocusListener().onChildFocusChanged(false);
            BackgroundUtil.setBackground(v, null);
            nameView.setTextColor(ResourceUtil.getColorSafe(R.color.Choiceness_recom_type_tv));
            statusView.setTextColor(ResourceUtil.getColorSafe(R.color.Choiceness_recom_type_tv));
        }
    }

    public void setData(LiveRoomEntity entity) {
        // A null entity or a finishing Activity leaves the tile's previous room and views
        // unchanged.
        if (entity != null && !isActivityFinishing()) {
            roomEntity = entity;
            ImageLoader.loadImage(entity.getAnchorAvatar(), avatarView, 0);
            nameView.setText(entity.getAnchorNickname());

            // A live room shows the badge, sets the live status text and starts the badge
            // animation. Any other room hides the badge and shows the not-started text.
            if (entity.isLive()) {
                liveBadgeView.setVisibility(View.VISIBLE);
                statusView.setText("直播中");
                startLiveBadgeAnim();
            } else {
                liveBadgeView.setVisibility(View.GONE);
                statusView.setText("未开播");
            }
        }
    }
}
