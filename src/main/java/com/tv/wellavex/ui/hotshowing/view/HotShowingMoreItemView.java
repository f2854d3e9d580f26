/*
 * Card in the "more" row showing one extra item's poster and title. setData stores the view model
 * and loads both right away. setKsBaseFocusInterface(this) sends focus and key callbacks from the
 * base view back here: focus drives the zoom, the focus frame and the title state. OK opens the
 * item's cinema detail page and sends a statistic.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.VideoItemTitleView;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingExtraVM;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;

import app.net.StatisticsApi;
import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;
import app.util.DrawableFactory;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;

public class HotShowingMoreItemView extends KSBaseView implements KSBaseView.FocusCallback {
    public ImageView posterView;
    public VideoItemTitleView titleView;

    public HotShowingExtraVM extraVM;

    public HotShowingMoreItemView(Context context) {
        super(context);
        initView();
    }

    public HotShowingMoreItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotShowingMoreItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = inflateLayout(R.layout.card_hot_showing_more);
        ScreenScaler.scaleViewTree(view);
        posterView = (ImageView) findViewById(R.id.iv_hot_showing_artical);
        // container is declared at the end of the class; it is the view that receives the focus
        // background.
        container = (RelativeLayout) findViewById(R.id.hot_showing_more_item_container);
        titleView = (VideoItemTitleView) findViewById(R.id.hot_showing_more_item_text);
        // The title view is given a fixed height of 64.
        titleView.setTitleHeight(64);
        setKsBaseFocusInterface(this);
    }

    /**
     * Requires extraVM to be set; setData assigns it just before calling this.
     */
    public final void bindData() {
        ImageLoader.loadWithPlaceholder(extraVM.getModel().getPic(), posterView, R.drawable.item_video_default);
        titleView.setTitle(extraVM.getModel().getTitle(), "");
    }

    public void setData(HotShowingExtraVM vm) {
        this.extraVM = vm;
        bindData();
    }

    @Override
    public void onFocusGained() {
        // Scales by 1.08 on focus; onFocusLost reverses it with the same factor.
        ScaleAnimUtil.scaleUp(this, 1.08f);
        BackgroundUtil.setBackground(container, DrawableFactory.getFocusDrawable(getContext()));
        titleView.showFocusTitle();
    }

    @Override
    public void onFocusLost() {
        ScaleAnimUtil.scaleDown(this, 1.08f);
        // A null background removes the focus frame.
        BackgroundUtil.setBackground(container, null);
        titleView.hideFocusTitle();
    }

    @Override
    public boolean onOkKey() {
        // Opens the detail page by item id, then logs the click with code "1000" and the item's
        // ixid.
        CinemaDetailActivity.start(getContext(), extraVM.getModel().getId());
        StatisticsApi.sendMainStatistic(String.valueOf(1000), null, extraVM.getModel().getIxid(), this);
        return true;
    }

    public View container;
}
