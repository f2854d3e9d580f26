package com.dalsaria.hqplayer.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.reparent.ReparentHost;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HqVideoViewTest {

    /** Records which of its actions the remote's keys reached. */
    static class RecordingView extends HqVideoView {
        final List<String> actions = new ArrayList<>();

        RecordingView(Context context) {
            super(context);
        }

        @Override public void onFullscreenAction1() { actions.add("full1"); }
        @Override public void onNormalAction1() { actions.add("normal1"); }
        @Override public void onFullscreenAction2() { actions.add("full2"); }
        @Override public void onNormalAction2() { actions.add("normal2"); }
        @Override public void onFullscreenAction3() { }
        @Override public void onNormalAction3() { }
        @Override public void onFullscreenAction4() { }
        @Override public void onNormalAction4() { }
        @Override public void onFullscreenAction5() { }
        @Override public void onNormalAction5() { }
        @Override public void onFullscreenAction6() { actions.add("full6"); }
        @Override public void onNormalAction6() { }
        @Override public void onFullscreenAction7() { }
        @Override public void onNormalAction7() { }
        @Override public int getNormalLayoutId() { return 0; }
        @Override public int getFullscreenLayoutId() { return 0; }
    }

    /** A layout that lets views be moved in and out of it, as the app's screens do. */
    static class Host extends FrameLayout implements ReparentHost {
        Host(Context context) {
            super(context);
        }

        @Override
        public void detachViewFromParent(int index) {
            super.detachViewFromParent(index);
        }

        @Override
        public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
            super.attachViewToParent(child, index, params);
        }
    }

    @Test
    public void keysReachNormalOrFullscreenActionsAndFullscreenMovesTheViewToTheRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host root = new Host(activity);
        Host box = new Host(activity);
        root.addView(box, new FrameLayout.LayoutParams(800, 600));
        activity.setContentView(root);
        RecordingView view = new RecordingView(activity);
        box.addView(view, new FrameLayout.LayoutParams(400, 300));

        view.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        view.setFullscreen(true);
        view.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("normal1", "full2", "full6"), view.actions);
        assertSame(root, view.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);

        view.setFullscreen(false);
        assertSame(box, view.getParent());
        assertEquals(400, view.getLayoutParams().width);
    }
}
