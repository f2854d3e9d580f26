/*
 * Sends two payment requests through ApiRequests, one for a video's payment info and one to create
 * an order, and routes each result back to a PayLogicActivity. The activity is held only weakly.
 * Every callback re-reads the reference and drops the result once the activity is gone. Successful
 * responses with a null body are ignored, while failures go to the activity's error methods.
 */
package app.ui.pay;

import android.util.Log;

import com.tv.wellavex.bean.OrderInfo;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

import app.http.callback.HttpCallback;
import app.net.ApiRequests;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class PaymentRequester {

    /**
     * Weak, so an in-flight request does not keep the activity reachable after it closes.
     */
    public final WeakReference<PayLogicActivity> activityRef;


    public PaymentRequester(PayLogicActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }


    public void requestVideoInfo(final String videoId, final String autoPvId, final boolean showPayUI) {
        ApiRequests.getPaymentVideoInfo(videoId, autoPvId, "requestPaymentVideoInfo", new HttpCallback<PaymentVideoInfo>() {
            @Override
            public void onSuccess(PaymentVideoInfo bean) {
                PayLogicActivity activity = activityRef.get();
                if (activity != null && bean != null) {
                    // showPayUI is passed through unchanged, with null as the third argument.
                    activity.onPaymentInfo(bean, showPayUI, null);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                PayLogicActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onPaymentError(e);
                }
            }

            @Override
            public void onResponse(String rawJson) {
                // The raw body is logged at error level under PayDebug; the order request ignores
                // its raw body.
                Log.e("PayDebug", "rawJson=" + rawJson);
            }

        });
    }

    public void requestOrder(String userId, String videoId, String goodsId,
                             String goodsName, String platForm, String payType, String autoPvId) {
        ApiRequests.createOrder(userId, videoId, goodsId, goodsName, platForm, payType, autoPvId, "requestOrder", new HttpCallback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo bean) {
                PayLogicActivity activity = activityRef.get();
                if (activity != null && bean != null) {
                    // Only the order id from the response is handed on.
                    activity.showPayDialog(bean.getOrder_id());
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                PayLogicActivity activity = activityRef.get();
                if (activity != null) {
                    activity.onError(e);
                }
            }

            @Override
            public void onResponse(String rawJson) {

            }
        });
    }

}
