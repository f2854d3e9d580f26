package com.tv.wellavex.ui.mySet.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.mySet.SettingActivity;
import com.tv.wellavex.ui.mySet.view.SettingItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** Settings' common problems list the server's questions and show the first one's page. */
@RunWith(RobolectricTestRunner.class)
public class ProblemActivityTest {

    @Test
    public void listsTheServersProblemsAndShowsTheFirst() throws Exception {
        AppServer server = AppServer.shared();
        Screens.tv();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SettingActivity.Companion.start(caller);
        SettingActivity settings = Screens.next(caller, SettingActivity.class);
        Screens.parent(Screens.waitFor(settings, "Common problems"), SettingItemView.class).performClick();

        ProblemActivity problems = Screens.next(settings, ProblemActivity.class);
        assertNotNull(Screens.waitFor(problems, "Playback stutters"));
        assertNotNull(Screens.waitFor(problems, "Signing in"));
        Screens.idle(500);
        assertEquals("http://127.0.0.1:" + server.port() + "/h5/problem/1", shadowOf(Screens.first(problems.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }
}
