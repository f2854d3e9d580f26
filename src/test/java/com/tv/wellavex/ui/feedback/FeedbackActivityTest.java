package com.tv.wellavex.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.zenderex.logupdate.LogLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.server.AppServer;

/** Feedback: logs collected after "start logging" are uploaded to the log service on "submit". */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void collectedLogsAreUploadedOnSubmit() throws Exception {
        AppServer server = AppServer.shared();
        LogLoader.serviceHost = "http://127.0.0.1:" + server.port();
        Screens.tv();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackActivity.launch(caller);
        FeedbackActivity feedback = Screens.next(caller, FeedbackActivity.class);

        TextView button = feedback.findViewById(R.id.tv_group_load);
        button.performClick();
        assertEquals("提交日志", button.getText().toString());
        LogLoader.write("player stalls on channel 5");
        button.performClick();

        for (int i = 0; i < 100 && !"提交成功".equals(Screens.tip()); i++) {
            Screens.idle(100);
        }
        assertEquals("提交成功", Screens.tip());
        boolean uploaded = false;
        synchronized (server) {
            for (Map.Entry<String, byte[]> object : server.storedObjects.entrySet()) {
                uploaded |= object.getKey().contains("oslogs/")
                        && new String(object.getValue(), StandardCharsets.UTF_8).contains("player stalls on channel 5");
            }
        }
        assertTrue(uploaded);
        assertEquals(1, server.reportedLogs.stream().filter(p -> p != null && p.contains("oslogs/")).count());
    }

    /** A closed feedback page no longer takes the upload results. */
    @Test
    public void aClosedPageNoLongerListensToUploads() throws Exception {
        AppServer.shared();
        Screens.tv();
        ActivityController<FeedbackActivity> page = Robolectric.buildActivity(FeedbackActivity.class).setup();
        page.pause().stop().destroy();
        assertFalse(LogLoader.getInstance().progressCallBackList.contains(page.get()));
    }
}
