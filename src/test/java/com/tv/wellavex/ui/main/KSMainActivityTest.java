package com.tv.wellavex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.update.view.UpdateDialog;
import com.tv.wellavex.ui.main.cinema_movie.CinemaMovieFragment;
import com.tv.wellavex.ui.main.comic.MainComicFragment;
import com.tv.wellavex.ui.main.fit.MainFitFragment;
import com.tv.wellavex.ui.main.home.MainHomeFragment;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.wellavex.provider.dal.prefs.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.exit.ExitDialog;
import stubs.server.AppServer;
import stubs.updateserver.UpdateServer;

/** The main screen (a TV: a large screen) with the server's tabs, the mine tab first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class KSMainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    private static KSMainActivity startMain() throws Exception {
        SpUtil.putInt(SpUtil.SpKey.SP_KEY_AGREEMENT_VCODE, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KSMainActivity.class).putExtra("from_type", 1);
        KSMainActivity main = Robolectric.buildActivity(KSMainActivity.class, intent).setup().get();
        for (int i = 0; i < 20 && main.navAdapter.getItems().isEmpty(); i++) {
            idle();
        }
        idle();
        return main;
    }

    /** The first view of the given type under root (depth first), or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eachTabShowsItsRowsFromTheServer() throws Exception {
        KSMainActivity main = startMain();
        assertEquals(7, main.navAdapter.getItems().size());
        assertEquals(20, main.navAdapter.getItems().get(0).getId());
        assertEquals(24, main.navAdapter.getItems().get(1).getId());
        assertTrue(main.fragmentAdapter.getFragment(1) instanceof MainHomeFragment);
        assertTrue(main.fragmentAdapter.getFragment(4) instanceof CinemaMovieFragment);
        assertTrue(main.fragmentAdapter.getFragment(5) instanceof MainComicFragment);
        assertTrue(main.fragmentAdapter.getFragment(6) instanceof MainFitFragment);
        for (int tab = main.fragmentAdapter.getCount() - 1; tab >= 0; tab--) {
            main.selectTab(tab);
            idle();
            assertEquals(tab, main.contentPager.getCurrentItem());
            View page = main.fragmentAdapter.getFragment(tab).getView();
            RecyclerView rows = find(page, RecyclerView.class);
            assertNotNull("tab " + tab, rows);
            assertTrue("tab " + tab, rows.getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void aHomeItemOpensItsVideosDetailPage() throws Exception {
        // the first item is video 101, whose player type 0 is the DetailActivity page
        KSMainActivity main = startMain();
        main.selectTab(1);
        idle();
        HomeVideoItemView item = find(main.fragmentAdapter.getFragment(1).getView(), HomeVideoItemView.class);
        item.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theStartsUpdateCheckOffersTheUpdateServersNewerVersion() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        AppServer.shared().updates.publish(app, new UpdateServer.Release(99999, "99.0", "news", false, new byte[16]));
        startMain();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (UpdateDialog.class.getName().equals(started.getComponent().getClassName())) {
                    next = started;
                }
            }
        }
        assertNotNull(next);
    }

    @Test
    public void backOnTheHomeTabAsksAndLeaving_endsTheApp() throws Exception {
        KSMainActivity main = startMain();
        main.selectTab(0);
        idle();
        main.onBackPressed();
        idle();
        assertEquals(1, main.contentPager.getCurrentItem());
        main.onBackPressed();
        idle();
        ExitDialog dialog = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.leaveButton.performClick();
        assertTrue(main.isFinishing());
    }
}
