/*
 * Binds a PayRecordItemSingleBuyData model to a PayRecordSingleItemView, fetching the view model
 * from the shared adapter at the row's sub-source position.
 */
package app.payrecord.feed.item.single;

import android.view.ViewGroup;

import app.payrecord.feed.item.PayRecordFeedItemAdapter;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemSingleBuyData;
import com.tv.wellavex.ui.pay.record.adapter.single.PayRecordSingleItemView;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

public class SingleItemViewHolder extends BaseViewHolder {
  public final PayRecordFeedItemAdapter feedAdapter;

  public SingleItemViewHolder(ViewGroup parent, PayRecordFeedItemAdapter adapter) {
    super(new PayRecordSingleItemView(parent.getContext()));
    this.feedAdapter = adapter;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
    // A null view model returns early and leaves the view unchanged.
    PayRecordFeedItemVM vm = feedAdapter.getItem(seizePosition.getSubSourcePosition());
    if (vm == null) {
      return;
    }

    // Any model that is not PayRecordItemSingleBuyData throws ClassCastException here, so this
    // holder must only be used for rows of that type.
    final PayRecordItemSingleBuyData model = (PayRecordItemSingleBuyData) vm.getModel();
    ((PayRecordSingleItemView) viewHolder.itemView).setData(model);
  }
}
