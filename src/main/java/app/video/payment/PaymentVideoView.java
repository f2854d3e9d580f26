/*
 * Receives the payment-info result, with the request's play flag and clarity passed back
 * unchanged, or the failure.
 */
package app.video.payment;

import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;

public interface PaymentVideoView {
    void onPaymentInfo(PaymentVideoInfo paymentVideoInfo, boolean isPlayCallback, String clarity);

    void onPaymentError(Throwable e);
}
