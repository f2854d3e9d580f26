/*
 * Shows a horizontal row of actors. initView inflates the row layout into this view, turns off
 * child and padding clipping on both the list and this container, attaches a DetailItemAdapter
 * built for the given type, and scales the inflated tree to the screen. setActorsData then wraps
 * the actor list in a BaseDetailData and hands it, the click listener and the list to that
 * adapter.
 */
package com.tv.wellavex.ui.video.cinemadetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellavex.provider.dal.net.http.entity.video.detail.MovieActorEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.video.detail.model.BaseDetailData;
import com.tv.wellavex.ui.video.detail.view.DetailActorsView;

import java.util.List;

import app.autosize.ScreenScaler;
import app.video.detail.adapter.DetailItemAdapter;

/**
 * 描述：演员合集
 */
public class CinemaActorView extends RelativeLayout
{

    public DalsariaHorizontalRecyclerView recyclerView;
    public DetailItemAdapter             adapter;


    public CinemaActorView(Context context, int type)
    {
        super(context);
        initView(type);
    }

    /**
     * This constructor does not call initView, so recyclerView and adapter stay null until
     * initView is called; setActorsData needs both of them.
     */
    public CinemaActorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public final void initView(int type)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.include_cinema_actor, this);
        recyclerView = (DalsariaHorizontalRecyclerView)findViewById(R.id.include_rv_actor);
        recyclerView.setHorizontalMargin(48);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        adapter = new DetailItemAdapter(getContext(), type);
        recyclerView.setAdapter(adapter);
        ScreenScaler.scaleViewTree(view);
    }

    public void setActorsData(List<MovieActorEntity> actorEntities, DetailActorsView.OnActorClickListener listener)
    {
        BaseDetailData data = new BaseDetailData();
        data.setMovieActorses(actorEntities);
        adapter.setActorListener(listener);
        adapter.setData(data);
        adapter.setParentView(recyclerView);
    }

}
