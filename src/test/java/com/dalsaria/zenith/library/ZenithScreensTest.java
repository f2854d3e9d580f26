package com.dalsaria.zenith.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.ZenithOnlineCommentView;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.tv.wellavex.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi") // the TV's screen
public class ZenithScreensTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = Process.myPid();
        info.processName = app.getPackageName() + ":zenith";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        ZenithApplication.attach(app);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("wellavex.server");
    }

    @Test
    public void everyScreenOpensByItsIntent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Class<?>[] screens = {ZenithOnLineActivity.class, ZenithRankingActivity.class, ZenithExplainActivity.class,
                ZenithNewbieActivity.class, ZenithAwardActivity.class, ZenithDebugPanelActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, new Intent(context, screen)).setup().get();
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(screen.getSimpleName(), activity.getWindow().getDecorView());
            assertFalse(screen.getSimpleName() + " stays open", activity.isFinishing());
        }
    }

    /** The show's comment bar lists a player's comments in its horizontal list, which its code gives no layout manager. */
    @Test
    public void theCommentBarListsItsComments() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZenithOnlineCommentView bar = new ZenithOnlineCommentView(activity);
        ZenithOnlineSelfComment comment = new ZenithOnlineSelfComment();
        comment.setTitle("Well done");
        bar.setSelfCommentData(Collections.singletonList(comment));
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) bar.findViewById(R.id.comment_view_online_comment_content_hrv)).getChildCount());
    }

    /** The show's waiting screen in team mode: 手机分享 lies whole on the screen and opens the phone share. */
    @Test
    public void theWaitingScreensPhoneShareLiesOnTheScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZenithOnLineActivity.class)
                .putExtra(ZenithOnLineActivity.TEAM_MODE_OPENED, true);
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class, intent).setup().get();
        View share = Screens.waitFor(show, "手机分享");
        assertNotNull("手机分享", share);
        int[] at = new int[2];
        share.getLocationOnScreen(at);
        assertTrue("手机分享 on the screen", share.getWidth() > 0 && share.getHeight() > 0 && at[0] > 0 && at[1] > 0
                && at[0] + share.getWidth() <= 1920 && at[1] + share.getHeight() <= 1080);
        share.performClick();
        assertEquals(ZenithMobileLoginActivity.class.getName(), shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }
}
