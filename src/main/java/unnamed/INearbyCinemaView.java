package unnamed;

import com.tv.wellavex.ui.cinema.model.NearbyCinemaData;
import com.tv.wellavex.ui.cinema.model.PrevuesPageData;

/** What NearbyCinemaPresenter tells the nearby-cinema screen, one step of its request chain at a time. */
public interface INearbyCinemaView {

    void onRequestLoading();

    void onRequestFinish();

    void onRequestError(Exception e);

    void onRequestPageEmpty();

    void onPrevuesPageLoaded(PrevuesPageData data);

    void onPrevuesPageError(Exception e);

    void onNearbyCinemaLoaded(NearbyCinemaData data);

    void onTicketPageLoaded(PrevuesPageData data);
}
