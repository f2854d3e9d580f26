package com.tv.wellavex.ui.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.activity.FindAppsActivity;
import com.tv.wellavex.ui.imp.fragments.MainFragment;
import com.tv.wellavex.widget.KeyBoardView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.activity.BaseActivity;
import stubs.server.AppServer;

/**
 * The old search centre: its fragment shows the server's hot searches and hot live categories, and
 * a hot search or the keys of its keyboard search (the result rows and the category tabs); a
 * result opens the app-finding screen. Nothing in the program
 * hosts it, so a plain old-base screen holds the keyboard beside the fragment, as its host would.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCentreTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    /** The search centre's fragment beside its keyboard, on a plain old-base screen. */
    private static Activity centre() {
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LinearLayout content = new LinearLayout(host);
        content.addView(new KeyBoardView(host));
        FrameLayout frame = new FrameLayout(host);
        frame.setId(View.generateViewId());
        content.addView(frame, new LinearLayout.LayoutParams(0, -1, 1f));
        host.setContentView(content);
        host.getFragmentManager().beginTransaction().add(frame.getId(), new MainFragment()).commitNow();
        return host;
    }

    @Test
    public void showsTheHotSearchesAndTheKeyboardSearches() throws Exception {
        Activity host = centre();
        KeyBoardView keyboard = Screens.first(host.getWindow().getDecorView(), KeyBoardView.class);

        // the start page: the server's eight hot searches and eight hot live categories
        assertNotNull(Screens.waitFor(host, "Fox"));
        assertNotNull(Screens.waitFor(host, "Dragon TV"));

        // a hot search is typed in and searched; clearing the input goes back to the start page
        LinearLayout rows = host.findViewById(R.id.Layout_list);
        Screens.waitFor(host, "Night Train").performClick();
        assertNotNull(Screens.waitFor(host, "全部(1)"));
        assertNotNull(Screens.waitFor(host, rows, "Night Train"));
        Screens.find(keyboard, "清空").performClick();
        assertNotNull(Screens.waitFor(host, "Dragon TV"));

        // a key searches: "R" finds the four titles with an r, "I" then the two starting "ri"
        Screens.find(keyboard, "R").performClick();
        assertNotNull(Screens.waitFor(host, "全部(4)"));
        assertEquals(4, rows.getChildCount());
        Screens.find(keyboard, "I").performClick();
        assertNotNull(Screens.waitFor(host, "全部(2)"));
        assertNotNull(Screens.waitFor(host, rows, "River Town"));
        assertEquals(2, rows.getChildCount());

        // the film tab (电影) keeps the film of the two, with its category
        Screens.find(host.findViewById(R.id.tab_LinearLayout), "电影").performClick();
        long end = System.currentTimeMillis() + com.tv.wellavex.ui.Screens.PATIENCE_MS;
        while (rows.getChildCount() != 1 && System.currentTimeMillis() < end) {
            Screens.idle(100);
        }
        assertNotNull(Screens.waitFor(host, rows, "River Song"));
        assertNotNull(Screens.find(rows, "电影"));
        assertEquals(1, rows.getChildCount());

        // the result opens the app-finding screen for that video
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FindAppsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("uuid"));
    }

    /** A focused result shows its poster beside the list, the server's picture loaded from its address. */
    @Test
    public void aFocusedResultShowsItsPoster() throws Exception {
        Activity host = centre();
        KeyBoardView keyboard = Screens.first(host.getWindow().getDecorView(), KeyBoardView.class);
        assertNotNull(Screens.waitFor(host, "Fox"));
        for (String key : new String[] {"T", "E", "A"}) {
            Screens.find(keyboard, key).performClick();
        }
        LinearLayout rows = host.findViewById(R.id.Layout_list);
        assertNotNull(Screens.waitFor(host, rows, "Tea Hills"));
        rows.getChildAt(0).requestFocus();
        ImageView poster = host.findViewById(R.id.load_image);
        com.tv.wellavex.ui.PayScreens.await("the poster did not load", () -> poster.getDrawable() != null);
    }
}
