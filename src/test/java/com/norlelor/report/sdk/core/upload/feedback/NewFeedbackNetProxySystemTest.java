package com.norlelor.report.sdk.core.upload.feedback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlelor.report.sdk.core.error.ErrorManager;
import com.norlelor.report.sdk.core.log.XLogCore;
import com.norlelor.report.sdk.network.HttpResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewFeedbackNetProxySystemTest {

    @Test
    public void errorLogsStayWhenTheirUploadFails() throws Exception {
        // The feedback server takes the whole upload, then answers 500.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                in.readAllBytes();
            }
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.start();
        try {
            XLogCore core = XLogCore.getInstance();
            core.setDomainProvider(origin -> origin.replaceFirst("^http://[^/]+",
                    "http://127.0.0.1:" + server.getAddress().getPort()));
            core.init(RuntimeEnvironment.getApplication(), null);
            File dir = new File(ErrorManager.getFile(ErrorManager.FileType.InternalRoot, null), "player");
            assertTrue(dir.mkdirs() || dir.isDirectory());
            File log = new File(dir, "player_20261220120000");
            Files.write(log.toPath(), "decoder died".getBytes(StandardCharsets.UTF_8));

            HttpResult result = new NewFeedbackNetProxySystem().uploadErrorFile("7", NewFeedbackEntry.MENU_FEEDBACK);

            assertFalse(result.success);
            assertTrue(log.exists());
        } finally {
            server.stop(0);
        }
    }
}
