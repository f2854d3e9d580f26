package unnamed;

import android.view.View;

import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;

/** The ticket button opens the ticket dialog of the selected film. */
public class TicketClickListener implements View.OnClickListener {

    private final NearbyCinemaActivity activity;

    public TicketClickListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTicketDialog();
    }
}
