package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.cinema.NearbyCinemaActivity;
import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.view.CinemaItemView;

import java.util.List;

import app.util.image.ImageLoader;

/**
 * A cinema item chosen (first focus or OK): its films fill the posters, starting on the film the
 * screen was opened for (else the middle one), whose description, time table and ticket button
 * show. The cinema already shown is not loaded again.
 */
public class CinemaMovieChangeListener implements CinemaItemView.MovieDataChangeListener {

    private final NearbyCinemaActivity activity;
    private final int index;
    private final CinemaItemView itemView;

    public CinemaMovieChangeListener(NearbyCinemaActivity activity, int index, CinemaItemView itemView) {
        this.activity = activity;
        this.index = index;
        this.itemView = itemView;
    }

    @Override
    public void onDataChanged(NearbyCinemaData.ResultEntity resultEntity) {
        List<NearbyCinemaData.ResultEntity.MoviesEntity> movies = resultEntity.getMovies();
        if (movies == null || movies == activity.movies) {
            return;
        }
        activity.movies = movies;
        activity.selectedIndex = -1;
        activity.coverViewPager.setAdapter(new PosterAdapter(movies));
        if (movies.isEmpty()) {
            activity.visibleTimeTable.clear();
            activity.timeTableAdapter.notifyDataSetChanged();
            activity.descriptionView.setText("");
            activity.movieNameView.setText("");
            activity.ticketButton.setVisibility(View.INVISIBLE);
            return;
        }
        int selected = activity.computeInitialIndex();
        activity.coverViewPager.setCurrentItem(selected, false);
        // setCurrentItem tells the listeners only of a change: the first page is selected here
        activity.selectedIndex = selected;
        activity.showMovieDetail(movies.get(selected));
        activity.updateTicketButton(selected);
    }

    /** One poster a film. */
    static final class PosterAdapter extends PagerAdapter {

        private final List<NearbyCinemaData.ResultEntity.MoviesEntity> movies;

        PosterAdapter(List<NearbyCinemaData.ResultEntity.MoviesEntity> movies) {
            this.movies = movies;
        }

        @Override
        public int getCount() {
            return movies.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView poster = new ImageView(container.getContext());
            poster.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadImage(movies.get(position).getMovie_picture(), poster, R.drawable.nearby_cinema_poster);
            container.addView(poster, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return poster;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
