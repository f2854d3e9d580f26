package com.norlelor.report.sdk.core.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norlelor.report.sdk.core.log.XLogCore;
import com.norlelor.report.sdk.core.upload.config.UploadOptionImpl;
import com.norlelor.report.sdk.core.upload.recorder.Recorder;
import com.norlelor.report.sdk.core.upload.recorder.RecorderLogType;
import com.norlelor.report.sdk.core.upload.recorder.RecorderType;
import com.norlelor.report.sdk.helper.ConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class XUploadCoreTest {

    @Test
    public void aCrashTrackerAndItsLogReachTheTracker() throws Exception {
        AppServer server = AppServer.shared();
        int forms = server.trackerForms.size();
        Application app = RuntimeEnvironment.getApplication();
        XLogCore core = XLogCore.getInstance();
        core.setDomainProvider(origin -> origin.replaceFirst("^http://[^/]+", "http://127.0.0.1:" + server.port()));
        // The native xlog can't be had, so init fails; the record's files are set up before it.
        core.init(app, null);
        Files.write(Paths.get(ConfigHelper.sLogCrashFilePath), "E/Player: decoder died\n".getBytes(StandardCharsets.UTF_8));
        XUploadCore.init(app);
        BlockingQueue<String> result = new LinkedBlockingQueue<>();

        XUploadCore.sendRecorder(null, new UploadOptionImpl(), new Recorder.RecorderBuilder(RecorderType._CRASH,
                RecorderLogType.CRASH, "100", "box", "uuid-1", "00:11:22:33:44:55").setUpRuntimeLog().build(),
                new IFeedbackResultListener() {
                    public void sendReportSuccess(String id, String s2, String ip) { result.add("sent " + id + " from " + ip); }
                    public void sendReportFailed(String code, String s2) { result.add("failed " + code); }
                    public void beginsendLog() { }
                    public void lastsendNotComplete() { }
                });

        assertEquals("sent " + (forms + 1) + " from 127.0.0.1", result.poll(30, TimeUnit.SECONDS));
        String form = server.trackerForms.get(forms);
        assertTrue(form, form.contains("_BIZTYPE_CRASH"));
        assertTrue(server.trackerLogs.get(server.trackerLogs.size() - 1).contains("E/Player: decoder died"));
    }
}
