/*
 * Defines the callbacks a series screen implements to receive the list, the bottom ad and errors
 * from SeriesPresenter.
 */
package app.shortvideo.mvp;

import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;

public interface SeriesView {

	void showSeries(SeriesVideoListBean seriesVideoBean);

	void showAd(SeriesVideoAd ad);

	void showError(Throwable throwable);
}
