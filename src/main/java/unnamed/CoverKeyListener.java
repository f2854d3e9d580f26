package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;

import app.util.PlayUtils;

/**
 * Keys on the posters: up goes back to the selected cinema, down to the ticket button when it
 * shows, OK opens the film's trailer page when the prevues page has one; left and right page.
 */
public class CoverKeyListener implements View.OnKeyListener {

    private final NearbyCinemaActivity activity;

    public CoverKeyListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (activity.cinemaItemViews != null) {
                    for (CinemaItemView item : activity.cinemaItemViews) {
                        if (item.hasFocused) {
                            item.requestFocus();
                            return true;
                        }
                    }
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (activity.ticketButton.getVisibility() == View.VISIBLE) {
                    activity.ticketButton.setFocusable(true);
                    activity.ticketButton.requestFocus();
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (activity.prevueNames != null && activity.movies != null && activity.selectedIndex >= 0
                        && activity.selectedIndex < activity.movies.size()) {
                    String name = activity.movies.get(activity.selectedIndex).getMovie_name();
                    activity.prevueIndex = activity.prevueNames.indexOf(name);
                    if (activity.prevueIndex != -1) {
                        StatisticsManager.getInstance().onEvent("click_localmovie_yugao");
                        PlayUtils.openDetailPage(activity, 1, 0, activity.prevueIds.get(activity.prevueIndex), name, "");
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }
}
