/*
 * Fetches payment information for a video and passes the result or the error to a view held only
 * weakly. Each request runs through ApiRequests with its own callback. The callback drops the
 * result when the view has been collected, and it also drops a null payload.
 */
package app.video.payment;

import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

import app.net.ApiRequests;
import app.http.callback.HttpCallback;

import okhttp3.Call;

import java.lang.ref.WeakReference;

public class PaymentVideoPresenter {
    /**
     * A weak reference, so a pending request does not keep the view alive.
     */
    public final WeakReference<PaymentVideoView> viewRef;

    public PaymentVideoPresenter(PaymentVideoView view) {
        viewRef = new WeakReference<>(view);
    }

    public void requestPaymentInfo(String vid, String videoId) {
        // Plain requests default to a non-play callback with no clarity.
        requestPaymentInfo(vid, videoId, false, null);
    }

    public void requestPaymentInfo(String vid, String videoId, final boolean isPlayCallback, String clarity) {
        ApiRequests.getPaymentVideoInfo(vid, videoId, "requestPaymentVideoInfo", new HttpCallback<PaymentVideoInfo>() {
            @Override public void onSuccess(final PaymentVideoInfo videoInfo) {
                PaymentVideoView view = viewRef.get();
                // A null payload is ignored silently rather than reported as an error.
                if (view != null && videoInfo != null) {
                    view.onPaymentInfo(videoInfo, isPlayCallback, clarity);
                }
            }

            @Override public void onFailure(Call call, Exception e) {
                PaymentVideoView view = viewRef.get();
                if (view != null) {
                    view.onPaymentError(e);
                }
            }

            // The raw response body is not used; only the parsed onSuccess result counts.
            @Override public void onResponse(String body) {
            }
        });
    }
}
