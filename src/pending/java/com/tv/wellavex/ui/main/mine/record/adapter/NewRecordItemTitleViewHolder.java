/*
 * Renders the title line above a record row, as a white 42-size GonTextView. The text comes from
 * the feed found at the holder's outer position in the shared FeedDataSource.
 */
package com.tv.wellavex.ui.main.mine.record.adapter;

import android.view.ViewGroup;

import com.dalsaria.gonzalez.view.GonTextView;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.ui.main.mine.record.vm.NewRecordItemFeed;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.FeedDataSource;
import com.ixraren.base.util.ResourceHelper;

public class NewRecordItemTitleViewHolder extends BaseViewHolder {

    public final GonTextView titleView;

    public final FeedDataSource feedSource;

    public NewRecordItemTitleViewHolder(ViewGroup parent, FeedDataSource feedSource) {
        super(new GonTextView(parent.getContext()));

        this.feedSource = feedSource;
        titleView = (GonTextView) itemView;
        titleView.setGonTextSize(42);
        titleView.setTextColor(ResourceHelper.getColor(R.color.white));
        // The negative bottom margin pulls the following row 20 units closer to the title.
        titleView.setGonMarginBottom(-20);
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        NewRecordItemFeed feed = feedSource.getFeed(seizePosition.getSubSourcePosition());

        // With no feed the previous text stays, which matters when the holder is reused.
        if (feed == null) return;

        titleView.setText(feed.getTitleName());
    }
}
