package unnamed;

import android.support.v4.view.ViewPager;

import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;

/** The poster that the pager settles on is the selected film: its description, time table and ticket button show. */
public class CoverPageChangeListener implements ViewPager.OnPageChangeListener {

    private final NearbyCinemaActivity activity;

    public CoverPageChangeListener(NearbyCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.movies == null || position >= activity.movies.size()) {
            return;
        }
        activity.selectedIndex = position;
        activity.showMovieDetail(activity.movies.get(position));
        activity.updateTicketButton(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
