/*
 * A poster tile for a collected SearchDataBean that shows the poster, title, score badge and a VIP
 * or preview tag. init inflates item_collect, finds the child views, applies scaled sizes and
 * turns on self focus. setDataThen loads the poster, puts the title into both the normal and focus
 * title views, then refreshes the score and the tag, and hides the background when
 * ResourceUtil.getCachedFlag() is true. Focus swaps the background drawable and shows or hides the
 * bottom layout. A click opens the detail page through PlayUtils.
 */
package com.tv.wellavex.ui.main.mine.collect.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.leanback.common.LeanbackRelativeLayout;

import app.focus.ViewAnimations;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;

public class CollectItemView extends LeanbackRelativeLayout< SearchDataBean > {

    public RelativeLayout container;

    public ImageView poster;

    /**
     * Switched between a focused and a normal drawable on focus changes, and hidden entirely by
     * setDataThen when the cached flag is set.
     */
    public ImageView background;

    public TextView titleView;

    //焦点title
    public TextView focusTitleView;

    //tag
    public ImageView vipIcon;

    public TextView scoreView;

    public RelativeLayout bottomLayout;

    public CollectItemView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onMenuClick() {

    }

    @Override
    public void onLeftEdge() {

    }

    @Override
    public void onRightEdge() {

    }

    @Override
    public void onTopEdge() {

    }

    /**
     * The value from getFullscreen("3") goes through Integer.parseInt, so a non-numeric string
     * throws NumberFormatException before the detail page opens; data must also be bound.
     */
    @Override
    public void onViewClick(boolean isFast) {
        PlayUtils.openDetailPage(getContext(), data.getIs_aqyplayer(), Integer.parseInt(data.getFullscreen("3")), data.getAid(), "", "5");
    }

    @Override
    public void onBottomEdge() {

    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onFocusEnter() {
        ViewAnimations.zoomInDefault(this);
        // getDrawableSafe swaps in the focused background; onFocusLeave puts back the normal
        // variant.
        background.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.item_collect_background));
        bottomLayout.setVisibility(VISIBLE);
        ViewAnimations.noOp(focusTitleView, 62, 0, 300);
    }

    @Override
    public void onFocusLeave() {
        ViewAnimations.zoomOutDefault(this);
        background.setImageDrawable(ResourceUtil.getDrawableSafe(R.drawable.item_collect_background_normal));
        // INVISIBLE rather than GONE, so the bottom layout keeps its space while hidden.
        bottomLayout.setVisibility(INVISIBLE);
    }

    public final void init(){
        inflateLayout(R.layout.item_collect);
        initViews();
        initLayout();
        // Views are found before initLayout sizes them; the focus scale here is 1.1f, against
        // 1.05f for the subscribe tiles.
        applyFocusType(FOCUSTYPE.TYPE_SELF_GAINFOCUS, 1.1f, null, true);
    }

    public final void initViews(){
        focusTitleView = (TextView) findViewById(R.id.item_collect_focus_text);
        bottomLayout = (RelativeLayout) findViewById(R.id.item_collect_bottom_layout);
        vipIcon = (ImageView) findViewById(R.id.item_collect_vip_icon);
        container = (RelativeLayout) findViewById(R.id.item_collect_container);
        background = (ImageView) findViewById(R.id.item_collect_background);
        poster = (ImageView) findViewById(R.id.item_collect_poster);
        titleView = (TextView) findViewById(R.id.item_collect_text);

        scoreView = (TextView) findViewById(R.id.item_collect_score);
        scoreView.setGravity(Gravity.CENTER);

        //居中
        titleView.setGravity(Gravity.CENTER);
        focusTitleView.setGravity(Gravity.CENTER);
        // Adds 18 scaled width units of horizontal padding on each side so the centred title stays
        // clear of the tile edges.
        titleView.setPadding(ScaleFacade.scaleWidth(18), 0, ScaleFacade.scaleWidth(18) ,0);
    }

    public final void initLayout(){
        ScreenScaler.setLayoutSize(container, 302, 454);
        ScreenScaler.setLayoutMargins(poster, 266, 350, 18, 14);
        ScreenScaler.setLayoutSize(background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The flag changes only the title's side values passed to setScaledLayout: 12 on each side
        // when set, 18 otherwise.
        if(ResourceUtil.getCachedFlag()){
            ScreenScaler.setScaledLayout(titleView, 266, 62, 12, 0, 12, 28);
        }else{
            ScreenScaler.setScaledLayout(titleView, 266, 62, 18, 0, 18, 28);
        }

        ScreenScaler.setScaledLayout(scoreView, 52, 36, 232, 14, 18, 0);
        ScreenScaler.setScaledLayout(vipIcon, 86, 86, 18, 14, 0, 0);

        ScreenScaler.setScaledTextSize(titleView, 30);
        ScreenScaler.setScaledTextSize(focusTitleView, 30);
        ScreenScaler.setScaledTextSize(scoreView, 26);

        ScreenScaler.setScaledLayout(bottomLayout, 266, 62, 0, 0, 0, 28);
        ScreenScaler.setLayoutMargins(focusTitleView, 266, 62, 0, 0);
    }

    /**
     * vip == 1 takes precedence over prevue == 1. For example, vip 0 and prevue 1 shows the
     * preview badge, vip 1 shows the VIP badge whatever prevue is, and any other pair hides the
     * tag with GONE.
     */
    public final void updateVipIcon(){
        int vip = data.getVip();
        int previews = data.getPrevue();
        if(1 == vip){
            vipIcon.setVisibility(View.VISIBLE);
            BackgroundUtil.setBackgroundResource(vipIcon, R.drawable.default_vip_icon);
        }else if(1 == previews){
            vipIcon.setVisibility(View.VISIBLE);
            BackgroundUtil.setBackgroundResource(vipIcon, R.drawable.default_vip_preview);
        }else{
            vipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * "-1" hides the badge. An empty or null score, "0" or "0.0" shows "6.0" instead, and any
     * other string is shown as it is, so "8.5" shows "8.5" while "0.00" shows "0.00" because only
     * the two exact zero strings are matched.
     */
    public final void updateScore(){
        //评分数据  -1表示没有评分
        String score = data.getScore();
        if("-1".equals(score)){
            scoreView.setVisibility(GONE);
        }else{
            scoreView.setVisibility(VISIBLE);
            BackgroundUtil.setBackgroundResource(scoreView, R.drawable.item_score_background);
            scoreView.setTextColor(Color.parseColor("#f7a81f"));
            if(TextUtils.isEmpty(score)){
                scoreView.setText("6.0");
            }else if("0.0".equals(score) || "0".equals(score)){
                scoreView.setText("6.0");
            }else{
                scoreView.setText(score);
            }
        }
    }

    @Override
    public void setDataThen() {
        // Null data leaves the previous poster, title, score and tag in place.
        if(data == null) return;

        ImageLoader.loadImage(data.getPic(), poster);

        titleView.setText(data.getTitle());
        focusTitleView.setText(data.getTitle());

        // The score and tag are refreshed on every bind because a reused view may still show the
        // last item's badge.
        updateScore();
        updateVipIcon();

        if(ResourceUtil.getCachedFlag()){
            // Nothing shown here makes the background visible again; onFocusEnter and onFocusLeave
            // only swap its drawable.
            background.setVisibility(GONE);
        }

    }
}
