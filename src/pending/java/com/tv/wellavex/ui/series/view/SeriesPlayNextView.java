/*
 * A "play next" row bound to a title string. It inflates its child layout, gives the marquee title
 * a small right-side icon, and scales up while focused. The title scrolls horizontally only while
 * the row has focus. onFocusChanged is the only path to PlayNextListener.onPlayNext and drops
 * repeats within 500 ms, and all six key hooks are empty.
 */
package com.tv.wellavex.ui.series.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.customView.leanback.common.FocusScaleAnimator;
import com.tv.wellavex.customView.leanback.common.LeanbackRelativeLayout;
import com.tv.wellavex.view.MarqueeTextView;

/**
 * 详情界面点击 播放下一个
 */
public class SeriesPlayNextView extends LeanbackRelativeLayout<String> {

    /**
     * 图标
     */
    private ImageView icon;

    /**
     * 标题
     */
    private MarqueeTextView titleView;


    private PlayNextListener listener;

    public SeriesPlayNextView(Context context) {
        super(context);
        initView();
    }

    public SeriesPlayNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        addChildLayout(2130968812);


        icon = (ImageView) findViewById(R.id.series_play_next_icon);
        titleView = (MarqueeTextView) findViewById(R.id.series_play_next_title);
        Drawable drawable = getResources().getDrawable(2130837849);
        int width = app.autosize.ScaleFacade.scaleWidth(26);
        int height = app.autosize.ScaleFacade.scaleHeight(26);
        // setCompoundDrawables draws the drawable at its current bounds, so the bounds must be set
        // first, here to a scaled 26 by 26 square; without bounds the icon would not show.
        drawable.setBounds(0, 0, width, height);
        titleView.setCompoundDrawables(null, null, drawable, null);//只放右边
        app.autosize.ScaleFacade.scaleWidth(titleView, 500, -2);
        titleView.setCompoundDrawablePadding(app.autosize.ScaleFacade.scaleWidth(20));

        app.autosize.ScaleFacade.scaleWidth(titleView, 30.0f);

        setFocusMode(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);

    }

    @Override
    public final void onLeftKey() {

    }

    @Override
    public final void onRightKey() {

    }

    @Override
    public final void onUpKey() {

    }

    @Override
    public final void onDownKey() {

    }

    @Override
    public final void onMenuKey() {

    }

    @Override
    public final void onBackKey() {

    }

    /**
     * Starts at 0, so the first call always passes the 500 ms check.
     */
    private long lastClickTime;

    /**
     * 500ms 内的重复触发只处理一次
     */
    @Override
    public final void onFocusChanged(boolean b) {

        // Example: calls 300 and 600 ms after an accepted call are handled differently. The first
        // is skipped because 300 < 500; the second fires because a skipped call does not move
        // lastClickTime.
        if (System.currentTimeMillis() - lastClickTime >= 500) {
            lastClickTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onPlayNext();
            }
        }

    }

    @Override
    public final void bindData() {
        titleView.setText(data);
    }

    @Override
    protected final void onFocusGained() {
        FocusScaleAnimator.scaleUp(this, 1.1f);
        com.alibaba.fastjson.b.a.a(icon, 2130837823);
        titleView.setHorizontallyScrolling(true);

    }

    @Override
    protected final void onFocusLost() {
        FocusScaleAnimator.scaleDown(this, 1.1f);
        com.alibaba.fastjson.b.a.a(icon, 0);
        titleView.setHorizontallyScrolling(false);

    }

    public final void setListener(PlayNextListener listener) {
        this.listener = listener;
    }
}
