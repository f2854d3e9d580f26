package unnamed;

import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.http.callback.HttpCallback;
import okhttp3.Call;

/**
 * Today's programs of the channel selected when they were asked for: shown ahead of any of
 * tomorrow's that came first (the channel's cache entry); dropped once another channel is selected.
 */
public class TodayProgramCallback extends HttpCallback<List<LiveChannel>> {
    public final WeakReference<LiveSubjectVideoActivity> activityRef;
    public final int index;

    public TodayProgramCallback(LiveSubjectVideoActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.index = activity.selectedIndex;
    }

    @Override
    public void onSuccess(List<LiveChannel> programs) {
        LiveSubjectVideoActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.selectedIndex != index || programs == null) {
            return;
        }
        List<LiveChannel> all = new ArrayList<>(programs);
        List<LiveChannel> cached = activity.programMap.get(index);
        if (cached != null) {
            all.addAll(cached);
        }
        activity.showChannels(all);
    }

    @Override
    public void onResponse(String jsonStr) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }
}
