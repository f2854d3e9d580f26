/*
 * Binds a PayRecordItemFitData model to a PayRecordFitItemView, taking the view model from the
 * shared adapter at the row's sub-source position.
 */
package app.payrecord.feed.item.fit;

import android.view.ViewGroup;

import app.payrecord.feed.item.PayRecordFeedItemAdapter;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemFitData;
import com.tv.wellavex.ui.pay.record.adapter.fit.PayRecordFitItemView;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

public class FitItemViewHolder extends BaseViewHolder {
  public final PayRecordFeedItemAdapter feedAdapter;

  public FitItemViewHolder(ViewGroup parent, PayRecordFeedItemAdapter adapter) {
    super(new PayRecordFitItemView(parent.getContext()));
    this.feedAdapter = adapter;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
    // The sub-source position indexes this adapter's items; a null view model returns early and
    // leaves the view unchanged.
    PayRecordFeedItemVM vm = feedAdapter.getItem(seizePosition.getSubSourcePosition());
    if (vm == null) {
      return;
    }

    // The cast assumes the item at this position is PayRecordItemFitData; any other model throws
    // ClassCastException.
    final PayRecordItemFitData model = (PayRecordItemFitData) vm.getModel();
    ((PayRecordFitItemView) viewHolder.itemView).setData(model);
  }
}
