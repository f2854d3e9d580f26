/*
 * Builds episode rows for the multi-type list. Each EpisodeViewHolder it creates gets the same
 * PlayDetailFeedList, from which the holder reads its feed item when bound.
 */
package app.video.detail.episode;

import android.content.Context;
import android.view.ViewGroup;

import app.adapter.ViewHolderFactory;
import app.video.detail.adapter.PlayDetailFeedList;
import app.adapter.BaseViewHolder;

public class EpisodeHolderFactory extends ViewHolderFactory {
    public final PlayDetailFeedList feedSource;

    public EpisodeHolderFactory(Context context, PlayDetailFeedList feedSource) {
        super(context);
        this.feedSource = feedSource;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent) {
        return new EpisodeViewHolder(parent, feedSource);
    }
}
