/*
 * Renders a question with three answer options (A, B, C) and a circular countdown. It inflates one
 * layout and looks up each option's container, progress bar, image, number text and result icon,
 * plus a status bar, the countdown ring and the question text. Focus and click events on the three
 * option containers go to abstract hooks that subclasses implement. showProgress runs an Rx timer
 * that redraws the ring each second while the view is attached to a window, and
 * disPosableSoundPlay cancels that timer and stops the countdown sound.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinebaseview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.player.ZenithSoundPoolController;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.ZenithCircleProgressBar;
import com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Subclasses must supply onFocusChanged and onViewClick; this class only wires the option views to
 * them.
 */
public abstract class ZenithBaseOnLineQuestionView extends ZenithBaseOnLineTrickFeedView implements View.OnClickListener, View.OnFocusChangeListener {
    protected XZenithRelativeLayout rlA;
    protected XZenithRelativeLayout rlB;
    protected XZenithRelativeLayout rlC;

    protected ZenithRoundColorProgressBar rpbA;
    protected ZenithRoundColorProgressBar rpbB;
    protected ZenithRoundColorProgressBar rpbC;

    protected XZenithImageView ivA;
    protected XZenithImageView ivB;
    protected XZenithImageView ivC;

    protected XZenithTextView numA;
    protected XZenithTextView numB;
    protected XZenithTextView numC;

    protected XZenithImageView resultAIv;
    protected XZenithImageView resultBIv;
    protected XZenithImageView resultCIv;

    protected ZenithRoundColorProgressBar rpbStatus;
    protected ZenithCircleProgressBar circleTimePb;
    protected TextView questionTv;
    /**
     * Holds the subscription of the most recent showProgress timer; each call overwrites it, so
     * disPosableSoundPlay cancels only the latest countdown.
     */
    Disposable disposable;

    public ZenithBaseOnLineQuestionView(Context context) {
        super(context);
        init();
    }

