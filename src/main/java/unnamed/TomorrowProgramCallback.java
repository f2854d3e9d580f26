package unnamed;

import com.tv.wellavex.bean.LiveChannel;
import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.http.callback.HttpCallback;
import okhttp3.Call;

/**
 * Tomorrow's programs of the channel selected when they were asked for: shown after any of today's
 * already in its cache entry; dropped once another channel is selected.
 */
public class TomorrowProgramCallback extends HttpCallback<List<LiveChannel>> {
    public final WeakReference<LiveSubjectVideoActivity> activityRef;
    public final int index;

    public TomorrowProgramCallback(LiveSubjectVideoActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.index = activity.selectedIndex;
    }

    @Override
    public void onSuccess(List<LiveChannel> programs) {
        LiveSubjectVideoActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.selectedIndex != index || programs == null) {
            return;
        }
        List<LiveChannel> cached = activity.programMap.get(index);
        List<LiveChannel> all = cached == null ? new ArrayList<LiveChannel>() : new ArrayList<>(cached);
        all.addAll(programs);
        activity.showChannels(all);
    }

    @Override
    public void onResponse(String jsonStr) {
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }
}
