package unnamed;

import com.wellavex.provider.bll.interactor.comb.smallvideo.SmallVideoComb;
import com.wellavex.provider.dal.net.http.response.smallvideo.SmallVideoResponse;

import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;

/**
 * Loads the small-video screen's pages (written from SmallVideoPlayActivity): a page of small
 * videos, the first page starting at the video the screen was opened with.
 */
public class SmallVideoPresenter {

    /** No file names this address: a plain path, answered by the server stand-in. */
    public static final String SMALL_VIDEO_LIST = "/v2/fastsousvd/xsplist";

    public ApiRequestBuilder requestFactory = new ApiRequestBuilder();
    public SmallVideoCallback view;

    public void attachView(SmallVideoCallback view) {
        this.view = view;
    }

    public void requestVideos(String xspId, String page) {
        HttpRequest request = requestFactory.createHttpRequest(SMALL_VIDEO_LIST);
        request.useGet();
        request.addParameter("xspid", xspId);
        request.addParameter("page", page);
        request.execute(SmallVideoResponse.class)
                .subscribeOn(RxSchedulers.io())
                .compose(RxHelper.mapResult(SmallVideoComb::new))
                .observeOn(RxSchedulers.main())
                .subscribe(comb -> {
                    if (ListUtil.isEmpty(comb.getData())) {
                        view.onEmpty();
                    } else {
                        view.onDataLoaded(comb.getData());
                    }
                }, view::onError);
    }
}
