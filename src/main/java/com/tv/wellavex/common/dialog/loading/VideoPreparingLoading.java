/*
 * Shows a full-screen loading card with top, side and bottom bars, and slides the side bar
 * horizontally in an endless loop while shown. show and hide form a pair. hide detaches the
 * content, clears the animation and makes the view gone. The next show re-adds that content,
 * rebuilds the animation from the current barWidth and makes the view visible. setScale should
 * come before show, because the slide distance is taken from barWidth only when the animation is
 * created.
 */
package com.tv.wellavex.common.dialog.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.RequiresApi;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSView;

import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

/**
 * 播放时过渡动画
 */

public class VideoPreparingLoading extends KSRelativeLayout {

    public KSView topBar, sideBar, bottomBar, mainCard;
    public KSRelativeLayout contentLayout;
    /**
     * Slide distance for the side bar. It stays 333 until setScale replaces it.
     */
    public int barWidth = 333;
    public TranslateAnimation slideAnimation;

    public VideoPreparingLoading(Context context) {
        this(context, null);
    }

    public VideoPreparingLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPreparingLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = 21)
    public VideoPreparingLoading(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        ScreenScaler.setLayoutSize(this, -1, -1);
        setGravity(Gravity.CENTER);
        // With this view as root, inflate returns this view itself, so the lookups below search
        // its newly added children.
        View rootView = View.inflate(getContext(), R.layout.layout_preparing_video_background, this);
        contentLayout = rootView.findViewById(R.id.content_layout);
        mainCard = rootView.findViewById(R.id.main_card);
        topBar = rootView.findViewById(R.id.top_bar);
        sideBar = rootView.findViewById(R.id.side_bar);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        BackgroundUtil.setBackground(mainCard, R.drawable.loading_bg_view);
        BackgroundUtil.setBackground(topBar, R.drawable.bg_loading_purple);
        BackgroundUtil.setBackground(sideBar, R.drawable.bg_loading_skyblue);
        BackgroundUtil.setBackground(bottomBar, R.drawable.bg_loading_white);
    }

    public void setScale(float scale) {
        // Example: a scale of 0.5 gives barWidth 201, a card of 175 by 60 and a bottom bar of 172
        // by 17.
        barWidth = (int) (403 * scale);
        ScreenScaler.setLayoutSize(mainCard, (int) (350 * scale), (int) (120 * scale));
        ScreenScaler.setLayoutMargins(topBar, barWidth, 2, 0, 10);
        ScreenScaler.setLayoutMargins(sideBar, (int) (70 * scale), 2, 0, 10);
        ScreenScaler.setLayoutMargins(bottomBar, (int) (344 * scale), (int) (35 * scale), 0, 10);
    }

    public void show() {
        // When the layout has no children, as after hide has removed contentLayout, the content is
        // added back. On the first show the inflated children are present and nothing is added.
        if(getChildCount() <= 0){
            if(null != contentLayout){
                addView(contentLayout);
            }
        }
        if (null == slideAnimation) {
            // Moves from x 0 to the scaled barWidth with no vertical movement, taking 2000 ms per
            // pass and repeating without end.
            slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, ScreenScaler.scaleWidth(barWidth)
                    , Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            slideAnimation.setDuration(2000);
            slideAnimation.setRepeatCount(Animation.INFINITE);
        }
        sideBar.startAnimation(slideAnimation);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // Acts only while an animation exists and has not ended, so a hide before any show, or a
        // second hide, does nothing. Setting the animation to null makes the next show build a
        // fresh one.
        if (null != slideAnimation && !slideAnimation.hasEnded()) {
            slideAnimation.cancel();
            slideAnimation = null;
            removeView(contentLayout);
            setVisibility(GONE);
        }
    }

}
