package unnamed;

import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;

import io.reactivex.functions.Consumer;

/** Reloads the film of a cinema detail page on a refresh event (written from its caller). */
public class DetailEventHandler implements Consumer<CinemaEvents.Refresh> {

    public final CinemaDetailActivity activity;

    public DetailEventHandler(CinemaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(CinemaEvents.Refresh refresh) {
        activity.presenter.loadDetail(activity.movieId);
    }
}
