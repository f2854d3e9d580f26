package com.lanvezo.ott.contentsdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderPageActivityTest {

    @Test
    public void orderPageLoadsItsUrlAndClosesWithoutOne() {
        String url = "http://127.0.0.1:1/Sdk/OrderPage?ItemCode=c1";
        Intent intent = OrderPageActivity.createIntent(RuntimeEnvironment.getApplication(), 3, url, "c1", "Film", 1);
        ActivityController<OrderPageActivity> controller = Robolectric.buildActivity(OrderPageActivity.class, intent).setup();
        OrderPageActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertEquals(3, activity.callbackId);
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());

        Intent noUrl = new Intent(RuntimeEnvironment.getApplication(), OrderPageActivity.class);
        assertTrue(Robolectric.buildActivity(OrderPageActivity.class, noUrl).setup().get().isFinishing());
    }
}
