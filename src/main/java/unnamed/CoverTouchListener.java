package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;

/** A touch on the posters gives them the focus; the pager still takes the touch and pages. */
public class CoverTouchListener implements View.OnTouchListener {

    private final NearbyCinemaActivity activity;

    public CoverTouchListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !activity.coverViewPager.hasFocus()) {
            activity.coverViewPager.requestFocus();
        }
        return false;
    }
}
