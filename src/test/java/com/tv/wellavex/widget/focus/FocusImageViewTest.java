package com.tv.wellavex.widget.focus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The focus frame moves to the point it is sent to.
 */
@RunWith(RobolectricTestRunner.class)
public class FocusImageViewTest {

    @Test
    public void frameMovesToItsTarget() {
        RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        FocusImageView frame = new FocusImageView(RuntimeEnvironment.getApplication());
        parent.addView(frame, new RelativeLayout.LayoutParams(10, 10));

        frame.animateTo(30f, 40f, 100f, 50f, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30f, frame.getTranslationX(), 0f);
        assertEquals(40f, frame.getTranslationY(), 0f);
    }
}
