/*
 * Shows a pair of "last" and "next" image buttons inflated from a layout and passes their clicks
 * on to a ClickListener. show and hide toggle the whole view through ViewUtils. scheduleHide
 * starts a 3-second timer on the computation scheduler and delivers it on the main thread to a
 * HideTask built with this view.
 */
package com.dalsaria.flames.ui.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.dalsaria.flames.R;
import com.dalsaria.flames.ui.util.ViewUtils;
import com.dalsaria.flames.ui.base.view.FlaImageView;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LastAndNextView extends GonRelativeLayout implements View.OnClickListener {
    private FlaImageView lastImageView;
    private FlaImageView nextImageView;

    /**
     * Replaces any earlier listener; while none is set, clicks on both buttons are ignored.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private ClickListener clickListener;


    public LastAndNextView(Context context) {
        super(context);
        initView();
    }

    public LastAndNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LastAndNextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Inflating with this view as parent attaches the layout's children here, so the
        // findViewById calls below can find both buttons; every constructor runs this method.
        LayoutInflater.from(getContext()).inflate(R.layout.fla_view_last_next, this);
        lastImageView = (FlaImageView) findViewById(R.id.fla_view_last_next_show_last_iv);
        nextImageView = (FlaImageView) findViewById(R.id.fla_view_last_next_show_next_iv);

        lastImageView.setOnClickListener(this);
        nextImageView.setOnClickListener(this);
    }

    public void show() {
        ViewUtils.show(this);
    }

    public void hide() {
        ViewUtils.hide(this);
    }


    Disposable disposable;

    public void scheduleHide() {
        // Nothing is scheduled while the view is not visible.
        if (getVisibility() == VISIBLE) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            // observeOn the main thread means HideTask receives the timer tick on the UI thread,
            // where view changes are allowed.
            Observable.timer(3000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HideTask(this));
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The buttons are told apart by object identity, and the clicked view is handed to the
            // matching callback.
            if (v == lastImageView) {
                clickListener.onLastClick(lastImageView);
            } else if (v == nextImageView) {
                clickListener.onNextClick(nextImageView);
            }
        }
    }

    public interface ClickListener {
        void onLastClick(View v);

        void onNextClick(View v);
    }
}
