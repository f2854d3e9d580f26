package com.zenderex.logupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tv.wellavex.R;
import com.tv.wellavex.Screens;
import com.tv.wellavex.ui.feedback.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.AppServer;

/** The feedback screen's log panel while a log file is uploaded and recorded. */
@RunWith(RobolectricTestRunner.class)
public class LogViewTest {

    private HttpServer logService;

    @After
    public void stop() {
        Screens.closeTheTip();
        if (logService != null) {
            logService.stop(0);
        }
    }

    /** The log service: the server stand-in's storage settings, and the given code for a record. */
    private void startLogService(AppServer server, String recordCode) throws Exception {
        logService = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        logService.createContext("/", exchange -> {
            byte[] answer;
            if (exchange.getRequestURI().getPath().equals("/v1/log_oss_config")) {
                try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/v1/log_oss_config?"
                        + exchange.getRequestURI().getRawQuery()).openStream()) {
                    answer = in.readAllBytes();
                }
            } else {
                answer = ("{\"code\":\"" + recordCode + "\",\"msg\":\"\"}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        logService.start();
        LogLoader.serviceHost = "http://127.0.0.1:" + logService.getAddress().getPort();
    }

    private static TextView submitLog(FeedbackActivity feedback, String log) {
        TextView button = feedback.findViewById(R.id.tv_group_load);
        button.performClick();
        LogLoader.write(log);
        button.performClick();
        return button;
    }

    private static void waitForLabel(TextView button, String label) throws InterruptedException {
        for (int i = 0; i < 100 && !label.equals(button.getText().toString()); i++) {
            Screens.idle(100);
        }
    }

    @Test
    public void refusedRecordShowsTheFailure() throws Exception {
        AppServer server = AppServer.shared();
        startLogService(server, "1");
        Screens.tv();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackActivity.launch(caller);
        FeedbackActivity feedback = Screens.next(caller, FeedbackActivity.class);

        TextView button = submitLog(feedback, "menu opens twice");
        waitForLabel(button, "上报失败，正在重试");
        assertEquals("上报失败，正在重试", button.getText().toString());
    }

    /** A panel taken off the window and put back (a container swap) still hears the upload's end. */
    @Test
    public void reattachedPanelShowsTheUploadsEnd() throws Exception {
        AppServer server = AppServer.shared();
        startLogService(server, "0");
        Screens.tv();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackActivity.launch(caller);
        FeedbackActivity feedback = Screens.next(caller, FeedbackActivity.class);
        for (int i = 0; i < 50 && !feedback.logView.isAttachedToWindow(); i++) {
            Screens.idle(100);
        }
        assertTrue(feedback.logView.isAttachedToWindow());
        ViewGroup parent = (ViewGroup) feedback.logView.getParent();
        int index = parent.indexOfChild(feedback.logView);
        ViewGroup.LayoutParams params = feedback.logView.getLayoutParams();
        parent.removeView(feedback.logView);
        parent.addView(feedback.logView, index, params);

        TextView button = submitLog(feedback, "menu opens twice");
        waitForLabel(button, "开启日志");
        assertEquals("开启日志", button.getText().toString());
    }
}
