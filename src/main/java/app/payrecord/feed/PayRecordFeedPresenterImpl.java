/*
 * Loads an account's pay record feeds, puts an aggregate feed holding every item, sorted, in front
 * of them, and hands the list to the view. loadFeed runs the Rx chain, and PrependAllFunction
 * calls mergeFeeds inside it. The repository must be injected before loadFeed is called, and each
 * subscription is passed to the base class for disposal.
 */
package app.payrecord.feed;

import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemType;
import com.tv.wellavex.ui.pay.record.vm.PayRecordFeedVM;

import app.base.disposable.BaseDisposablePresenter;
import app.mvp.view.PlayerHost;
import app.data.repository.PayRecordApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PayRecordFeedPresenterImpl extends BaseDisposablePresenter
        implements PayRecordFeedPresenter {
    /**
     * Held weakly so the presenter does not keep the view reachable.
     */
    public final WeakReference<PayRecordFeedView> viewRef;
    public PayRecordApi repository;

    public PayRecordFeedPresenterImpl(PlayerHost view) {
        // The injected PlayerHost must also be a PayRecordFeedView, or this cast throws
        // ClassCastException.
        this.viewRef = new WeakReference<>((PayRecordFeedView) view);
    }

    public void loadFeed(String accountUuid) {
        PayRecordFeedView view = viewRef.get();
        view.showHostLoading("");
        PayRecordFeedVM allFitFeed = new PayRecordFeedVM(new PayRecordFeed(PayRecordItemType.ALL.getCode(), "全部"));
        // The chain flattens the feeds, wraps each one, collects them back into a list and puts
        // the aggregate feed first, so [A, B] becomes [all, A, B]; loading is hidden when the
        // stream ends.
        repository.getPayRecords(accountUuid)
                .compose(RxTransformers.requestTransformer())
                .flatMap(Observable::fromIterable)
                .map(PayRecordFeedVM::new)
                .toList()
                .map(new PrependAllFunction(allFitFeed))
                .toObservable()
                .compose(RxTransformers.resultTransformer())
                .compose(RxTransformers.terminateTransformer(() -> viewRef.get().hideHostLoading()))
                .subscribe(new CompatNextObserver<List<PayRecordFeedVM>>() {

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        // Lets the base presenter dispose of the request later.
                        PayRecordFeedPresenterImpl.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(List<PayRecordFeedVM> data) {
                        viewRef.get().showFeed(data);
                    }
                });
    }

    // Collects the items of every feed, sorted, into the "all" feed and puts it first.
    public static List mergeFeeds(PayRecordFeedVM allFitFeed, List feeds) throws Exception {
        List mergedPayRecordItemFitDatas = new ArrayList();
        for (PayRecordFeedVM feedVM : (List<PayRecordFeedVM>) feeds) {
            PayRecordFeed feed = feedVM.getModel();
            mergedPayRecordItemFitDatas.addAll(feed.getItems());
        }
        // Sorting uses the items' natural order, so every item must be Comparable.
        Collections.sort(mergedPayRecordItemFitDatas);
        allFitFeed.getModel().setItems(mergedPayRecordItemFitDatas);

        // Changes the given list in place, so the aggregate feed ends up at index 0.
        feeds.add(0, allFitFeed);
        return feeds;
    }
}
