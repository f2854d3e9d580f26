/*
 * Focus-aware adapter over NewRecordItemFeed entries that adds no behavior of its own.
 */
package app.ui.dialog.presenter.feed;

import com.tv.wellavex.ui.main.mine.record.vm.NewRecordItemFeed;

import app.base.list.FocusAwareAdapter;

public class PlayRecordFeedAdapter extends FocusAwareAdapter<NewRecordItemFeed> {
}
