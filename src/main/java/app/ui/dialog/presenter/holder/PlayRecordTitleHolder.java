/*
 * Shows the heading of a play-record group. A GonTextView is styled once in the constructor. Each
 * bind fills it with the title name of the NewRecordItemFeed at the holder's sub-source position
 * in the shared feed adapter.
 */
package app.ui.dialog.presenter.holder;

import android.view.ViewGroup;

import com.dalsaria.gonzalez.view.GonTextView;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.ui.main.mine.record.vm.NewRecordItemFeed;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.ui.dialog.presenter.feed.PlayRecordFeedAdapter;
import app.util.ResourceUtil;

import d.p.c.SeizeHolder;
import app.adapter.BaseViewHolder;

public class PlayRecordTitleHolder extends BaseViewHolder {

    public final GonTextView titleView;
    public final PlayRecordFeedAdapter feedAdapter;

    public PlayRecordTitleHolder(ViewGroup parent, PlayRecordFeedAdapter feedAdapter) {
        super(new GonTextView(parent.getContext()));
        this.feedAdapter = feedAdapter;
        titleView = (GonTextView) super.itemView;
        titleView.setGonTextSize(42);
        titleView.setTextColor(ResourceUtil.getColorSafe(R.color.white));
        // The negative bottom margin draws the following row closer to the heading.
        titleView.setGonMarginBottom(-20);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition seizePosition) {
        NewRecordItemFeed item = feedAdapter.getItemOrNull(seizePosition.getSubSourcePosition());
        // When no feed is found, the text is not cleared, so a recycled holder keeps its earlier
        // title.
        if (item == null)return;

        titleView.setText(item.getTitleName());
    }
}
