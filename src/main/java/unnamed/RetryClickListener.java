package unnamed;

import android.view.View;

import com.tv.wellavex.ui.live.channel.TvChannelsActivity;

/** The retry button of TvChannelsActivity's error panel: hides the panel and loads the channels again. */
public class RetryClickListener implements View.OnClickListener {
    public final TvChannelsActivity activity;

    public RetryClickListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TvChannelsActivity.getErrorLayout(activity).setVisibility(View.GONE);
        TvChannelsActivity.reloadChannels(activity);
    }
}
