/*
 * Creates VideoItemViewHolder instances and gives each one the shared item adapter, so the holder
 * can fetch its view model by position when it is bound.
 */
package app.payrecord.feed.item.video;

import android.content.Context;
import android.view.ViewGroup;

import app.payrecord.feed.item.PayRecordFeedItemAdapter;
import app.adapter.ViewHolderFactory;

import app.adapter.BaseViewHolder;

public class VideoItemFactory extends ViewHolderFactory {
  public final PayRecordFeedItemAdapter feedAdapter;

  public VideoItemFactory(Context context, PayRecordFeedItemAdapter adapter) {
    super(context);
    this.feedAdapter = adapter;
  }

  @Override
  public BaseViewHolder createHolder(ViewGroup parent) {
    return new VideoItemViewHolder(parent, feedAdapter);
  }
}
