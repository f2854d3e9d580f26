package app.appdetail;

import app.mvp.view.PlayerHost;
import app.recommend.AppRecommendHolder;

/**
 * The app recommend detail screen as its presenter and downloader see it.
 */
public interface RecommendDetailView extends PlayerHost {
    void showDetail(AppRecommendHolder detail);

    void showQrImage(String url, String title);

    void showQrCode(String url, String title);

    void hideQrCode();

    void hideProgress();

    void onLoadError(Throwable error);
}
