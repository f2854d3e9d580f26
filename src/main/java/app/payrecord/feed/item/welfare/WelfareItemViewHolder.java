package app.payrecord.feed.item.welfare;

import android.view.ViewGroup;

import app.payrecord.feed.item.PayRecordFeedItemAdapter;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemWelfareData;
import com.tv.wellavex.ui.pay.record.adapter.welfare.PayRecordWelfareItemView;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

/**
 * Binds one welfare pay record row, as FitItemViewHolder does for fit rows.
 */
public class WelfareItemViewHolder extends BaseViewHolder {
  public final PayRecordFeedItemAdapter feedAdapter;

  public WelfareItemViewHolder(ViewGroup parent, PayRecordFeedItemAdapter adapter) {
    super(new PayRecordWelfareItemView(parent.getContext()));
    this.feedAdapter = adapter;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
    PayRecordFeedItemVM vm = feedAdapter.getItem(seizePosition.getSubSourcePosition());
    if (vm == null) {
      return;
    }
    ((PayRecordWelfareItemView) viewHolder.itemView).setData((PayRecordItemWelfareData) vm.getModel());
  }
}
