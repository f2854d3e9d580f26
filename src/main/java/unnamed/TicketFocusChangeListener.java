package unnamed;

import android.graphics.Color;
import android.view.View;

import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;

/** The ticket button's look: dark text on its focused background; it leaves the focus order once it loses the focus. */
public class TicketFocusChangeListener implements View.OnFocusChangeListener {

    private final NearbyCinemaActivity activity;

    public TicketFocusChangeListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.ticketButton.setTextColor(hasFocus ? Color.BLACK : Color.WHITE);
        if (!hasFocus) {
            // reached only from the posters (TicketKeyListener, CoverKeyListener)
            activity.ticketButton.setFocusable(false);
        }
    }
}
