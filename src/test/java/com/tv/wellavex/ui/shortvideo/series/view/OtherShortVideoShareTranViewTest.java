package com.tv.wellavex.ui.shortvideo.series.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherShortVideoShareTranViewTest {

    /** A new clear rectangle on a shown view asks for a redraw. */
    @Test
    public void aNewRectOnAShownViewRedraws() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OtherShortVideoShareTranView view = new OtherShortVideoShareTranView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(view).clearWasInvalidated();

        view.setRect(100, 200, 900, 700);

        assertTrue(shadowOf(view).wasInvalidated());
    }
}
