/*
 * Single large card used when the header has exactly one featured movie. setData copies the twoPic
 * flag and the movie entity, then bindData picks the images. Focus zooms the card by 1.039, swaps
 * the shadow drawable on the second poster view and zooms the icon separately. OK logs a statistic
 * and then opens the movie's cinema detail page.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellavex.provider.dal.net.http.entity.hotshowing.HotShowingMovieEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;

import app.net.StatisticsApi;
import unnamed.ScaleAnimUtil;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.util.view.BackgroundUtil;

public class HotShowingTopOneItemView extends KSBaseView implements KSBaseView.FocusCallback {
    public ImageView posterView, secondPosterView,iconView;
    public HotShowingMovieEntity movieEntity;
    public boolean twoPic;

    public HotShowingTopOneItemView(Context context) {
        super(context);
        initView();
    }
    public HotShowingTopOneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotShowingTopOneItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View view = inflateLayout(R.layout.view_hot_showing_top_one);
        // Keeps the zoomed card and the moved icon from being clipped.
        setClipChildren(false);
        posterView = (ImageView) view.findViewById(R.id.hot_showing_one_artical);
        secondPosterView = (ImageView) view.findViewById(R.id.hot_showing_one_artical_1);
        iconView=(ImageView) view.findViewById(R.id.hot_showing_one_icon);
        ScreenScaler.scaleViewTree(view);

        this.setKsBaseFocusInterface(this);
    }

    public final void bindData() {
        String url=movieEntity.getPic();
        // With twoPic true, the poster shows getPic3 and the icon shows getPic2; with false, only
        // the poster loads, from getPic.
        if(twoPic){
            url=movieEntity.getPic3();
            ImageLoader.load(movieEntity.getPic2(),iconView);
        }
        ImageLoader.loadWithPlaceholder(url,posterView,R.drawable.item_four_default);
    }

    public void setData(HotShowingTopVM vm) {
        // twoPic must be set before bindData, which reads it.
        this.twoPic=vm.isTwoPic();
        this.movieEntity = vm.getModel();
        bindData();
    }

    @Override
    public void onFocusGained() {
        ScaleAnimUtil.scaleUp(this, 1.039f);
        BackgroundUtil.setBackgroundResource(secondPosterView, R.drawable.detail_shadow_top);
        // The icon zooms by 1.042 with offsets 0 and -12; onFocusLost passes the same values to
        // return it.
        ScaleAnimUtil.scaleUpWithOffset(iconView,1.042f,0,-12);
    }

    @Override
    public void onFocusLost() {
        ScaleAnimUtil.scaleDown(this, 1.039f);
        BackgroundUtil.setBackgroundResource(secondPosterView, R.drawable.detail_shadow);
        ScaleAnimUtil.scaleDownWithOffset(iconView,1.042f,0,-12);
    }

    @Override
    public boolean onOkKey() {
        // The statistic is sent before the detail page is started.
        StatisticsApi.sendMainStatistic(String.valueOf(1000), null, movieEntity.getIxid(), this);
        CinemaDetailActivity.start(getContext(), movieEntity.getId());
        return true;
    }

}
