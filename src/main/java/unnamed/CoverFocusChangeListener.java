package unnamed;

import android.view.View;

import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;

/** The selected film's name shows under the posters while they hold the focus. */
public class CoverFocusChangeListener implements View.OnFocusChangeListener {

    private final NearbyCinemaActivity activity;

    public CoverFocusChangeListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.movieNameView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
