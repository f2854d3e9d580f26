/*
 * Turns one feed row into a horizontal recycler of people cells. The constructor sets up the
 * recycler and an inner MultiTypeAdapter whose only factory reads items back from that same
 * adapter. On bind the row pulls the PlayDetailItemPeople list from its feed item, puts it into
 * the inner adapter and refreshes the adapter.
 */
package app.video.detail.people;

import android.view.ViewGroup;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemPeople;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.video.detail.view.BasePeopleItemView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

import app.adapter.MultiTypeAdapter;
import app.autosize.ScreenScaler;
import app.base.list.SingleItemAdapter;
import app.video.detail.adapter.PlayDetailFeedList;
import app.adapter.BaseViewHolder;

public class PeopleListViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter<PlayDetailItemPeople> adapter;
    public final PlayDetailFeedList feedSource;

    public PeopleListViewHolder(ViewGroup parent, PlayDetailFeedList feedSource, final BasePeopleItemView.OnPeopleItemClickListener listener) {
        super(new DalsariaHorizontalRecyclerView(parent.getContext()));
        this.feedSource = feedSource;
        final DalsariaHorizontalRecyclerView horizontalRecyclerView = (DalsariaHorizontalRecyclerView) itemView;
        horizontalRecyclerView.setClipToPadding(false);
        horizontalRecyclerView.setClipChildren(false);
        // Uses 320 instead of 300 for this dimension when the context is KSMainActivity.
        ScreenScaler.setScaledLayout(horizontalRecyclerView, -1, parent.getContext() instanceof KSMainActivity ? 320 : 300, 0, 0, 114, 0);
        horizontalRecyclerView.setItemMargin(ScreenScaler.getWidthPixels(64));
        adapter = new MultiTypeAdapter<>();
        // every item in this row uses the single people view type
        adapter.setTypeMapper(item -> -214340);
        // Passes this adapter to the factory as the data source, so each PeopleViewHolder reads
        // its person from the list set in bind.
        adapter.registerFactory(-214340, new PeopleHolderFactory(itemView.getContext(), adapter, listener));
        // The recycler is given the wrapping adapter, not the MultiTypeAdapter itself.
        SingleItemAdapter singleItemExtensionAdapter = SingleItemAdapter.of(adapter);
        adapter.registerAttachListener(horizontalRecyclerView);
        horizontalRecyclerView.setAdapter(singleItemExtensionAdapter);
    }

    @Override
    public void bind(BaseViewHolder source, SeizePosition seizePosition) {
        PlayDetailFeedVM feedVM = feedSource.getItemOrNull(seizePosition.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }

        List<PlayDetailItemPeople> peopleList = feedVM.getItemList(PlayDetailItemPeople.class);
        // Replaces the whole people list on each bind, then calls notifyChanged so the inner
        // recycler redraws the new set.
        adapter.setItems(peopleList);
        adapter.notifyChanged();
    }
}
