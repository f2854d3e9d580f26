/*
 * A home-page row of short-video tiles built on KSBaseRowView with a 367 row height, a title, 26
 * item spacing and its own adapter. The adapter creates one HomeShortVideoItemView per holder and
 * gives it the statistics tag and source it holds at that moment. On bind it passes the position
 * and, when present, the entity. The row title takes the navId stored by setNavId.
 */
package com.tv.wellavex.ui.main.home.view.shortvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.home.HomeShotVideoREntity;
import com.tv.wellavex.common.view.baseView.KSBaseRowView;

/**
 * 首页短视频精品
 */

public class HomeShortReRowView extends KSBaseRowView<HomeShotVideoREntity> {

    private String navId;

    public HomeShortReRowView(Context context)
    {
        super(context);
        withRowHeight(367)
                .withTitle(true)
                .withAdapter(new ShortVideoAdapter())
                .withItemSpacing(26)
                .build();
    }

    class ShortVideoAdapter extends KSBaseRowView<HomeShotVideoREntity>.BaseRowAdapter {

        private String statsTag;
        private String statsSource;

        private ShortVideoAdapter()
        {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            HomeShortVideoItemView homeShortVideoItemView = new HomeShortVideoItemView(parent.getContext());
            // Stats values are copied only when a holder is created, so setStatisticsData must run
            // before the RecyclerView creates holders; views created earlier keep the older
            // values.
            homeShortVideoItemView.setStatisticsData(statsTag, statsSource);
            return new ItemHolder(homeShortVideoItemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            ((HomeShortVideoItemView)holder.itemView).setPosition(position);
            // The position is set even when the entity is skipped; when the entity or its view is
            // null, setData is not called and the holder keeps whatever it was showing before.
            HomeShotVideoREntity t = dataList.get(position);
            if(t != null && t.getView() != null) {
                ((HomeShortVideoItemView)holder.itemView).setData(t);
            }
        }

        @Override
        public void setStatisticsData(String statsTag, String statsSource)
        {
            this.statsTag = statsTag;
            this.statsSource = statsSource;
        }
    }

    /**
     * Uses navId from setNavId, so call setNavId first; otherwise the title is set with a null
     * navId.
     */
    public void setRowData(String title)
    {
        titleView.setTitle(navId, title);
    }

    @Override
    public void setNavId(String navId)
    {
        this.navId = navId;
    }
}
