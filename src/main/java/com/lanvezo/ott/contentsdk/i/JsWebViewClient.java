/*
 * Navigation and load callbacks for the order page. Every link loads inside the same WebView, a
 * finished page tells the activity to show itself, a load error finishes the activity, and SSL
 * errors cancel the request. The activity is held through a WeakReference, so these callbacks do
 * nothing once it has been garbage-collected.
 */
package com.lanvezo.ott.contentsdk.i;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvezo.ott.contentsdk.web.OrderPageActivity;
import com.lanvezo.ott.helper.SdkLog;

import java.lang.ref.WeakReference;

public class JsWebViewClient extends WebViewClient {

    public final WeakReference<OrderPageActivity> activityRef;

    public JsWebViewClient(OrderPageActivity activity) {
        super();
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        SdkLog.verbose("BesTVContent", "[BesTVWebViewClient.onReceivedSslError] error=" + error);
        if (handler != null) {
            // Every certificate error is answered with cancel, so that request does not proceed.
            handler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SdkLog.verbose("BesTVContent", "[BesTVWebViewClient.shouldOverrideUrlLoading] url=" + url);
        // Loading the URL here and returning true keeps all navigation inside this view.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SdkLog.verbose("BesTVContent", "[BesTVWebViewClient.onPageFinished] url=" + url);
        final OrderPageActivity activity = activityRef.get();
        if (activity != null) {
            activity.show();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        SdkLog.verbose("BesTVContent", "[BesTVWebViewClient.onReceivedError] errorCode=" +
                errorCode + ", description=" + description + ", failingUrl=" + failingUrl);
        final OrderPageActivity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }
}
