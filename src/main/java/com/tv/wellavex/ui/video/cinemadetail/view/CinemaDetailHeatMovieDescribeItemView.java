/*
 * Shows a film's director, cast and description from the intro part of a CinemaMovieDetailComb,
 * and on the OK key opens a blurred PlotIntroDialog with the three fields in full.
 * setHeatMovieDescribeInfo stores the intro in introComb, which onOkKey later reads. The view
 * registers itself as its focus callback, and both callback methods do nothing.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieIntroComb;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import app.detail.plot.PlotIntroDialog;
import unnamed.StatisticsManager;

/**
 * 描述：详情页面-热门电影-影片简介的ItemView
 */
public class CinemaDetailHeatMovieDescribeItemView extends KSFocusBaseView implements KSBaseView.FocusCallback
{

    public TextView directorView;
    public TextView descView;
    public TextView actorView;

    public CinemaMovieIntroComb introComb;

    public CinemaDetailHeatMovieDescribeItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public CinemaDetailHeatMovieDescribeItemView(Context context)
    {
        super(context);
        initView();
    }

    public final void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.item_other_cinema_movie_desc, this);
        directorView = (TextView)findViewById(R.id.movie_desc_director);
        actorView = (TextView)findViewById(R.id.movie_desc_actor);
        descView = (TextView)findViewById(R.id.movie_desc);
        setKsBaseFocusInterface(this);
    }

    public void setHeatMovieDescribeInfo(CinemaMovieDetailComb detailComb)
    {
        if (detailComb == null)
            return;
        // introComb is overwritten before its null check. A comb without an intro therefore clears
        // the stored one and disables onOkKey, while the old text stays on screen.
        introComb = detailComb.getIntroComb();
        if (introComb == null)
            return;
        directorView.setText(introComb.getDirector());
        actorView.setText(introComb.getActor());
        // All whitespace is stripped for this short display, so "a b\nc" shows as "abc"; the
        // dialog built in onOkKey uses the unstripped text.
        descView.setText(introComb.getDesc().replaceAll("\\s*", ""));
    }

    @Override
    public boolean onOkKey()
    {
        // Needs introComb set by setHeatMovieDescribeInfo first; while it is null, the key is not
        // handled.
        if (introComb == null)
            return false;
        String desc = "导演: " + introComb.getDirector() + "\n" + "演员: " + introComb.getActor() + "\n" + "简介: " + introComb.getDesc();
        StatisticsManager.getInstance().onEvent("click_detail_moreinfo");
        PlotIntroDialog dialog = new PlotIntroDialog(getContext(), "", desc);
        // The cast requires the view's context to be an Activity; startBlur gets it before the
        // dialog is shown.
        dialog.startBlur((Activity)getContext());
        dialog.show();
        return true;
    }

    @Override
    public void onFocusGained() {}

    @Override
    public void onFocusLost() {}
}
