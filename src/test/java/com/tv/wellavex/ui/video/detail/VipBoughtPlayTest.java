package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.main.KSMainActivity;
import com.tv.wellavex.ui.video.pay.VipCardPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.player.iqiyi.IqiyiPlayerManager;
import app.util.PlayUtils;
import stubs.server.AppServer;

/**
 * A VIP card bought from a detail page whose header played, after the main screen started the
 * player SDK: the next detail page hands the new member's account to the SDK, whose player then
 * plays the VIP video past the trial's end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class VipBoughtPlayTest {

    @Test
    public void aVipBoughtOnADetailPagePlaysPastTheTrial() throws Exception {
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
        // video 105 plays in its page's header; its 购买会员 opens the VIP cards
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + server.port() + "/media/media-105-1.mp4")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "105", "", "");
        ActivityController<PlayDetailActivity> header = Robolectric.buildActivity(PlayDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        PayScreens.await("105 never played", PlayDetailPlayTest::playing);
        header.get().findViewById(R.id.videoDetailVideoVip).performClick();
        header.pause();
        VipCardPayActivity cards = PayScreens.next(header.get(), VipCardPayActivity.class);
        header.stop();
        PayScreens.await("the pay code's order was not polled", () -> cards.orderId != null && server.orders.containsKey(cards.orderId));
        server.markPaid(cards.orderId, "c1");
        PayScreens.await("the paid order did not make the user VIP", () -> PlayUtils.isVipValid("1"));
        // back to 105, and back again to open 102
        cards.finish();
        header.restart().start().resume();
        Screens.idle(1000);
        header.pause().stop().destroy();

        BoughtVideoPlayTest.open(server);
        PayScreens.await("never played", PlayDetailPlayTest::playing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertTrue("stopped at the trial", PlayDetailPlayTest.playing());
    }
}
