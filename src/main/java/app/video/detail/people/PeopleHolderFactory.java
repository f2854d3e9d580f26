/*
 * Builds people cells for the horizontal people row. Each PeopleViewHolder gets the same
 * MultiTypeAdapter as its item source, plus the click listener.
 */
package app.video.detail.people;

import android.content.Context;
import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemPeople;
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView;

import app.adapter.MultiTypeAdapter;
import app.adapter.ViewHolderFactory;
import app.adapter.BaseViewHolder;

public class PeopleHolderFactory extends ViewHolderFactory {
    public final MultiTypeAdapter<PlayDetailItemPeople> peopleSource;
    public final BasePeopleItemView.OnPeopleItemClickListener listener;

    public PeopleHolderFactory(Context context, MultiTypeAdapter<PlayDetailItemPeople> peopleSource, BasePeopleItemView.OnPeopleItemClickListener listener) {
        super(context);
        this.peopleSource = peopleSource;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createHolder(ViewGroup parent) {
        // The adapter passed in is the one that holds the row's people, so a holder reads its item
        // from it by position.
        return new PeopleViewHolder(parent, peopleSource, listener);
    }
}
