/*
 * Creates FitItemViewHolder instances and hands each one the shared item adapter, so the holder
 * can look up its view model by position when it is bound.
 */
package app.payrecord.feed.item.fit;

import android.content.Context;
import android.view.ViewGroup;

import app.payrecord.feed.item.PayRecordFeedItemAdapter;
import app.adapter.ViewHolderFactory;

import app.adapter.BaseViewHolder;

public class FitItemFactory extends ViewHolderFactory {
  public final PayRecordFeedItemAdapter feedAdapter;

  public FitItemFactory(Context context, PayRecordFeedItemAdapter adapter) {
    super(context);
    this.feedAdapter = adapter;
  }

  @Override
  public BaseViewHolder createHolder(ViewGroup parent) {
    return new FitItemViewHolder(parent, feedAdapter);
  }
}
