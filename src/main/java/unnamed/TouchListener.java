package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.ui.live.channel.TvChannelsActivity;

/** A touch on the area button of TvChannelsActivity focuses it; the click goes on to ClickListener. */
public class TouchListener implements View.OnTouchListener {
    public final TvChannelsActivity activity;

    public TouchListener(TvChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            TvChannelsActivity.getSelectLayout(activity).requestFocus();
        }
        return false;
    }
}
