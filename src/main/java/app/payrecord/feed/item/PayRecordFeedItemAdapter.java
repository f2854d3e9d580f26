/*
 * Multi-type adapter over pay record item view models, with no additions of its own.
 */
package app.payrecord.feed.item;

import app.adapter.MultiTypeAdapter;

import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedItemVM;

public class PayRecordFeedItemAdapter extends MultiTypeAdapter<PayRecordFeedItemVM> {
}
