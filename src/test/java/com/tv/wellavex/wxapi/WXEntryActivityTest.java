package com.tv.wellavex.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.main.KSMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.ResourceUtil;
import stubs.server.AppServer;

/** The title bar's login tile, touched, opens the WeChat login with the server's app id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class WXEntryActivityTest {

    @Test
    public void theLoginTileTouchedOpensTheWeChatLogin() throws Exception {
        AppServer.shared();
        KSMainActivity main = Screens.main();
        // a touch: the window in touch mode
        ResourceUtil.setCachedFlag(true);
        main.getTitleView().findViewById(R.id.main_title_mine_rl).performClick();
        WXEntryActivity login = Screens.next(main, WXEntryActivity.class);
        for (int i = 0; i < 100 && login.api == null; i++) {
            Screens.idle(100);
        }
        assertEquals("wx-tv-app", login.appId);
        assertEquals("wx-tv-secret", login.appSecret);
        assertNotNull(login.api);
        assertTrue(login.loginDialog.isShowing());
    }
}
