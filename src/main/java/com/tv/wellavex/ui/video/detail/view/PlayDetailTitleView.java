/*
 * Shows a title line and a subtitle line on the play detail page: every constructor calls
 * initView, which inflates the layout into this view and keeps the two text views that setTitle
 * and setSubTitle write to.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.baseView.KSConstraintLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;

/**
 * 播放详情页面标题View
 */
public class PlayDetailTitleView extends KSConstraintLayout {

    public TitleTextView titleView;

    public KSTextViewRemovePadding subTitleView;

    public PlayDetailTitleView(Context context) {
        super(context);
        initView();
    }

    public PlayDetailTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Clipping is turned off so children can draw past this view's bounds, and focusability is
     * turned off so this container does not take focus.
     */
    public final void initView() {
        setClipToPadding(false);
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(2131427654, this);
        titleView = (TitleTextView) findViewById(2131231145);
        subTitleView = (KSTextViewRemovePadding) findViewById(2131231144);
        setFocusable(false);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
