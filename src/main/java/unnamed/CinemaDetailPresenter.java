package unnamed;

import com.tv.wellavex.bean.SearchDataBean;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieCommentsComb;
import com.wellavex.provider.bll.interactor.comb.cinemadetail.CinemaMovieDetailComb;
import com.wellavex.provider.dal.net.http.entity.video.detail.ActorMovieEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;
import com.wellavex.provider.dal.net.http.response.cinemadetail.CinemaMovieCommentsResponse;
import com.wellavex.provider.dal.net.http.response.cinemadetail.CinemaMovieDetailResponse;

import java.io.IOException;
import java.util.ArrayList;

import app.data.repository.VideoDetailApi;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

/**
 * Loads a cinema film's detail and its comments page by page, sends a comment, and finds an
 * actor's films (written from CinemaDetailActivity). No file names the first three addresses:
 * plain paths, answered by the server stand-in.
 */
public class CinemaDetailPresenter {

    public static final String DETAIL = "/v2/cinema/filmdetail";
    public static final String COMMENTS = "/v2/cinema/comments";
    public static final String SEND_COMMENT = "/v2/cinema/addcomment";

    public ApiRequestBuilder requestFactory = new ApiRequestBuilder();
    public VideoDetailApi detailApi;
    public CinemaDetailView view;
    public int page;
    public int pageCount;

    public void attachView(CinemaDetailView view) {
        this.view = view;
    }

    public void loadDetail(String movieId) {
        HttpRequest request = requestFactory.createHttpsRequest(DETAIL);
        request.useGet();
        request.addParameter("id", movieId);
        request.execute(CinemaMovieDetailResponse.class)
                .subscribeOn(RxSchedulers.io())
                .compose(RxHelper.mapResult(response -> new CinemaMovieDetailComb(response.getFilm())))
                .observeOn(RxSchedulers.main())
                .subscribe(view::onDetailLoaded, e -> view.onLoadStateChanged(!(e instanceof IOException)));
    }

    /** Loads the page after the last one loaded. */
    public void loadComments(String movieId) {
        HttpRequest request = requestFactory.createHttpsRequest(COMMENTS);
        request.useGet();
        request.addParameter("id", movieId);
        request.addParameter("page", page + 1);
        request.execute(CinemaMovieCommentsResponse.class)
                .subscribeOn(RxSchedulers.io())
                .compose(RxHelper.mapResult(response -> response))
                .observeOn(RxSchedulers.main())
                .subscribe(response -> {
                    page = response.page;
                    pageCount = response.pagecount;
                    view.onCommentsLoaded(new CinemaMovieCommentsComb(response.comments, response.page));
                }, e -> view.onLoadStateChanged(!(e instanceof IOException)));
    }

    public boolean isLastPage() {
        return page >= pageCount;
    }

    public void submit(String content, String cid) {
        HttpRequest request = requestFactory.createHttpsRequest(SEND_COMMENT);
        request.usePost();
        request.addParameter("cid", cid);
        request.addParameter("comment", content);
        request.execute(BaseHttpResponse.class)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.main())
                .subscribe(response -> app.util.ToastUtil.showToast(response.getMsg()),
                        e -> app.util.ToastUtil.showToast(String.valueOf(e.getMessage())));
    }

    /** The films of an actor, for the search dialog. */
    public void searchActor(String name) {
        detailApi.getActorMovies(name, "")
                .map(actorMovies -> {
                    ArrayList<SearchDataBean> movies = new ArrayList<>();
                    for (ActorMovieEntity movie : actorMovies) {
                        SearchDataBean bean = new SearchDataBean();
                        bean.setAid(movie.getId());
                        bean.setPic(movie.getImg());
                        bean.setTitle(movie.getTitle());
                        bean.setTag(movie.getTag());
                        movies.add(bean);
                    }
                    return movies;
                })
                .observeOn(RxSchedulers.main())
                .subscribe(movies -> view.showSearchResults(name, movies), Throwable::printStackTrace);
    }
}
