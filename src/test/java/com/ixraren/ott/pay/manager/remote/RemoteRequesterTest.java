package com.ixraren.ott.pay.manager.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.ixraren.ott.pay.manager.PayRequestObserver;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteRequesterTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachRequestAnswersItsOwnObserver() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String name = request.getPath().substring(1);
                MockResponse response = new MockResponse().setBody("{\"name\":\"" + name + "\"}");
                return "first".equals(name) ? response.setBodyDelay(500, TimeUnit.MILLISECONDS) : response;
            }
        });
        server.start();
        RemoteRequester requester = new RemoteRequester();
        Recorder first = new Recorder();
        Recorder second = new Recorder();

        requester.requestJson(new Request.Builder().url(server.url("/first")).build(), first);
        requester.requestJson(new Request.Builder().url(server.url("/second")).build(), second);

        assertTrue(first.done.await(5, TimeUnit.SECONDS));
        assertTrue(second.done.await(5, TimeUnit.SECONDS));
        assertEquals("first", first.name);
        assertEquals("second", second.name);
    }

    private static class Recorder implements PayRequestObserver {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String name;

        @Override
        public void dealWithRequestJsonResult(JSONObject json) {
            name = json == null ? null : json.optString("name");
            done.countDown();
        }

        @Override
        public void dealWithRequestFileResult(Bitmap pngbitmap) {
        }
    }
}
