/*
 * Shows a read-only seek bar with a percentage label that slides along above the thumb. The
 * constructor inflates the layout into this view, scales the sizes, records the label's scaled
 * left margin and disables the bar, so progress normally arrives through setProgress. Every
 * progress change goes through the internal listener. That listener moves and retexts the label,
 * then forwards the event to the optional changeListener set by the caller.
 */
package com.tv.wellavex.common.dialog.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tv.wellavex.R;

import app.autosize.ScreenScaler;

public class DownLoadSeekBarView extends RelativeLayout {

    public SeekBar    seekBar;
    public TextView   tipView;
    public SeekBar.OnSeekBarChangeListener changeListener;
    /**
     * The label's left margin after scaling, captured in initView. Every repositioning adds it
     * back as a base offset.
     */
    public int        initialMarginLeft = 0;

    public DownLoadSeekBarView(Context context) {
        this(context, null);
    }

    public DownLoadSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // This runs before layout, when widths are still zero. Progress 0 then gives a zero track
        // share, so the label gets only its fixed offsets and shows 0%.
        setMarginLeftForTextView(0);
        if (seekBar != null) {
            seekBar.setEnabled(false);
        }
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View           view     = inflater.inflate(R.layout.seek_bar_view_layout, this, true);
        seekBar = view.findViewById(R.id.seekBar);
        tipView = view.findViewById(R.id.textView);
        ScreenScaler.setScaledLayout(seekBar, 800, ViewGroup.LayoutParams.WRAP_CONTENT, 50, 0, 50, 0);
        ScreenScaler.setScaledTextSize(tipView, 30.0F);
        ScreenScaler.setLayoutMargins(tipView, 98, 48, 50, 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
        initialMarginLeft = layoutParams.leftMargin;

        if (seekBar != null && tipView != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // The label is moved first and the event forwarded second, so an outside
                    // listener sees the label already updated.
                    setMarginLeftForTextView(i);
                    if (changeListener != null) {
                        changeListener.onProgressChanged(seekBar, i, b);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (changeListener != null) {
                        changeListener.onStartTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (changeListener != null) {
                        changeListener.onStopTrackingTouch(seekBar);
                    }
                    // The label is hidden once a drag ends, after the outside listener has run.
                    tipView.setVisibility(INVISIBLE);
                }
            });
        }
    }

    private void setMarginLeftForTextView(int progress) {
        if (seekBar == null || tipView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
        // Track length between the paddings. Example: width 900 with 50 padding on each side gives
        // 800. Progress 25 of max 100 gives 200. Adding paddingRight 50, minus 39.6 for a 60-wide
        // label, plus an initial margin of 98 gives 200 + 108.4, truncated to 308.
        int                         width        = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        layoutParams.leftMargin = (int) (width * (progress / (float) seekBar.getMax()));
        // 让百分比文字跟随滑块位置，并向左偏移文字宽度的0.66
        layoutParams.leftMargin = (int) (layoutParams.leftMargin + (seekBar.getPaddingRight() - (tipView.getWidth() * 0.66) + initialMarginLeft));
        setText(progress + "%");
        tipView.setLayoutParams(layoutParams);
    }

    private void setText(String s) {
        tipView.setText(s);
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            // SeekBar only notifies its listener when the value actually changes. Setting 0 while
            // already at 0 would leave the label unplaced, so the explicit call covers that reset
            // case.
            seekBar.setProgress(progress);
            if (progress == 0) {
                setMarginLeftForTextView(progress);
            }
        }
    }

    public int getProgress() {
        if (seekBar != null) {
            return seekBar.getProgress();
        }
        // Returns zero when the layout lacked the seek bar.
        return 0;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
