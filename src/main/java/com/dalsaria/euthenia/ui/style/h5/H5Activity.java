package com.dalsaria.euthenia.ui.style.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * The page an ad's click opens: a web view, full screen or in a 1280x720 window.
 */
public class H5Activity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FULLSCREEN = "fullscreen";

    public WebView webView;

    /**
     * Opens the url full screen.
     */
    public static void transient__3(String url) {
        start(url, true);
    }

    /**
     * Opens the url in a window.
     */
    public static void protected__3(String url) {
        start(url, false);
    }

    public static void start(String url, boolean fullscreen) {
        Context context = DalsariaAdManager.getInstance().getApplicationContext();
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FULLSCREEN, fullscreen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        boolean fullscreen = getIntent().getBooleanExtra(EXTRA_FULLSCREEN, true);
        FrameLayout.LayoutParams params = fullscreen
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new FrameLayout.LayoutParams(1280, 720, android.view.Gravity.CENTER);
        root.addView(webView, params);
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
