package unnamed;

import android.view.View;

import com.tv.wellavex.ui.live.channel.TvChannelsActivity;

/** The area button of TvChannelsActivity opens the area picker. */
public class ClickListener implements View.OnClickListener {
    public final TvChannelsActivity activity;

    public ClickListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TvChannelsActivity.showAreaDialog(activity);
    }
}
