package com.tv.wellavex.ui.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.mySet.SettingActivity;
import com.tv.wellavex.ui.mySet.view.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.ClickStats;
import app.web.bridge.JsBridge;
import stubs.server.AppServer;

/** Settings' user agreement opens its web page, which the page's script closes through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void agreementPageOpensFromSettingsAndItsScriptClosesIt() throws Exception {
        AppServer.shared();
        Screens.tv();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.Companion.start(caller);
        SettingActivity settings = Screens.next(caller, SettingActivity.class);
        Screens.parent(Screens.waitFor(settings, "User agreement"), SettingItemView.class).performClick();

        CommonWebViewActivity page = Screens.next(settings, CommonWebViewActivity.class);
        WebView web = Screens.first(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ClickStats.SERVICE_LIST_URL + "?index=") && url.contains("&isencrypt="));

        ((JsBridge) shadowOf(web).getJavascriptInterface("javaInterface")).finish();
        Screens.idle(200);
        assertTrue(page.isFinishing());
    }
}
