package com.tv.wellavex.ui.live.subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixraren.ottplayer.util.DateUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.activity.FindLiveAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.AppServer;

/**
 * A live subject opened by its intent shows its channels and the first one's programs from the
 * server; right and up on the remote show the next channel's programs, and OK on a program opens
 * that channel in its player app.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSubjectVideoActivityTest {

    @Test
    public void showsTheChannelsAndProgramsAndOpensAProgramsChannel() throws Exception {
        AppServer.shared();
        Screens.tv();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSubjectVideoActivity.class).putExtra("tid", "7");
        LiveSubjectVideoActivity activity = Robolectric.buildActivity(LiveSubjectVideoActivity.class, intent).setup().get();
        Screens.remote();

        assertNotNull("no channels", Screens.waitFor(activity, "CCTV-5"));
        assertNotNull(Screens.waitFor(activity, "CCTV-13"));
        String tomorrow = DateUtil.getDateString(1).substring(5);
        assertNotNull("the first channel's programs were not shown", Screens.waitFor(activity, tomorrow + " 22:00"));
        assertNotNull(Screens.waitFor(activity, "天下足球"));

        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertNotNull("the second channel's programs were not shown", Screens.waitFor(activity, tomorrow + " 21:00"));
        assertNotNull(Screens.waitFor(activity, "新闻联播"));

        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindLiveAppsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("413", player.getStringExtra("catid"));
        assertEquals("7&mm&p1&mm&cctv13&mm&Vst", activity.getSharedPreferences("app_test_live", Context.MODE_PRIVATE).getString("appLiveData0", null));
    }

    @Test
    public void aSubjectTheServerLacksOffersToRetry() throws Exception {
        AppServer.shared();
        Screens.tv();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSubjectVideoActivity.class).putExtra("tid", "0");
        LiveSubjectVideoActivity activity = Robolectric.buildActivity(LiveSubjectVideoActivity.class, intent).setup().get();

        assertNotNull("no retry", Screens.waitFor(activity, activity.getString(R.string.live_subject_retry)));
    }

    /** The arrows move the focus among the subject's views and never onto its whole content layout, so OK cannot restart the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theArrowsNeverFocusTheWholeContent() throws Exception {
        AppServer.shared();
        Screens.tv();
        Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSubjectVideoActivity.class).putExtra("tid", "7");
        LiveSubjectVideoActivity activity = com.tv.wellavex.ui.Screens.start(LiveSubjectVideoActivity.class, intent);
        Screens.remote();
        assertNotNull(Screens.waitFor(activity, "天下足球"));
        android.view.View decor = activity.getWindow().getDecorView();
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN}) {
            com.tv.wellavex.ui.Screens.press(activity.getWindow(), key);
            assertNotSame(activity.contentLayout, decor.findFocus());
        }
        com.tv.wellavex.ui.Screens.png(activity, "live-subject-focus");
    }

    /** Only 60 program cards are built, so focus on the 60th hides the right arrow. */
    @Test
    public void theLastOfSixtyCardsHidesTheRightArrow() throws Exception {
        AppServer.shared();
        Screens.tv();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSubjectVideoActivity.class).putExtra("tid", "7");
        LiveSubjectVideoActivity activity = Robolectric.buildActivity(LiveSubjectVideoActivity.class, intent).setup().get();
        java.util.List<com.tv.wellavex.bean.LiveChannel> programs = new java.util.ArrayList<>();
        for (int i = 0; i < 80; i++) {
            programs.add(new com.tv.wellavex.bean.LiveChannel());
        }
        activity.programMap.put(activity.selectedIndex, programs);
        activity.rightArrow.setVisibility(android.view.View.VISIBLE);
        activity.lastScrollPosition = 58;
        activity.onFocusSelectPosition(59);
        assertEquals(android.view.View.INVISIBLE, activity.rightArrow.getVisibility());
    }

    /** A remote key, down and up, to the focused view. */
    private static void press(LiveSubjectVideoActivity activity, int key) throws InterruptedException {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        Screens.idle(300);
    }
}
