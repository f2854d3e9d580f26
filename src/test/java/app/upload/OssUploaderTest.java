package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.wellavex.provider.dal.net.http.response.upload.AliOSSResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("wellavex.server");
    }

    @Test
    public void crashLogGoesToStorageWithTheServersCredentials() throws Exception {
        server = AppServer.start(0);
        AliOSSResponse sts;
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/v3/userkick/osssts").build()).execute()) {
            sts = new Gson().fromJson(response.body().string(), AliOSSResponse.class);
        }
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dbysLog");
        byte[] crash = "java.lang.IllegalStateException: player crashed".getBytes(StandardCharsets.UTF_8);
        Files.write(log.toPath(), crash);
        BlockingQueue<String> result = new LinkedBlockingQueue<>();

        OssUploader.INSTANCE.uploadFile(log.getPath(), sts.getData(), new OssUploader.UploadListener() {
            public void onSuccess(String url) { result.add(url); }
            public void onFailure() { result.add("failed"); }
        });

        String url = result.poll(20, TimeUnit.SECONDS);
        assertTrue(url, url.contains("/dbys/") && url.endsWith(".txt"));
        synchronized (server) {
            String key = url.substring(url.indexOf("dbys/"));
            assertArrayEquals(crash, server.storedObjects.get(key));
        }
    }
}
