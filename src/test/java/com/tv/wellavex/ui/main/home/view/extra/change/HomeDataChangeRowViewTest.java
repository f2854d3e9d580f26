package com.tv.wellavex.ui.main.home.view.extra.change;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import player.callback.Lifecycle;

/**
 * The home's data-change rows hand attach and detach to their registered lifecycles.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDataChangeRowViewTest {

    @Test
    public void attachResumesAndDetachPausesTheRowsLifecycles() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        List<String> calls = new ArrayList<>();
        Lifecycle recorder = new Lifecycle() {
            @Override public void resume() { calls.add("resume"); }
            @Override public void pause() { calls.add("pause"); }
            @Override public void destroy() { calls.add("destroy"); }
        };

        HomeElevenDataChangeRowView eleven = new HomeElevenDataChangeRowView(host);
        eleven.addLifecycle(recorder);
        root.addView(eleven);
        root.removeView(eleven);
        HomeSevenDataChangeRowView seven = new HomeSevenDataChangeRowView(host);
        seven.addLifecycle(recorder);
        root.addView(seven);
        root.removeView(seven);

        assertEquals(List.of("resume", "pause", "resume", "pause"), calls);
    }
}
