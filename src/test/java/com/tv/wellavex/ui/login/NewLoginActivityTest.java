package com.tv.wellavex.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.web.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.AppServer;

/** QR login from the title bar: the screen polls the server until the code is scanned on a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class NewLoginActivityTest {

    @Test
    public void signsInOnceTheServerMarksTheCodeScanned() throws Exception {
        AppServer server = AppServer.shared();
        KSMainActivity main = Screens.main();
        main.getTitleView().findViewById(R.id.main_title_mine_rl).performClick();
        NewLoginActivity login = Screens.next(main, NewLoginActivity.class);

        Screens.idle(3000);
        assertFalse("signed in before the code was scanned", TV_application.getInstance().getUserInfo().isLogin());
        assertFalse(login.isFinishing());

        server.markScanned(login.uuid, 1001);
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            Screens.idle(200);
        }
        assertTrue(login.isFinishing());
        assertEquals(Long.valueOf(1001), TV_application.getInstance().getUserInfo().getUserid());
        assertEquals("1001", TV_application.getInstance().userId);
    }

    @Test
    public void eachAgreementLinkOpensItsPage() throws Exception {
        AppServer.shared();
        KSMainActivity main = Screens.main();
        main.getTitleView().findViewById(R.id.main_title_mine_rl).performClick();
        NewLoginActivity login = Screens.next(main, NewLoginActivity.class);
        Screens.idle(300);
        int[] links = {R.id.dialogNewLoginServer, R.id.dialogNewLoginSecret};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            CommonWebViewActivity page = Screens.next(login, CommonWebViewActivity.class);
            String url = shadowOf(Screens.first(page.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
            assertTrue(url, url.contains("/v4/h5/servicelist?index=" + i));
            // what the page's web view loads
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, http.getResponseCode());
            assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains(titles[i]));
        }
    }
}
