package internal.report.upload.base.net.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norlelor.report.sdk.core.upload.DefaultFeedbackResultListener$1;
import com.norlelor.report.sdk.core.upload.DefaultFeedbackResultListener$2;
import com.norlelor.report.sdk.core.upload.DefaultFeedbackResultListener$3;
import com.norlelor.report.sdk.core.upload.DefaultFeedbackResultListener$4;
import com.norlelor.report.sdk.core.upload.IFeedbackResultListener;

/**
 * The default feedback result listener (the outer class of DefaultFeedbackResultListener$1-4):
 * tells the user by toast, on the main thread, that a log is being sent, that the last one is
 * still on its way, and whether it was sent.
 */
public class FeedbackContext implements IFeedbackResultListener {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FeedbackContext(Context context) {
        this.context = context;
    }

    public static Context getContext(FeedbackContext feedbackContext) {
        return feedbackContext.context;
    }

    @Override
    public void beginsendLog() {
        handler.post(new DefaultFeedbackResultListener$1(this));
    }

    @Override
    public void lastsendNotComplete() {
        handler.post(new DefaultFeedbackResultListener$2(this));
    }

    @Override
    public void sendReportSuccess(String paramString1, String paramString2, String paramString3) {
        handler.post(new DefaultFeedbackResultListener$3(this));
    }

    @Override
    public void sendReportFailed(String paramString1, String paramString2) {
        handler.post(new DefaultFeedbackResultListener$4(this));
    }
}
