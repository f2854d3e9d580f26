/*
 * Adapts mergeFeeds to an Rx Function so the presenter's chain can put the aggregate feed in front
 * of each emitted list.
 */
package app.payrecord.feed;

import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedVM;

import io.reactivex.functions.Function;

import java.util.List;

/** Puts the aggregate "all" feed in front of the loaded feeds. */
public final class PrependAllFunction implements Function {
    private final PayRecordFeedVM feedVM;

    public PrependAllFunction(PayRecordFeedVM feedVM) {
        this.feedVM = feedVM;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        PayRecordFeedVM feedVM = this.feedVM;
        // The raw input must be a mutable List of PayRecordFeedVM, because mergeFeeds inserts into
        // it and the same list is returned.
        List feeds = (List) o;
        PayRecordFeedPresenterImpl.mergeFeeds(feedVM, feeds);
        return feeds;
    }
}
