/*
 * View contract for the pay-record feed: a PlayerHost that also takes menu clicks and receives the
 * loaded feeds, with the aggregate feed first.
 */
package app.payrecord.feed;

import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedVM;

import app.payrecord.feed.item.menu.MenuItemViewHolder;
import app.mvp.view.PlayerHost;

import java.util.List;

public interface PayRecordFeedView extends PlayerHost, MenuItemViewHolder.OnMenuItemClickListener {
  void showFeed(List<PayRecordFeedVM> feed);
}
