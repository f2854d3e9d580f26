package unnamed;

import android.view.View;

import com.tv.wellavex.bean.LiveSubjectChannel;
import com.tv.wellavex.bean.LiveSubjectItemtData;
import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import app.http.callback.HttpCallback;
import okhttp3.Call;

/**
 * A live subject's answer for LiveSubjectVideoActivity: its background and channel cards; a
 * failed or empty answer shows the retry view (the content's second child).
 */
public class SubjectDataCallback extends HttpCallback<LiveSubjectItemtData> {
    public final WeakReference<LiveSubjectVideoActivity> activityRef;

    public SubjectDataCallback(LiveSubjectVideoActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onSuccess(LiveSubjectItemtData data) {
        LiveSubjectVideoActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<LiveSubjectChannel> channels = data == null ? null : data.getList();
        if (channels == null || channels.isEmpty()) {
            showRetry(activity);
            return;
        }
        activity.hideLoading();
        activity.contentLayout.getChildAt(1).setVisibility(View.GONE);
        activity.showBackground(data);
        activity.channels = channels;
        activity.initCacheSlots(channels);
        activity.setupChannelViews(channels);
        activity.showContent();
    }

    @Override
    public void onResponse(String jsonStr) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LiveSubjectVideoActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            showRetry(activity);
        }
    }

    static void showRetry(LiveSubjectVideoActivity activity) {
        activity.hideLoading();
        activity.contentLayout.getChildAt(1).setVisibility(View.VISIBLE);
        activity.showContent();
    }
}
