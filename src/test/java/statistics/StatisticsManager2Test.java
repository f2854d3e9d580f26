package statistics;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.stat.device.SettingsStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsManager2Test {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("wellavex.api.host");
    }

    @Test
    public void clickEventIsUploadedToTheConfiguredServer() throws Exception {
        BlockingQueue<String> uploads = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/statistics/config", exchange -> {
            byte[] body = ("{\"appConfig\":{\"log.url.prd\":\"" + host + "/statistics/upload\"},\"sdkConfig\":{}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/statistics/upload", exchange -> {
            uploads.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("wellavex.api.host", host);
        Application app = RuntimeEnvironment.getApplication();

        StatisticsManager2.getBuilder().setAppKey("wellavex").start(app);
        StatisticsManager2.getCore().start();
        for (int i = 0; i < 50 && SettingsStore.getInstance(app).getValue("ott_prdUrl").isEmpty(); i++) {
            Thread.sleep(100);
        }
        Map<String, String> values = new HashMap<>();
        values.put("nav_id", "7");
        StatisticsManager2.recordClickEvent("click", "dbys_home_nav", values);
        StatisticsManager2.getCore().stop();

        String upload;
        boolean clickSeen = false;
        while (!clickSeen && (upload = uploads.poll(5, TimeUnit.SECONDS)) != null) {
            clickSeen = upload.contains("dbys_home_nav") && upload.contains("sys=");
        }
        assertTrue(clickSeen);
    }
}
