package com.lanvezo.ott.contentsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lanvezo.ott.contentsdk.bean.Result;
import com.lanvezo.ott.contentsdk.bean.SdkAuthResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentClientTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void initLogsInThenAuthAsksThePlayServiceItNamed() throws Exception {
        server.start();
        String base = "http://127.0.0.1:" + server.getPort() + "/";
        long now = System.currentTimeMillis() / 1000;
        server.enqueue(new MockResponse().setBody("{\"ResultCode\":0,\"ResultMessage\":\"ok\",\"Body\":{"
                + "\"UserID\":\"u1\",\"UserToken\":\"t1\",\"UserGroup\":\"g\",\"TimeStamp\":" + now
                + ",\"TokenExpiryTime\":" + (now + 3600) + ",\"AAASrvAddress\":\"" + base + "aaa/\",\"PayAgentAddress\":\"" + base + "wag/\",\"LOGAddress\":\"" + base + "log/\",\"PlaySrvAddress\":\"" + base + "ps/\"}}"));
        server.enqueue(new MockResponse().setBody("{\"ResultCode\":1,\"ResultMessage\":\"not ordered\",\"Body\":{"
                + "\"ChargeType\":1,\"TrySeeTime\":300}}"));

        ContentClient client = ContentClient.getInstance();
        client.setBaseUrl(base + "aaa/");
        assertTrue(client.init(RuntimeEnvironment.getApplication(), "app", "key", "acc").isSuccess());
        assertTrue(client.isInitialized());

        Result<SdkAuthResp> auth = client.auth(RuntimeEnvironment.getApplication(), "1", "item9", 1, 1);
        assertFalse(auth.isSuccess());
        assertEquals(1, auth.resultCode);
        assertEquals(300, auth.body.TrySeeTime);

        RecordedRequest login = server.takeRequest();
        assertEquals("/aaa/OttService/SdkLogin", login.getPath());
        RecordedRequest sdkAuth = server.takeRequest();
        assertEquals("/ps/OttService/SdkAuth", sdkAuth.getPath());
        String form = sdkAuth.getBody().readUtf8();
        assertTrue(form, form.contains("ItemCode=item9") && form.contains("UserToken=t1") && form.contains("Sign="));
    }
}
