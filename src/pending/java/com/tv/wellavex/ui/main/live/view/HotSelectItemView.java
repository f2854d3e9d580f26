/*
 * Shows one program-list entry: a time, title, icon and poster between left and right arrow
 * images, with the arrows hidden at the first and last positions. Callers set the position flags
 * and then call setData, which binds the text, loads the poster and applies the arrow visibility.
 * Focus changes go through updateFocusState, which scales the focus area, attaches or removes a
 * shared focus background and switches text size, colour and icon. OK reports and records
 * statistics and then launches the item's view4 target.
 */
package com.tv.wellavex.ui.main.live.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.ottplayer.R;
import com.tv.wellavex.bean.HomeItemHotSelectData;
import com.tv.wellavex.common.view.baseView.KSBaseView;

import unnamed.FocusHelper;
import unnamed.DrawableFactory;
import unnamed.DrawableUtil;
import unnamed.PlayRecorder;
import unnamed.PosterLoader;
import unnamed.ActivityLauncher;
import unnamed.ScaleAnimUtil;
import unnamed.StatParams;
import unnamed.StatisticsManager;
import app.anim.ViewUtil;

/**
 * 节目列表的itemView
 */

public class HotSelectItemView extends KSBaseView implements KSBaseView.KsBaseFocusInterface {

    public RelativeLayout focusLayout;
    public TextView timeText;
    public ImageView icon;
    public TextView titleText;
    public ImageView posterImage;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public View focusBackground;
    public HomeItemHotSelectData data;

    public HotSelectItemView(Context context) {
        super(context);
        initView();
        this.setKsBaseFocusInterface(this);
    }

    /* * ItemView的布局 */
    public final void initView() {

        inflateLayout(2131427371);
        focusLayout = (RelativeLayout) findViewById(R.id.rl_poster_info);
        RelativeLayout posterLayout = (RelativeLayout) findViewById(R.id.rl_live_poster_layout);
        timeText = (TextView) findViewById(R.id.tv_time);
        icon = (ImageView) findViewById(R.id.iv_task_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        posterImage = (ImageView) findViewById(R.id.iv_live_poster);
        leftArrow = (ImageView) findViewById(R.id.iv_left_arrow);
        rightArrow = (ImageView) findViewById(R.id.iv_right_arrow);
        ViewUtil.setSize(posterImage, 150, LayoutParams.MATCH_PARENT);
        ViewUtil.setSize(posterLayout, 286, 325);
        ViewUtil.setSizeAndPosition(timeText, -1, -2, 0, 26);
        ViewUtil.setTextSize(timeText, 26);
        ViewUtil.setSizeAndPosition(icon, 25, 25, 128, 75);
        ViewUtil.setSizeAndPosition(titleText, -1, -2, 0, 111);
        ViewUtil.setTextSize(titleText, 26);
        timeText.setTextColor(Color.parseColor("#66eeeeee"));
        titleText.setTextColor(Color.parseColor("#66eeeeee"));

        ViewUtil.setSizeAndPosition(leftArrow, 132, 3, 0, 85);
        ViewUtil.setSizeAndPosition(rightArrow, 136, 3, 153, 85);

        ViewUtil.setSizeAndPosition(focusLayout, 164, 164, 0, 154);
        ViewUtil.setSizeAndPosition(posterImage, 150, 150, 0, 0);

        // Created once and reused. updateFocusState attaches it to focusLayout only while the
        // entry is focused.
        focusBackground = new View(getContext());
        focusBackground.setBackgroundDrawable(DrawableFactory.createFocusDrawable(getContext()));
    }

    //是否是节目列表的第一个条目
    public boolean firstPositionItem = false;
    /* * 是否是节目列表的最后一个条目 */
    public boolean endPositionItem = false;
    /* * ItemView的显示状态 */
    public void updateArrowVisibility() {
        // The first item hides the left arrow and the last hides the right arrow; an item that is
        // both hides both.
        leftArrow.setVisibility(firstPositionItem ? INVISIBLE: VISIBLE);
        rightArrow.setVisibility(endPositionItem ? INVISIBLE: VISIBLE);
    }

    public void setData(HomeItemHotSelectData data) {
        // Null data is ignored and the previous data stays. onEnterKey reads data, so setData has
        // to run before OK is pressed.
        if (data == null) {
            return;
        }
        this.data = data;
        String time = data.getTime_format();
        timeText.setText(time);
        String movie_title = data.getMovie_title();
        titleText.setText(movie_title);
        updateArrowVisibility();
        String pic = data.getPic();
        //海报
        PosterLoader.getInstance().loadImage(pic, posterImage, 2131231104);
        DrawableUtil.setResource((View) icon, 2131231734);
    }

    public void setEndPositionItem(boolean p) {
        this.endPositionItem = p;
    }

    public void setFirstPositionItem(boolean p) {
        this.firstPositionItem = p;
    }

    @Override
    public void onFocusGained() {
        updateFocusState(true);
        updateArrowVisibility();
    }

    @Override
    public void onFocusLost() {
        updateFocusState(false);
        updateArrowVisibility();
    }

    public void updateFocusState(boolean hasFocus) {
        if (hasFocus) {
            ScaleAnimUtil.scaleUp(focusLayout, 1.08f);
            // The parent checks make repeated gains or losses harmless: the background is added at
            // most once and removed only while it is attached.
            if (focusBackground.getParent() == null) {
                focusLayout.addView(focusBackground, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        } else {
            ScaleAnimUtil.scaleDown(focusLayout, 1.08f);
            if (focusBackground.getParent() != null) {
                focusLayout.removeView(focusBackground);
            }
        }
        //焦点状态字体大小是30
        ViewUtil.setTextSize(titleText, hasFocus ? 30:26);
        ViewUtil.setTextSize(timeText, hasFocus ? 30:26);
        //焦点与非焦点状态颜色
        titleText.setTextColor(Color.parseColor(hasFocus ? "#ffffff":"#66eeeeee"));
        timeText.setTextColor(Color.parseColor(hasFocus ? "#ffffff":"#66eeeeee"));
        // The icon resource changes with focus; setData sets the same unfocused icon.
        DrawableUtil.setResource((View) icon, hasFocus ? 2131231733 : 2131231734);

    }

    /**
     * Left and right go to FocusHelper, and its result decides whether the key is consumed.
     */
    @Override public boolean onLeftKey() {
        return FocusHelper.handleLeft(this);
    }

    @Override public boolean onEnterKey() {
        //先进行统计汇报
        StatisticsManager.getInstance().report(data.getParam1());
        PlayRecorder.record(data.getIxId(), HotSelectItemView.class.getSimpleName(), new StatParams());

        ActivityLauncher.launch(getContext(), data.getView4(), data.getCatid(), data.getCatname());
        // OK is always reported as consumed.
        return true;
    }

    @Override public boolean onRightKey() {
        return FocusHelper.handleRight(this);
    }

}
