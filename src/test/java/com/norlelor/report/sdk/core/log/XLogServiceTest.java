package com.norlelor.report.sdk.core.log;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XLogServiceTest {

    @Test
    public void aSubProcessLineIsWrittenByTheService() {
        Application app = RuntimeEnvironment.getApplication();
        XLogService service = Robolectric.buildService(XLogService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XLogService.class),
                service.onBind(new Intent(app, XLogService.class)));
        List<String> bound = new ArrayList<>();
        XLogCore core = XLogCore.getInstance();

        core.initXLogService(app, new ILogServiceListener() {
            public void onBindSuccess() { bound.add("bound"); }
            public void onBindFailure() { bound.add("failed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        core.write(Log.WARN, "Player", "buffering too long");

        assertTrue(bound.contains("bound"));
        boolean byService = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Player/SUB")) {
            byService |= item.msg.startsWith("child process:") && item.msg.endsWith("buffering too long");
        }
        assertTrue(byService);
    }
}
