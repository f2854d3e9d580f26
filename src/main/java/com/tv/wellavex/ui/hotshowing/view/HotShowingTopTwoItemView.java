/*
 * Card in the header's horizontal list, one per featured movie when there are several. setData
 * copies the twoPic flag and the entity. bindData then chooses the poster and either loads or
 * clears the second poster view. Focus puts a colored background behind the card, zooms it by 1.05
 * and moves the second poster. OK logs a statistic before opening the cinema detail page.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;

import app.net.StatisticsApi;
import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;
import app.util.DrawableFactory;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;

public class HotShowingTopTwoItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {
    public ImageView secondPosterView, posterView;
    public View rootView, background;

    public HotShowingMovieEntity model;
    public boolean twoPic;

    public HotShowingTopTwoItemView(Context context) {
        super(context);
        initView();
    }
    public HotShowingTopTwoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotShowingTopTwoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // rootView is the inflated layout; the two ImageViews are looked up in it, while
        // background is found from this view.
        rootView = inflateLayout(R.layout.view_hot_showing_top_two);
        // Clipping is off for both children and padding, so the zoomed second poster can extend
        // outside the card.
        setClipChildren(false);
        setClipToPadding(false);
        posterView = (ImageView) rootView.findViewById(R.id.hot_showing_artical);
        secondPosterView = (ImageView) rootView.findViewById(R.id.hot_showing_artical_1);
        background = findViewById(R.id.background);
        ScreenScaler.scaleViewTree(rootView);
        this.setKsBaseFocusInterface(this);
    }

    public final void bindData() {
        String url=model.getPic();
        // With twoPic true, the poster comes from getPic3 and the second poster from getPic2; with
        // false, the poster comes from getPic.
        if(twoPic){
            url=model.getPic3();
            ImageLoader.load(model.getPic2(),secondPosterView);
        } else {
            // Cards are recycled, so this clear stops a card reused for a single-picture movie
            // from still showing the previous movie's second poster.
            ImageLoader.clear(getContext(), secondPosterView);
        }
        ImageLoader.loadWithPlaceholder(url,posterView,R.drawable.item_four_default_1);
    }

    /**
     * twoPic and model must both be set before bindData reads them.
     */
    public void setData(HotShowingTopVM vm) {
        this.twoPic=vm.isTwoPic();
        model = vm.getModel();
        bindData();
    }

    @Override
    public void onFocusGained() {
        // A new solid color drawable is built on each focus gain; onFocusLost replaces it with
        // color 0, which is fully transparent.
        Drawable focusDrawable = DrawableFactory.createColorDrawable(getContext(), Color.parseColor("#F0C41C"));
        BackgroundUtil.setBackground(background, focusDrawable);
        ScaleAnimUtil.scaleUp(this, 1.05f);
        // The second poster zooms by the same 1.05 with offsets 0 and -12; onFocusLost reverses it
        // with the same values.
        ScaleAnimUtil.scaleUpWithOffset(secondPosterView, 1.05f, 0, -12);
    }

    @Override
    public void onFocusLost() {
        Drawable drawableTrans = DrawableFactory.createColorDrawable(getContext(), 0);
        BackgroundUtil.setBackground(background, drawableTrans);
        ScaleAnimUtil.scaleDown(this, 1.05f);
        ScaleAnimUtil.scaleDownWithOffset(secondPosterView, 1.05f, 0, -12);
    }

    @Override
    public boolean onOkKey() {
        // Statistic code "1000" with the movie's ixid is sent before the detail page opens.
        StatisticsApi.sendMainStatistic(String.valueOf(1000), null, model.getIxid(), this);
        CinemaDetailActivity.start(getContext(), model.getId());
        return true;
    }

}
