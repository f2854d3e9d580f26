package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.base.view.SchemeJumpActivity;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.video.pay.VipCardPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.player.iqiyi.IqiyiPlayerManager;
import app.util.PlayUtils;
import stubs.server.AppServer;

/**
 * A VIP card bought after the main screen started the player SDK: the detail page hands the new
 * member's account to the SDK, whose player then plays the VIP video past the trial's end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class VipBoughtPlayTest {

    @Test
    public void aVipBoughtAfterTheStartPlaysPastTheTrial() throws Exception {
        AppServer server = AppServer.shared();
        KSMainActivity main = Screens.main();
        // the network's state, which a device hands a new receiver at once (a sticky broadcast)
        main.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        PayScreens.await("the player SDK did not start", () -> IqiyiPlayerManager.getInstance().isInitialized());
        // signed in by the QR code, as a phone scans it
        main.getTitleView().findViewById(R.id.main_title_mine_rl).performClick();
        NewLoginActivity login = Screens.next(main, NewLoginActivity.class);
        server.markScanned(login.uuid, 1001);
        PayScreens.await("not signed in", login::isFinishing);
        SchemeJumpActivity link = Robolectric.buildActivity(SchemeJumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("dbys://schemejump?action=vippay&category=1"))).setup().get();
        VipCardPayActivity cards = PayScreens.next(link, VipCardPayActivity.class);
        PayScreens.await("the pay code's order was not polled", () -> cards.orderId != null && server.orders.containsKey(cards.orderId));
        server.markPaid(cards.orderId, "c1");
        PayScreens.await("the paid order did not make the user VIP", () -> PlayUtils.isVipValid("1"));

        BoughtVideoPlayTest.open(server);
        PayScreens.await("never played", PlayDetailPlayTest::playing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertTrue("stopped at the trial", PlayDetailPlayTest.playing());
    }
}
