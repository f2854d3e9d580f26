package internal.report.upload.base.net.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norlelor.report.sdk.core.log.XLogCore;
import com.norlelor.report.sdk.core.upload.XUploadCore;
import com.norlelor.report.sdk.core.upload.config.UploadOptionImpl;
import com.norlelor.report.sdk.core.upload.recorder.Recorder;
import com.norlelor.report.sdk.core.upload.recorder.RecorderLogType;
import com.norlelor.report.sdk.core.upload.recorder.RecorderType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackContextTest {

    @Test
    public void theDefaultListenerToastsThatTheLogWasSent() throws Exception {
        AppServer server = AppServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        XLogCore core = XLogCore.getInstance();
        core.setDomainProvider(origin -> origin.replaceFirst("^http://[^/]+", "http://127.0.0.1:" + server.port()));
        core.init(app, null);
        XUploadCore.init(app);

        XUploadCore.sendRecorder(null, new UploadOptionImpl(), new Recorder.RecorderBuilder(RecorderType._CRASH,
                RecorderLogType.CRASH, "100", "box", "uuid-1", "00:11:22:33:44:55").setUpRuntimeLog().build(),
                new FeedbackContext(app));

        long end = System.currentTimeMillis() + 30000;
        while (!"日志发送成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("日志发送成功", ShadowToast.getTextOfLatestToast());
    }
}
