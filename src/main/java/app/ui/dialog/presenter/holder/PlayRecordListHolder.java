/*
 * Builds one horizontal row of play records. The holder inflates a horizontal recycler view and
 * gives it a focus-aware adapter of PlayRecordItemVM wrapped in a SingleItemAdapter. On each bind
 * it replaces that adapter's items with the view models of the NewRecordItemFeed at its position.
 * Every cell in the row is a PlayRecordItemHolder reading from the same inner adapter.
 */
package app.ui.dialog.presenter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.main.mine.record.vm.NewRecordItemFeed;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.autosize.ScreenScaler;
import app.base.list.FocusAwareAdapter;
import app.base.list.SingleItemAdapter;
import app.ui.dialog.presenter.feed.PlayRecordFeedAdapter;

import d.p.c.SeizeHolder;
import app.adapter.BaseViewHolder;
import app.adapter.ViewHolderFactory;

import java.util.List;

public class PlayRecordListHolder extends BaseViewHolder {

    // 内部元素的Adapter
    public final FocusAwareAdapter<PlayRecordItemVM> itemAdapter;
    public final PlayRecordFeedAdapter feedAdapter;

    public PlayRecordListHolder(ViewGroup parent, PlayRecordFeedAdapter feedAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(2131427633, null, true));
        this.feedAdapter = feedAdapter;
        final DalsariaHorizontalRecyclerView itemView = (DalsariaHorizontalRecyclerView) super.itemView;
        itemView.setFocusScrollStrategy(1);
        // The height of 438 and the item margin of 30 both go through ScreenScaler, so they scale
        // with the screen.
        ScreenScaler.setScaledLayout(itemView, -1, 438, 0, 0, 0, 0);
        itemView.setItemMargin(ScreenScaler.scaleWidth(30));

        itemAdapter = new FocusAwareAdapter<>();
        // Every view model maps to the same type key, so every cell comes from the factory
        // registered under that key; the two values must match.
        itemAdapter.setTypeMapper(vm -> -214340);
        itemAdapter.registerFactory(-214340, new ViewHolderFactory(parent.getContext()) {
            @Override
            public BaseViewHolder createHolder(ViewGroup group) {
                // The cell is given itemAdapter rather than the feed adapter, so its positions are
                // looked up within this row's list.
                return new PlayRecordItemHolder(parent, itemAdapter);
            }
        });
        SingleItemAdapter singleItemAdapter = SingleItemAdapter.of(itemAdapter);
        itemAdapter.registerAttachListener(itemView);
        itemView.setAdapter(singleItemAdapter);
    }

    @Override
    public void a(SeizeHolder holder, SeizePosition seizePosition) {
        NewRecordItemFeed item = feedAdapter.getItemOrNull(seizePosition.getSubSourcePosition());
        // A missing feed leaves the inner adapter holding the previous row's items.
        if (item == null)return;
        List<PlayRecordItemVM> vmList = item.getVmList();
        // The whole list is swapped and fully notified on each bind, so a recycled row shows the
        // new feed's records.
        itemAdapter.setItems(vmList);
        itemAdapter.notifyDataSetChanged();
    }
}
