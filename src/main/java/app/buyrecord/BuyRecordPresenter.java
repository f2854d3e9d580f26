/*
 * Drives a purchase-record screen. It loads and filters the record list, polls the redeem endpoint
 * every two seconds until the reply is success or a terminal message, and makes one-off
 * redeem-code calls. Each result goes to the BuyRecordView, which is held weakly. The members
 * injector must set the repository field before any request method runs. pollDisposable is shared
 * by startPolling, stopPolling and the redeem responses, so either a success or a terminal message
 * can end the poll.
 */
package app.buyrecord;

import com.wellavex.provider.dal.net.http.entity.welfare.BuyRecordEntity;
import com.wellavex.provider.dal.net.http.entity.welfare.RedeemCodeInfo;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.WelfareApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.rx.observer.SuccessObserver;

import app.mvp.view.PlayerHost;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the view weakly and registers every subscription through addDisposable, so destroy()
 * disposes all of them.
 */
public class BuyRecordPresenter extends BaseDisposablePresenter implements BuyRecordContract {

    public static final String TAG = "k";

    public final WeakReference<BuyRecordView> viewRef;

    public WelfareApi repository;

    /**
     * Casts the given PlayerHost, so the constructor throws ClassCastException if it is not a
     * BuyRecordView.
     */
    public BuyRecordPresenter(PlayerHost view) {
        viewRef = new WeakReference<>((BuyRecordView) view);
    }

    /**
     * Needs repository, which the members injector sets after construction. Orders with status
     * number "3" are filtered out, and the view's hideHostLoading is passed as the single callback.
     */
    public void loadRecords(String api) {
        // The method reference viewRef.get()::hideHostLoading is bound when the chain is built, so
        // the view must still be reachable when this method is called; otherwise a
        // NullPointerException is thrown here. Example: records with status numbers "1", "3" and
        // "2" reach showBuyRecords as the "1" and "2" records, in that order.
        repository.getBuyRecords(api)
                .flatMap(Observable::fromIterable)
                .filter((Predicate<BuyRecordEntity>) entity -> !"3".equals(entity.getStatusNum())) // 状态为3的订单不显示
                .toList()
                .observeOn(RxTransformers.dbScheduler())
                .compose(RxTransformers.singleCallbackTransformer(viewRef.get()::hideHostLoading))
                .subscribe(new SuccessObserver<List<BuyRecordEntity>>() {
                    @Override
                    public void onValue(List<BuyRecordEntity> value) {
                        viewRef.get().showBuyRecords(value);
                    }

                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        BuyRecordPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        viewRef.get().showError(e);
                    }
                });
    }

    /**
     * Subscription of the current poll; it is replaced on each startPolling and disposed by
     * stopPolling, including from inside redeemCode's results.
     */
    public Disposable pollDisposable;

    public void startPolling(String saleId, String userId, String userToken) {
        // Cancels an earlier poll so that only one interval runs for this presenter at a time.
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            pollDisposable.dispose();
        }
        // The first tick fires at once, and 152 ticks are taken, numbered 0 to 151, so the last
        // one comes at 302 seconds. After it, onPollComplete runs unless the poll was disposed
        // first.
        Observable.interval(0L, 2L, TimeUnit.SECONDS)
                .take(152L)
                .compose(RxTransformers.dbTransformer())
                .doOnNext((Consumer<Long>) aLong -> {
                    if (aLong >= 300L) {
                        String rotateTask = "rotateTask:" + aLong;
                        viewRef.get().onPollTimeout();
                    }
                })
                .subscribe(new CompatNextObserver<Long>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        BuyRecordPresenter.this.addDisposable(disposable);
                        // Kept so stopPolling can cancel the interval; because it is also in the
                        // shared set, destroy cancels it too.
                        pollDisposable = disposable;        // 为了停止
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        viewRef.get().onPollError();
                    }

                    @Override
                    public void onCompatNext(Long value2) {
                        // Each tick starts a separate redeem request, so a slow response can
                        // overlap with the requests of later ticks.
                        redeemCode(saleId, userId, userToken);
                    }

                    @Override
                    public void onCompatComplete() {
                        viewRef.get().onPollComplete();
                    }
                });
    }

    public void stopPolling() {
        // Disposing ends the ticks; redeem requests already started keep running and can still
        // report to the view.
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
    }

    /**
     * Shows the server's reply text as a toast. On failure, it runs the default error handling
     * first and then shows a fixed failure toast.
     */
    public void checkRedeemCode(String userId, String saleId) {
        repository.getRedeemResult(userId, saleId)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<String>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        BuyRecordPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(String msg) {
                        viewRef.get().showToast(msg);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                        viewRef.get().showToast("取消失败");
                    }
                });
    }

    /**
     * Calls the same repository endpoint as redeemCode, but only once, with no message filtering
     * and no effect on polling; any reply is passed to showRedeemInfo.
     */
    public void exchangeCode(String saleId, String userId, String userToken) {
        repository.getRedeemCode(saleId, userId, userToken)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<RedeemCodeInfo>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        BuyRecordPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(RedeemCodeInfo value) {
                        viewRef.get().showRedeemInfo(value);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }

    /**
     * "success" passes the info on. The three listed terminal messages stop polling and report
     * failure. Any other message is filtered out, and polling continues.
     */
    public final void redeemCode(String saleId, String userId, String userToken) {
        repository.getRedeemCode(saleId, userId, userToken)
                .observeOn(RxTransformers.dbScheduler())
                .filter(redeemCodeInfo -> {
                    // getMsg() must be non-null, because switching on a null string throws
                    // NullPointerException. Terminal cases fall through to return false, so they
                    // never reach onCompatNext.
                    switch (redeemCodeInfo.getMsg()) {
                        case "success":
                            return true;
                        case "订单不存在":
                        case "请求参数错误":
                        case "已取消":
                            stopPolling();
                            viewRef.get().showRedeemFailure(redeemCodeInfo.getMsg());
                    }
                    return false;
                })
                .filter((Predicate<RedeemCodeInfo>) redeemCodeInfo -> null != redeemCodeInfo)
                .subscribe(new CompatNextObserver<RedeemCodeInfo>() {
                    @Override
                    public void onCompatSubscribe(Disposable disposable) {
                        BuyRecordPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onCompatNext(RedeemCodeInfo value) {
                        // Success ends the poll before the view is told, so no further ticks start
                        // redeem requests.
                        stopPolling();
                        viewRef.get().showRedeemSuccess(value);

                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        super.onCompatError(e);
                    }
                });
    }
}
