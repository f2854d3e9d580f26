/*
 * Player title bar that shows a clock, a title and a resolution label.
 * AppConfig.config.useReflectResource decides whether its layout and view ids are looked up by
 * name through RUtil or through the generated R class. The three text views are bound right after
 * inflation. The setTitleTextInfo overloads fill in or hide the title and resolution, and
 * showTitle toggles the bar, refreshes the clock text and picks a background.
 */
package com.ixraren.ottplayer.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixraren.ottplayer.R;
import com.ixraren.ottplayer.app.AppConfig;
import com.ixraren.ottplayer.util.RUtil;
import com.ixraren.ottplayer.util.TimeUtil;
import com.ixraren.ottplayer.widget.DTextView;

public class StandardPlayerTitleBar extends RelativeLayout {
    private DTextView timeTx;
    private DTextView titleTV;
    private DTextView resolutionTextView;

    public StandardPlayerTitleBar(Context context) {
        this(context, null);
    }

    public StandardPlayerTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once on every construction path.
     */
    public StandardPlayerTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if(AppConfig.config.useReflectResource) {
            // Inflating with this as root and attach set to true adds the layout's views as
            // children, which initView then finds by id.
            LayoutInflater.from(getContext()).inflate(RUtil.getLayoutId("ottplayer_standard_titlebar"), this, true);
        }else{
            LayoutInflater.from(getContext()).inflate(R.layout.ottplayer_standard_titlebar, this, true);
        }
        // The bar cannot take focus, so focus navigation passes over it.
        setFocusable(false);
        setFocusableInTouchMode(false);
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void initView() {
        if(AppConfig.config.useReflectResource) {
            timeTx = (DTextView) findViewById(RUtil.getId("time_tx"));
            titleTV = (DTextView) findViewById(RUtil.getId("player_title"));
            resolutionTextView = (DTextView) findViewById(RUtil.getId("player_resolution"));
        }else{
            timeTx = (DTextView) findViewById(R.id.time_tx);
            titleTV = (DTextView) findViewById(R.id.player_title);
            resolutionTextView = (DTextView) findViewById(R.id.player_resolution);
        }
    }

    public void setTitleTextInfo(String videoname, String pubname,String resolution) {
        // The title shows if either name is non-empty, joined by two spaces with null parts
        // treated as empty text, so videoname "A" and pubname null give "A  ".
        if (!TextUtils.isEmpty(videoname) || !TextUtils.isEmpty(pubname)) {
            titleTV.setText((videoname == null ? "" : videoname)+"  "+(pubname == null ? "" : pubname));
            titleTV.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the
            // neighbouring views do not shift.
            titleTV.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(resolution)) {
            resolutionTextView.setVisibility(View.VISIBLE);
            resolutionTextView.setText(resolution);
        } else {
            resolutionTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 显示或隐藏播放器标题栏
     *
     * @param isShow true：显示，false：隐藏
     */
    public void showTitle(boolean isShow, boolean isFocus) {
        // Within this class the clock text is set only here, to the time of the latest showTitle
        // call.
        setVisibility(isShow ? VISIBLE : INVISIBLE);
        // The title's selected state follows the bar's visibility.
        titleTV.setSelected(isShow);
        timeTx.setText(TimeUtil.getTimeShortHm());
        // A focused bar gets the translucent black background through whichever resource lookup
        // path is configured; otherwise the background is transparent.
        if (isFocus) {
            if(AppConfig.config.useReflectResource) {
                setBackgroundResource(RUtil.getColorId("black_80transparent"));
            }else{
                setBackgroundResource(R.color.black_80transparent);
            }
        } else {
            setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getHandler() != null)
            getHandler().removeCallbacksAndMessages(this);
    }

    public void setTitleTextInfo(String videoname,String resolution) {
        // Unlike the three-argument form, the title here uses only videoname, and an empty name
        // hides it.
        if (!TextUtils.isEmpty(videoname)) {
            titleTV.setText(videoname);
            titleTV.setVisibility(VISIBLE);
        } else {
            titleTV.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(resolution)) {
            resolutionTextView.setVisibility(View.VISIBLE);
            resolutionTextView.setText(resolution);
        } else {
            resolutionTextView.setVisibility(View.INVISIBLE);
        }
    }
}