    /**
     * Called from the constructor, so every view field is set before any other method can run; a
     * layout missing one of these ids would leave that field null.
     */
    private void init() {
        inflate(context(), R.layout.zenith_view_online_question, this);
        rlA = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_question_rl_a);
        rlB = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_question_rl_b);
        rlC = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_question_rl_c);
        rpbA = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_online_question_rpb_a);
        rpbB = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_online_question_rpb_b);
        rpbC = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_online_question_rpb_c);
        ivA = (XZenithImageView) findViewById(R.id.view_zenith_online_question_iv_a);
        ivB = (XZenithImageView) findViewById(R.id.view_zenith_online_question_iv_b);
        ivC = (XZenithImageView) findViewById(R.id.view_zenith_online_question_iv_c);
        numA = (XZenithTextView) findViewById(R.id.view_zenith_online_question_num_tv_a);
        numB = (XZenithTextView) findViewById(R.id.view_zenith_online_question_num_tv_b);
        numC = (XZenithTextView) findViewById(R.id.view_zenith_online_question_num_tv_c);
        resultAIv = (XZenithImageView) findViewById(R.id.view_zenith_online_question_result_a_iv);
        resultBIv = (XZenithImageView) findViewById(R.id.view_zenith_online_question_result_b_iv);
        resultCIv = (XZenithImageView) findViewById(R.id.view_zenith_online_question_result_c_iv);
        rpbStatus = (ZenithRoundColorProgressBar) findViewById(R.id.view_zenith_online_question_rpb_state);
        circleTimePb = (ZenithCircleProgressBar) findViewById(R.id.view_zenith_online_question_time_cpb);
        questionTv = (TextView) findViewById(R.id.view_zenith_online_question_question_tv);
        //设置焦点的监听器
        rlA.setOnFocusChangeListener(this);
        rlB.setOnFocusChangeListener(this);
        rlC.setOnFocusChangeListener(this);
        //设置点击的监听器
        rlA.setOnClickListener(this);
        rlB.setOnClickListener(this);
        rlC.setOnClickListener(this);

        // Vertical focus runs A to B to C; pointing C down to itself and A up to itself keeps
        // focus inside the three options at the ends.
        rlA.setFocusDownView(rlB);
        rlB.setFocusDownView(rlC);
        rlC.setFocusDownView(rlC);

        rlA.setFocusUpView(rlA);
        rlB.setFocusUpView(rlA);
        rlC.setFocusUpView(rlB);

        // Left and right point each option back to itself, so horizontal key presses never move
        // focus away from the current option.
        rlA.setFocusRightView(rlA);
        rlB.setFocusRightView(rlB);
        rlC.setFocusRightView(rlC);

        rlA.setFocusLeftView(rlA);
        rlB.setFocusLeftView(rlB);
        rlC.setFocusLeftView(rlC);

        rlA.setFocusLeftView(rlA);
        rlA.setFocusRightView(rlA);
        rlB.setFocusLeftView(rlB);
        rlB.setFocusRightView(rlB);
        rlC.setFocusLeftView(rlC);
        rlC.setFocusRightView(rlC);
    }

    /**
     * currentTime is in milliseconds and integer-divided into whole seconds for the first tick's
     * delay; later ticks come every second. take limits the timer to allowInputTime ticks, and map
     * turns tick n into the seconds left, allowInputTime - n - 1. With allowInputTime 10 and
     * currentTime 2500, the first value arrives after 2 s and the values run 9, 8, ... 0.
     */
    public void showProgress(long currentTime, long allowInputTime) {


        Observable.interval((currentTime / 1000), 1, TimeUnit.SECONDS)
                .take(allowInputTime)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long atLong) {
                        return allowInputTime - atLong - 1;
                    }
                })
                .compose(RxCompat.<Long>observableOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        // Ticks that arrive while detached are skipped, but the timer keeps
                        // running until it finishes or is disposed.
                        if (attachToWindow) {
                            // The value 3 is emitted only once per countdown, so the sound starts
                            // a single time, three seconds before the end.
                            if (aLong == 3) {
                                ZenithSoundPoolController.getInstance().playCountDownSound();
                            }
                            circleTimePb.setVisibility(View.VISIBLE);
                            // The maximum equals the first value emitted, so the ring starts full
                            // and empties to 0 on the last tick.
                            circleTimePb.setMax(allowInputTime - 1);
                            int color = R.color.online_question_option_start_color;
                            // From 2 down to 0 the ring and its text switch to the count-down
                            // colour; at 3 and above they keep the start colour.
                            if (aLong < 3) {
                                color = R.color.online_question_count_down_text_color;
                            }
                            circleTimePb.setCricleColor(ZenithResUtil.getColor(color));

                            circleTimePb.setCricleProgressColor(ZenithResUtil.getColor(R.color.white));
                            circleTimePb.setText(aLong + "");
                            circleTimePb.setTextColor(ZenithResUtil.getColor(color));
                            circleTimePb.setProgress(aLong);


                        }
                    }

                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                    }
                });
    }

    /**
     * Draws one countdown value the same way a timer tick does, but with no timer, no sound and no
     * attachment check. For example, aLong 2 with allowInputTime 10 sets max 9, progress 2 and the
     * count-down colour.
     */
    public void setProgressNum(Long aLong, long allowInputTime) {
        circleTimePb.setVisibility(View.VISIBLE);
        circleTimePb.setMax(allowInputTime - 1);
        int color = R.color.online_question_option_start_color;
        if (aLong < 3) {
            color = R.color.online_question_count_down_text_color;
        }
        circleTimePb.setCricleColor(ZenithResUtil.getColor(color));

        circleTimePb.setCricleProgressColor(ZenithResUtil.getColor(R.color.white));
        circleTimePb.setText(aLong + "");
        circleTimePb.setTextColor(ZenithResUtil.getColor(color));
        circleTimePb.setProgress(aLong);
    }


    /**
     * Forwards every option's focus change unchanged to the subclass hook.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onFocusChanged(v, hasFocus);
    }

    public abstract void onFocusChanged(View v, boolean hasFocus);

    /**
     * Forwards every option click unchanged to the subclass hook.
     */
    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View view);

    /**
     * Starts false and is true only between onAttachedToWindow and onDetachedFromWindow;
     * showProgress reads it before touching any view.
     */
    boolean attachToWindow;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachToWindow = false;
    }

    /**
     * Disposes the countdown only if one was subscribed and not yet disposed, so repeated calls
     * leave the timer alone; the sound is told to stop on every call.
     */
    public void disPosableSoundPlay() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ZenithSoundPoolController.getInstance().stopCountDownSound();
    }
}
