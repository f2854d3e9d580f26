/*
 * Binds a PayRecordItemVideoData model to a PayRecordVideoItemView, fetching the view model from
 * the shared adapter at the row's sub-source position.
 */
package app.payrecord.feed.item.video;

import android.view.ViewGroup;

import app.payrecord.feed.item.PayRecordFeedItemAdapter;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemVideoData;
import com.tv.wellavex.ui.pay.record.adapter.video.PayRecordVideoItemView;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;
import com.wangjie.seizerecyclerview.SeizePosition;

import app.adapter.BaseViewHolder;

public class VideoItemViewHolder extends BaseViewHolder {
  public final PayRecordFeedItemAdapter feedAdapter;

  public VideoItemViewHolder(ViewGroup parent, PayRecordFeedItemAdapter adapter) {
    super(new PayRecordVideoItemView(parent.getContext()));
    this.feedAdapter = adapter;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder viewHolder, SeizePosition seizePosition) {
    // A null view model returns early and leaves the view unchanged.
    PayRecordFeedItemVM vm = feedAdapter.getItem(seizePosition.getSubSourcePosition());
    if (vm == null) {
      return;
    }

    // Any model that is not PayRecordItemVideoData throws ClassCastException here, so this holder
    // must only be used for rows of that type.
    final PayRecordItemVideoData model = (PayRecordItemVideoData) vm.getModel();
    ((PayRecordVideoItemView) viewHolder.itemView).setData(model);
  }
}
