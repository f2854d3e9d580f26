package unnamed;

import com.tv.wellavex.bean.SearchDataBean;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;

import java.util.ArrayList;

/** The cinema film's detail screen as its presenter sees it (written from CinemaDetailActivity). */
public interface CinemaDetailView {

    void onLoadStateChanged(boolean isNetworkAvailable);

    void onDetailLoaded(CinemaMovieDetailComb detailComb);

    void onCommentSent(String commentContent);

    void onCommentsLoaded(CinemaMovieCommentsComb comb);

    void showSearchResults(String keyword, ArrayList<SearchDataBean> datas);
}
