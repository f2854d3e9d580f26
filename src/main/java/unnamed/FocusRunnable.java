package unnamed;

import android.view.View;

import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;

/** Gives the view the focus, once the screen's current layout pass is done (NearbyCinemaActivity.setFocus). */
public class FocusRunnable implements Runnable {

    private final NearbyCinemaActivity activity;
    private final View view;

    public FocusRunnable(NearbyCinemaActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            view.requestFocus();
        }
    }
}
