package com.tv.wellavex.ui.video.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.video.pay.SingleBuyActivity;
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.celebrate.dialog.CelebrateSignDialog;
import app.util.PlayUtils;
import stubs.server.AppServer;

/**
 * A video sold on its own, bought from its detail page and paid by the test: the detail page no
 * longer offers the purchase and its player plays past the trial's end.
 */
@RunWith(RobolectricTestRunner.class)
public class BoughtVideoPlayTest {

    /** The detail page of video 102 as PlayUtils opens it, its episode's stream ten minutes long. */
    static PlayDetailActivity open(AppServer server) {
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("http://127.0.0.1:" + server.port() + "/media/media-102-1.mp4")),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(caller, 1, 0, "102", "Mountain Road", "");
        return PayScreens.next(caller, PlayDetailActivity.class);
    }

    @Test
    public void aBoughtVideoPlaysWholeAndIsNotOfferedAgain() throws Exception {
        AppServer server = AppServer.shared();
        PayScreens.signIn();
        // the user as the server answers it, with its iQiyi account
        UserInfoEntity user = TV_application.getInstance().getUserInfo();
        user.iqyuserid = "iqy-1001";
        TV_application.getInstance().switchUser(1001L, user);
        PlayDetailActivity detail = open(server);
        PayScreens.await("the single purchase was not offered", () -> {
            TextView buy = detail.findViewById(R.id.videoDetailVideoVip);
            return buy != null && buy.getText().toString().contains("单片");
        });
        Set<String> orders = new HashSet<>(server.orders.keySet());
        detail.findViewById(R.id.videoDetailVideoVip).performClick();
        PayScreens.next(detail, SingleBuyActivity.class);
        PayScreens.await("the pay code's order was not polled", () -> server.orders.size() > orders.size());
        String order = server.orders.keySet().stream().filter(o -> !orders.contains(o)).findFirst().get();
        server.markPaid(order);
        PayScreens.await("the paid purchase was not shown", () -> ShadowDialog.getLatestDialog() instanceof CelebrateSignDialog);

        PlayDetailActivity again = open(server);
        PayScreens.await("never played", PlayDetailPlayTest::playing);
        assertFalse(((TextView) again.findViewById(R.id.videoDetailVideoVip)).getText().toString().contains("单片"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertTrue("stopped at the trial", PlayDetailPlayTest.playing());
    }
}
