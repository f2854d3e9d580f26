/*
 * Builds title rows for the detail feed. Each TitleViewHolder it creates shares this factory's
 * PlayDetailFeedList for looking up its feed item.
 */
package app.video.detail.title;

import android.content.Context;
import android.view.ViewGroup;

import app.adapter.ViewHolderFactory;
import app.video.detail.adapter.PlayDetailFeedList;
import app.adapter.BaseViewHolder;

public class TitleHolderFactory extends ViewHolderFactory {
    public PlayDetailFeedList feedSource;

    public TitleHolderFactory(Context context, PlayDetailFeedList feedSource) {
        super(context);
        this.feedSource = feedSource;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent) {
        return new TitleViewHolder(parent, feedSource);
    }
}
