package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;

/** Up from the ticket button goes back to the posters. */
public class TicketKeyListener implements View.OnKeyListener {

    private final NearbyCinemaActivity activity;

    public TicketKeyListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            activity.coverViewPager.requestFocus();
            return true;
        }
        return false;
    }
}
