package unnamed;

import android.view.View;

import com.tv.wellavex.ui.live.channel.TvChannelsActivity;

/** The area button of TvChannelsActivity: its icon shows the focus (selected state). */
public class FocusChangeListener implements View.OnFocusChangeListener {
    public final TvChannelsActivity activity;

    public FocusChangeListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        TvChannelsActivity.getAreaIcon(activity).setSelected(hasFocus);
    }
}
