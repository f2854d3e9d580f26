package app.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogCollectorTest {

    @Test
    public void crashIsWrittenToTheCrashLogAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            LogCollector.getInstance(app).start();
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("player crashed");
            });
            crashing.start();
            crashing.join();

            File[] crashes = new File(LogFiles.getLogDir(app, "crash")).listFiles();
            assertEquals(1, crashes.length);
            String log = new String(Files.readAllBytes(crashes[0].toPath()), "UTF-8");
            assertTrue(log.contains("IllegalStateException: player crashed"));
            assertEquals(1, handedOn.size());
            assertTrue(LogCollector.getInstance(app).reader.stopped);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(platform);
        }
    }
}
