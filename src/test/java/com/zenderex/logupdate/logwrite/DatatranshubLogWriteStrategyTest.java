package com.zenderex.logupdate.logwrite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenderex.logupdate.logload.ILogLoad;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatatranshubLogWriteStrategyTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writtenLogIsHandedOutOnPushAndDroppedOnceUploaded() throws Exception {
        final String[] uploaded = new String[1];
        final String[] content = new String[1];
        final CountDownLatch finished = new CountDownLatch(1);
        DatatranshubLogWriteStrategy strategy = new DatatranshubLogWriteStrategy(tmp.getRoot().getPath());
        strategy.init(new ILogWrite() {
            @Override
            public void upload(String filePath, ILogLoad callback) {
                uploaded[0] = filePath;
                try {
                    content[0] = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    content[0] = e.toString();
                }
                callback.success(1, "net", filePath);
            }

            @Override
            public void uploadFinish() {
                finished.countDown();
            }

            @Override
            public void uploadError(String s) {
            }
        });
        strategy.write("line one\n");
        strategy.write("line two\n");
        strategy.push();

        assertTrue(finished.await(5, TimeUnit.SECONDS));
        assertEquals("line one\nline two\n", content[0]);
        assertTrue(new File(uploaded[0]).getName().startsWith("LOG_UPDATE"));
        assertFalse(new File(uploaded[0]).exists());
        strategy.release();
    }
}
