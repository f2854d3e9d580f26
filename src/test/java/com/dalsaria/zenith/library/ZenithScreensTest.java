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
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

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
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // the explain page's intro video plays for ten minutes
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600_000, 0));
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

    /**
     * On a TV (not in touch mode) in team mode, the remote goes from the comment bar along its
     * comments to 邀请好友 and up from there to the waiting screen's 手机分享.
     */
    @Test
    public void theRemoteReachesTheInviteAndThePhoneShare() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZenithOnLineActivity.class)
                .putExtra(ZenithOnLineActivity.TEAM_MODE_OPENED, true);
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class, intent).setup().get();
        Screens.waitFor(show, "手机分享");
        Window window = show.getWindow();
        Screens.press(window, KeyEvent.KEYCODE_DPAD_DOWN);
        View invite = show.findViewById(R.id.view_online_info_invite_btn);
        for (int i = 0; i < 8 && !invite.isFocused(); i++) {
            Screens.press(window, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertTrue("邀请好友 reached by RIGHT, not " + window.getDecorView().findFocus(), invite.isFocused());
        Screens.press(window, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("手机分享", ((TextView) window.getDecorView().findFocus()).getText().toString());
    }

    /** 邀请好友's share view lies on its own panel exactly over the waiting screen's share box, which it hides. */
    @Test
    public void theInviteViewsShareBoxCoversTheWaitingScreens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZenithOnLineActivity.class)
                .putExtra(ZenithOnLineActivity.TEAM_MODE_OPENED, true);
        ZenithOnLineActivity show = Robolectric.buildActivity(ZenithOnLineActivity.class, intent).setup().get();
        Screens.waitFor(show, "手机分享");
        show.findViewById(R.id.view_online_info_invite_btn).performClick();
        ViewGroup layers = show.findViewById(R.id.activity_online_layout);
        assertEquals("the waiting screen and the invite view", 2, layers.getChildCount());
        android.widget.ImageView qr = layers.getChildAt(1).findViewById(R.id.view_zenith_online_waiting_share_qr_code_iv);
        for (int i = 0; i < 100 && qr.getDrawable() == null; i++) {
            Screens.pause();
        }
        Screens.png(show, "zenith_show_invite");
        View under = layers.getChildAt(0).findViewById(R.id.view_zenith_online_waiting_share_rl);
        View over = layers.getChildAt(1).findViewById(R.id.view_zenith_online_waiting_share_rl);
        assertTrue("关闭 shown", layers.getChildAt(1).findViewById(R.id.view_zenith_online_waiting_close_tv).isShown());
        assertTrue("the invite view's share box has a solid background", over.getBackground() != null && over.getBackground().getOpacity() == PixelFormat.OPAQUE);
        int[] a = new int[2];
        int[] b = new int[2];
        under.getLocationOnScreen(a);
        over.getLocationOnScreen(b);
        assertEquals("over the waiting screen's share box", a[0] + "," + a[1] + " " + under.getWidth() + "x" + under.getHeight(),
                b[0] + "," + b[1] + " " + over.getWidth() + "x" + over.getHeight());
    }
}
