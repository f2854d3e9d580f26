package unnamed;

import com.tv.wellavex.ui.live.subject.LiveSubjectVideoActivity;

/** Once a subject's channel cards are in their row: the first card takes the focus and its programs load. */
public class ChannelViewsReadyRunnable implements Runnable {
    public final LiveSubjectVideoActivity activity;

    public ChannelViewsReadyRunnable(LiveSubjectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.channelViews.isEmpty()) {
            return;
        }
        activity.channelScrollView.setFocusable(true);
        activity.channelViews.get(0).requestFocus();
        activity.loadChannels();
    }
}
