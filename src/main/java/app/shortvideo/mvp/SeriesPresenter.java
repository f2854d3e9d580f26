/*
 * Fetches a series video list and a bottom ad over HTTP and pushes the results to a SeriesView.
 * The view is held through a WeakReference, and every callback drops its result once the view has
 * been collected. List replies are checked before they reach showSeries, while ad failures are
 * ignored.
 */
package app.shortvideo.mvp;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;

import app.http.callback.HttpCallback;
import app.net.ApiRequests;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class SeriesPresenter implements SeriesRequester {

	/**
	 * Weak, so that a request still in flight does not keep the view alive.
	 */
	public final WeakReference<SeriesView> viewRef;

	public SeriesPresenter(SeriesView view) {
		viewRef = new WeakReference<>(view);
	}

	@Override
	public void loadVideoList(Object tag, String vid, String tag1, final int page) {
		ApiRequests.getSeriesVideoList(tag, TV_application.getInstance().userId,
				vid, tag1, page, new HttpCallback<SeriesVideoListBean>() {
					@Override
					public void onSuccess(SeriesVideoListBean bean) {
						SeriesView tempView = viewRef.get();
						if (tempView == null) return;
						// On page 1 the reply must also carry recom_series, while later pages pass
						// with items alone.
						if (bean == null || bean.getItems() == null ||
								(bean.getRecom_series() == null && page == 1)) {
							tempView.showError(new Throwable("服务器返回数据为空"));
							return;
						}
						tempView.showSeries(bean);
					}

					@Override
					public void onFailure(Call call, Exception e) {
						SeriesView tempView = viewRef.get();
						if (tempView == null) return;
						tempView.showError(e);
					}

					@Override
					public void onResponse(String response) {
					}
				});
	}

	@Override
	public void loadBottomAd(String category, String tag) {
		// The parameter string is built by concatenation: category "12" and tag "a" give
		// "vid=12&tag1=a".
		ApiRequests.getVideoDetailAd("svd_detail_bottom",
				"vid=" + category + "&tag1=" + tag, new HttpCallback<SeriesVideoAd>() {
					@Override
					public void onSuccess(SeriesVideoAd bean) {
						SeriesView tempView = viewRef.get();
						if (tempView != null && bean != null) {
							tempView.showAd(bean);
						}
					}

					// A failed ad request leaves the view untouched, so no ad is shown.
					@Override
					public void onFailure(Call call, Exception e) {
						/* do nothing */
					}

					@Override
					public void onResponse(String response) {
						/* do nothing */
					}
				});
	}
}
