package app.payrecord.feed.item.welfare;

import android.content.Context;
import android.view.ViewGroup;

import app.payrecord.feed.item.PayRecordFeedItemAdapter;
import app.adapter.ViewHolderFactory;

import app.adapter.BaseViewHolder;

/**
 * Makes welfare holders that all read from the shared adapter given here.
 */
public class WelfareItemFactory extends ViewHolderFactory {
  public final PayRecordFeedItemAdapter feedAdapter;

  public WelfareItemFactory(Context context, PayRecordFeedItemAdapter adapter) {
    super(context);
    this.feedAdapter = adapter;
  }

  @Override
  public BaseViewHolder createHolder(ViewGroup parent) {
    return new WelfareItemViewHolder(parent, feedAdapter);
  }
}
