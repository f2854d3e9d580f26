package com.tv.wellavex.ui.main.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.wellavex.provider.support.router.RouterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPushMovieViewTest {

    @Test
    public void centerKeyWithoutListenerOpensTheTargetOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainPushMovieView view = new MainPushMovieView(activity);
        view.jumpConfig = new RouterInfo();
        view.jumpConfig.setPackageName(activity.getPackageName());

        view.jumpRl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        view.jumpRl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));

        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
