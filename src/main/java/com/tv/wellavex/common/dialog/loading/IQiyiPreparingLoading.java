/*
 * Builds a full-screen transition panel by inflating a fixed layout into this relative layout. It
 * keeps references to the title, the tip and two bar views, and gives both bars glow backgrounds.
 * setScale then resizes the title and places the other three child views from one scale factor,
 * and setTitle changes the title text.
 */
package com.tv.wellavex.common.dialog.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;

import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;

/**
 * 播放页面过渡动画
 */

public class IQiyiPreparingLoading extends KSRelativeLayout {

    public KSView topBar, sideBar;
    public KSTextViewRemovePadding titleView, tipView;
    /**
     * Starts at 650 and is replaced by setScale. In this class it is read only there, as the top
     * bar's width.
     */
    public int barWidth = 650;

    public IQiyiPreparingLoading(Context context) {
        this(context, null);
    }

    public IQiyiPreparingLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IQiyiPreparingLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // -1 is the value of LayoutParams.MATCH_PARENT in both dimensions, and centred gravity
        // then places the inflated content in the middle.
        ScreenScaler.setLayoutSize(this, -1, -1);
        setGravity(Gravity.CENTER);
        View rootView = View.inflate(getContext(), R.layout.layout_preparingbackground, this);
        KSRelativeLayout main = rootView.findViewById(R.id.root_layout);
        titleView = rootView.findViewById(R.id.title);
        topBar = rootView.findViewById(R.id.iqiyi_top_bar);
        sideBar = rootView.findViewById(R.id.iqiyi_side_bar);
        tipView = rootView.findViewById(R.id.tip);
        BackgroundUtil.setBackground(topBar, R.drawable.bg_textview_glow);
        BackgroundUtil.setBackground(sideBar, R.drawable.bg_textview_glow_side);
    }

    public void setScale(float scale){
        // Example: a scale of 1.5 gives a top bar 604 wide and a title of 525 by 180. The
        // arguments follow the width, height, left, top order seen in LoadingView.addToParent, and
        // the 2, 0 and 10 values stay unscaled.
        barWidth = (int)(403*scale);
        ScreenScaler.setLayoutSize(titleView,(int)(350*scale),(int)(120*scale));

        ScreenScaler.setLayoutMargins(topBar,barWidth,2,0,10);
        ScreenScaler.setLayoutMargins(sideBar,(int)(70*scale),2,0,10);
        ScreenScaler.setLayoutMargins(tipView,(int)(344*scale),(int)(35*scale),0,10);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
