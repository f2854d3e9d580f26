/*
 * Shows a rotating, animated card of online winners: setList makes the view visible and starts the
 * cycle, and show renders one winner's avatar, nickname and award, then runs a 4-second
 * fade-and-pulse animation. The animation's end listener moves on to the next winner. The cycle
 * keeps going while isShow is true and the view is still attached; a delayed callback clears
 * isShow after postTime milliseconds, and detaching cancels the running animator. index, isShow
 * and detachedFromWindow are the state these paths share.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;

import java.util.List;

public class ZenithWinnerPersonView extends XZenithRelativeLayout {

    private XZenithImageView iv;
    private XZenithTextView nameTv;
    private XZenithTextView moneyTv;
    private ObjectAnimator objectAnimator;
    private List<ZenithOnLineWinner> winnerList;
    /**
     * Position in winnerList of the winner being shown; show wraps it back to 0 when it runs past
     * the end.
     */
    int index = 0;
    /**
     * Cleared by the delayed runnable in setList; once false, the current animation finishes but
     * no next winner is started.
     */
    boolean isShow = true;
    boolean detachedFromWindow;

    public ZenithWinnerPersonView(Context context) {
        super(context);
        init();
    }

    public ZenithWinnerPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithWinnerPersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_online_winner_persion, this);
        iv = (XZenithImageView) findViewById(R.id.view_zenith_online_winner_person_iv);
        nameTv = (XZenithTextView) findViewById(R.id.view_zenith_online_winner_person_name_tv);
        moneyTv = (XZenithTextView) findViewById(R.id.view_zenith_online_winner_person_money_tv);
        // Starts hidden, so an empty or null list passed to setList leaves nothing on screen.
        setVisibility(GONE);
    }

    public void setList(List<ZenithOnLineWinner> list, long postTime) {
        if (CollectionUtil.isEmpty(list)) {
            Log.d("yl", getClass().getName() + "--------------winnerList is null");
        } else {
            setVisibility(VISIBLE);
            this.winnerList = list;
            // stop cycling through winners once postTime has passed
            postDelayed(() -> isShow = false, postTime);
            show();
        }
    }

    final void show() {

        // Wrap-around example: with three winners, index becomes 3 after the third one, is reset
        // to 0 here, and the first winner repeats.
        if (index >= winnerList.size()) {
            index = 0;
        }
        ZenithOnLineWinner zenithOnLineWinner = winnerList.get(index);
        Log.d("yl", getClass().getName() + "----------------show: " + zenithOnLineWinner);
        // Off the main thread the avatar load is skipped, leaving iv as it was while the name and
        // award text still update.
        if (Util.isOnMainThread()) {
            Glide.with(ZenithApplication.instance)
                    .load(zenithOnLineWinner.getLogo())
                    .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                    .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE).transform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.a(), ZenithGlideHelper.CIRCLE_TRANSFORM.a())
                    .into(iv);
        }
        nameTv.setText(zenithOnLineWinner.getNickname());
        moneyTv.setText("￥" + zenithOnLineWinner.getAwards());
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX",
                1.0f, 1.2f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY",
                1.0f, 1.2f, 1f);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha",
                0, 1f, 0f);
        // A random delay from 0 to just under 3000 ms spaces out later winners; the first winner
        // of each pass (index 0) starts at once.
        int startDelay = (int) (Math.random() * 3000);
        if (index == 0) {
            startDelay = 0;
        }
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, alphaHolder, scaleXHolder, scaleYHolder)
                .setDuration(4000);
        objectAnimator.start();
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This is the only place the next winner is chained, so each winner's 4000 ms
                // animation plus its start delay sets the pace.
                if (!detachedFromWindow && isShow) {
                    index++;
                    show();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before cancel because cancelling an Animator also fires onAnimationEnd; with the
        // flag already true, the listener does not start another winner.
        detachedFromWindow = true;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }
}
