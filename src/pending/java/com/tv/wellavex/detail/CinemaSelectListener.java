/*
 * Switches the cover flow to a newly chosen cinema's movies. Each card has its own listener that
 * holds its index and view, and a click on the already selected card does nothing. Otherwise the
 * previous card's background is reset and the movies go into a new CoverFlowAdapter centred on the
 * middle movie. The clicked card then gets the focused background.
 */
package com.tv.wellavex.detail;

import android.view.View;

import com.tv.wellavex.R;
import com.tv.wellavex.adapter.CoverFlowAdapter;
import com.tv.wellavex.bean.NearbyCinemaData.ResultEntity;
import com.tv.wellavex.utils.AppLaunchHelper;
import com.tv.wellavex.view.CinemaClickListener;
import com.tv.wellavex.view.CinemaItemView;

final class CinemaSelectListener implements CinemaClickListener {
    private NearbyCinemaView fragment;
    private int index;
    private CinemaItemView itemView;

    CinemaSelectListener(NearbyCinemaView fragment, int index, CinemaItemView view) {
        this.fragment = fragment;
        this.index = index;
        this.itemView = view;
    }

    @Override
    public final void onCinemaClick(ResultEntity result) {
        if (fragment.selectedIndex != this.index) {
            // selectedIndex is -1 before any card is chosen, and the size check keeps the lookup
            // in range.
            if (fragment.selectedIndex != -1 && fragment.cinemaCards.size() > fragment.selectedIndex) {
                AppLaunchHelper.loadImageIntoView(fragment.getContext(), (View) fragment.cinemaCards.get(fragment.selectedIndex), "news_cinema_bg.png");
            }
            fragment.selectedIndex = this.index;
            fragment.movies = result.getMovies();
            // The middle is size / 2, so both 7 movies and 6 movies give index 3. The same value
            // becomes the cover flow's selected position below.
            fragment.focusedIndex = fragment.movies.size() / 2;
            CoverFlowAdapter adapter = new CoverFlowAdapter(fragment.getContext(), fragment.movies, fragment.prevueNames, fragment.prevuePageIds);
            fragment.coverFlow.setCoverAdapter(adapter);
            fragment.coverFlow.setItemCount(fragment.movies.size());
            fragment.coverFlow.setSelectedPosition(fragment.movies.size() / 2);
            int position = fragment.coverFlow.getSelectedPosition();
            // The centred cover shows its score panel and hides its mask.
            fragment.coverFlow.getChildAt(position).findViewById(R.id.rl_score).setVisibility(View.VISIBLE);
            fragment.coverFlow.getChildAt(position).findViewById(R.id.img_mask).setVisibility(View.INVISIBLE);
            AppLaunchHelper.loadImageIntoView(fragment.getContext(), this.itemView, "news_cinema_bg_focus.png");
        }
    }
}
