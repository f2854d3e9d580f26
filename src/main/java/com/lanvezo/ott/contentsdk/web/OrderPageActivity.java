/*
 * Shows an order page in a WebView and reports the order outcome to an OrderCallback kept in
 * PayManager under callbackId. createIntent packs that id, the URL and the item fields into the
 * launch intent, and parseIntent loads the URL into a hidden JsWebView with jsListener attached.
 * Status 0 from the page reveals it, a non-zero status reports an error, and the other events just
 * close the activity. While finishing, onStop re-runs ContentClient.auth and reports its result
 * unless orderFinished says one was already sent.
 */
package com.lanvezo.ott.contentsdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.lanvezo.ott.contentsdk.ContentClient;
import com.lanvezo.ott.contentsdk.OrderCallback;
import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;
import com.lanvezo.ott.contentsdk.i.JsSystem;
import com.lanvezo.ott.contentsdk.i.JsWebView;
import com.lanvezo.ott.contentsdk.i.JsWebViewClient;
import com.lanvezo.ott.contentsdk.i.PayManager;
import com.lanvezo.ott.helper.SdkLog;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class OrderPageActivity extends Activity {
  /**
   * Key into PayManager's callback registry; parseIntent replaces the -1 with the intent extra, or
   * with 0 if the extra is absent.
   */
  public int callbackId = -1;
  /**
   * Set once a result has gone to the callback, so the onStop re-check does not report a second
   * time.
   */
  public boolean orderFinished = false;
  public JsWebViewClient bridge;
  public JsWebView webView;
  /**
   * Receives events from the page's JavaScript. Each handler moves its work onto the UI thread
   * because it shows views or finishes the activity.
   */
  public final JsSystem.Callback2 jsListener = new JsSystem.Callback2() {
    private void finishOnCancel() {
      OrderPageActivity.this.finish();
    }

    private void finishOnOrder() {
      OrderPageActivity.this.finish();
    }

    private void finishOnExit() {
      OrderPageActivity.this.finish();
    }

    // Status 0 only reveals the page. A non-zero status is reported as an error and closes the
    // activity when a callback is registered; with no callback it is ignored and the page stays as
    // it is.
    private void handleOrderResult(int resultCode) {
      OrderCallback orderCallback = PayManager.getInstance().getCallback(OrderPageActivity.this.callbackId);
      if (resultCode == 0) {
        OrderPageActivity.this.show();
      } else if (orderCallback != null) {
        orderCallback.onOrderError(resultCode);
        OrderPageActivity.this.orderFinished = true;
        OrderPageActivity.this.finish();
      }
    }

    @Override
    public void onJsStatus(int resultCode) {
      SdkLog.info("SampleContent", "[OrderPageActivity.onJsParamError] resultCode=" + resultCode);
      OrderPageActivity.this.runOnUiThread(() -> {
        this.handleOrderResult(resultCode);
      });
    }

    @Override
    public void onOrderFinished(String itemCode, int orderCode) {
      // The item and order codes are only logged; the outcome reaches the callback through the
      // auth re-check in onStop.
      SdkLog.info("SampleContent", "[OrderPageActivity.orderFinished] channelCode=" + itemCode + ", resultCode=" + orderCode);
      OrderPageActivity.this.runOnUiThread(() -> {
        this.finishOnOrder();
      });
    }

    @Override
    public void onExit() {
      SdkLog.info("SampleContent", "[OrderPageActivity.onExit]");
      OrderPageActivity.this.runOnUiThread(() -> {
        this.finishOnExit();
      });
    }

    @Override
    public void onUserCancelOrder() {
      SdkLog.info("SampleContent", "[OrderPageActivity.cancelOrder]");
      OrderPageActivity.this.runOnUiThread(() -> {
        this.finishOnCancel();
      });
    }
  };

  public OrderPageActivity() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.webView = new JsWebView(this.getApplicationContext());
    // Kept hidden until the page reports status 0 and show runs.
    this.webView.setVisibility(View.GONE);
    this.webView.setFocusableInTouchMode(true);
    this.webView.setFocusable(true);
    this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    this.bridge = new JsWebViewClient(this);
    RelativeLayout layout = new RelativeLayout(this);
    layout.addView(this.webView, -1, -1);
    this.setContentView(layout);
    this.webView.requestFocus();
    // Must come after the web view and bridge exist, since parseIntent hands both to initWebView.
    this.parseIntent(this.getIntent());
  }

  @Override
  public void onDestroy() {
    SdkLog.debug("SampleContent", "onDestroy");

    // The view is detached before being destroyed, and any exception during teardown is swallowed
    // so super.onDestroy still runs.
    try {
      ViewParent parent = this.webView.getParent();
      if (parent instanceof ViewGroup) {
        ViewGroup parentViewGroup = (ViewGroup)parent;
        parentViewGroup.removeView(this.webView);
      }

      this.webView.getSettings().setJavaScriptEnabled(false);
      this.webView.clearHistory();
      this.webView.clearView();
      this.webView.removeAllViews();
      this.webView.destroy();
    } catch (Exception ignored) {
    }

    SdkLog.debug("SampleContent", "call super.onDestroy");
    super.onDestroy();
  }

  @Override
  public void onStop() {
    SdkLog.debug("SampleContent", "onStop begin");
    // Re-checks the order state in the background and reports it to the registered callback
    Observable.fromCallable(new Callable<Result<SdkAuthResp>>() {
      @Override
      public Result<SdkAuthResp> call() {
        SdkLog.debug("SampleContent", "onStop before call auth");
        Intent intent = OrderPageActivity.this.getIntent();
        // itemType is sent as text, so a missing extra becomes "-1"; itemCode is null if absent.
        Result<SdkAuthResp> result = ContentClient.getInstance().auth(OrderPageActivity.this.getApplicationContext(), intent.getIntExtra("itemType", -1) + "", intent.getStringExtra("itemCode"), 1, 1);
        return result;
      }
    }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Result<SdkAuthResp>>() {
      @Override
      public void accept(Result<SdkAuthResp> sdkauth) {
        SdkLog.debug("SampleContent", "onStop call auth resultCode:" + sdkauth.resultCode);
        OrderCallback orderCallback = PayManager.getInstance().getCallback(OrderPageActivity.this.callbackId);
        // Reports only while the activity is finishing, so a stop caused by moving to the
        // background sends nothing. A registered callback and no earlier report are also required,
        // and auth code 0 counts as success.
        if (orderCallback != null && !OrderPageActivity.this.orderFinished && OrderPageActivity.this.isFinishing()) {
          if (sdkauth.resultCode == 0) {
            orderCallback.onOrderSuccess(sdkauth.resultCode);
          } else {
            orderCallback.onOrderError(sdkauth.resultCode);
          }

          OrderPageActivity.this.orderFinished = true;
        }

      }
    });
    SdkLog.debug("SampleContent", "onStop before super.onStop();");
    super.onStop();
    SdkLog.debug("SampleContent", "onStop after super.onStop();");
  }

  /**
   * Returns null when the URL is null or empty, so callers must check before starting the
   * activity. A launch flag is added only when the context is not an Activity.
   */
  public static Intent createIntent(Context context, int callbackId, String url, String itemCode, String itemName, int itemType) {
    if (url != null && !url.isEmpty()) {
      Intent intent = new Intent(context, OrderPageActivity.class);
      if (!(context instanceof Activity)) {
        intent.addFlags(268435456);
      }

      intent.putExtra("callbackId", callbackId);
      intent.putExtra("orderPageUrl", url);
      intent.putExtra("itemCode", itemCode);
      intent.putExtra("itemName", itemName);
      intent.putExtra("itemType", itemType);
      return intent;
    } else {
      return null;
    }
  }

  public final void parseIntent(Intent intent) {
    this.callbackId = intent.getIntExtra("callbackId", 0);
    String url = intent.getStringExtra("orderPageUrl");
    if (url != null && !url.isEmpty()) {
      this.webView.initWebView(this.bridge, this.jsListener);
      this.webView.loadUrl(url);
    } else {
      // Without a URL there is nothing to show, so the error is logged and the activity closes.
      SdkLog.error("SampleContent", "[OrderPageActivity.parseIntent] illegal url=" + url);
      this.finish();
    }
  }

  public void show() {
    // Reached on status 0; skipped when already VISIBLE, so focus is requested only once.
    if (this.webView.getVisibility() != View.VISIBLE) {
      this.webView.setVisibility(View.VISIBLE);
      this.webView.requestFocus();
    }

  }
}
