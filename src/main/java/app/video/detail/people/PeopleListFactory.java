/*
 * Builds people-list rows for the detail feed. Each row holder gets the shared feed list and the
 * people click listener, which it passes on to its own inner cells.
 */
package app.video.detail.people;

import android.content.Context;
import android.view.ViewGroup;

import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView;

import app.adapter.ViewHolderFactory;
import app.video.detail.adapter.PlayDetailFeedList;
import app.adapter.BaseViewHolder;

public class PeopleListFactory extends ViewHolderFactory {
    public final PlayDetailFeedList feedSource;
    public final BasePeopleItemView.OnPeopleItemClickListener listener;

    public PeopleListFactory(Context context, PlayDetailFeedList feedSource, BasePeopleItemView.OnPeopleItemClickListener listener) {
        super(context);
        this.feedSource = feedSource;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent) {
        return new PeopleListViewHolder(parent, feedSource, listener);
    }
}
