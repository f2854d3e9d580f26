package com.tv.wellavex.ui.main.live.newlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tv.wellavex.activity.FindLiveAppsActivity;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.live.newlive.view.LiveTopView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.ResourceUtil;
import stubs.server.AppServer;

/**
 * The live tab, which nothing in the program creates: hosted in a plain activity, it asks its
 * parts in turn from the server (top, categories, the tab's rows, extra rows) and shows them; a
 * channel of the top opens its player apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixraren.base.debug")
public class NewLiveFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void theTabShowsItsPartsInTurn_aChannelOpensItsPlayerApps() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the touch-mode flag the app's screens keep (ui.base.BaseActivity), which the tab's grid reads
        ResourceUtil.setCachedFlag(host.getWindow().getDecorView().isInTouchMode());
        NewLiveFragment tab = new NewLiveFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        assertNotNull(Screens.waitFor(host, "Live categories"));
        assertNotNull(Screens.waitFor(host, "Live replays"));
        // the extra rows come last, below the screen: the grid brings its last row but the
        // all-channels tile and the footer into view
        View extraRow = null;
        for (int i = 0; i < 100 && extraRow == null; i++) {
            tab.gridView.scrollToPosition(tab.adapter.getItemCount() - 3);
            Screens.pause();
            extraRow = Screens.find(Screens.layout(host.getWindow().getDecorView()), "Sports live");
        }
        assertNotNull(extraRow);
        tab.gridView.scrollToPosition(0);
        // a remote's key takes the window out of touch mode: the second title takes the focus and
        // the picture list shows its picture
        View title = Screens.waitFor(host, "CCTV-5");
        title.requestFocusFromTouch();
        Screens.pause();
        LiveTopView top = (LiveTopView) title.getParent().getParent().getParent();
        Screens.layout(host.getWindow().getDecorView());
        assertEquals(1, ((LinearLayoutManager) top.picGrid.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        title.performClick();
        Intent next = Screens.nextStarted(host);
        assertEquals(FindLiveAppsActivity.class.getName(), next.getComponent().getClassName());
    }
}
