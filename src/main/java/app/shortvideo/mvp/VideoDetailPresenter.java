/*
 * Loads short video detail, server time and favorite state, sends likes and favorite changes, and
 * reports each outcome to a VideoDetailView. Every request goes through ApiRequests with an
 * HttpCallback. Each callback first reads the view from a WeakReference and does nothing if the
 * view has been collected. Each request type has its own success and error method on the view.
 * likeEnabled is the only state the requests share: it blocks new like requests from the moment
 * one is sent until that request's onResponse runs.
 */
package app.shortvideo.mvp;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.UploadShortVideoFavoritesBean;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

import app.http.callback.HttpCallback;
import app.net.ApiRequests;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public class VideoDetailPresenter implements VideoDetailRequester {

	/**
	 * Cleared when a like request is sent, and set again only in that request's onResponse
	 * callback.
	 */
	public boolean likeEnabled = true;
	public final WeakReference<VideoDetailView> viewRef;

	public VideoDetailPresenter(VideoDetailView view) {
		viewRef = new WeakReference<>(view);
	}

	@Override
	public void loadDetail(Object tag, String vid) {
		ApiRequests.getVideoDetail(tag, vid, new HttpCallback<ShortVideoDetailModel>() {
			@Override
			public void onSuccess(ShortVideoDetailModel response) {
				VideoDetailView tempView = viewRef.get();
				if (tempView == null) return;
				// A reply that lacks info or its relvideo_list is reported as a detail error
				// instead of being shown.
				if (response == null || response.info == null || response.info.relvideo_list == null) {
					tempView.showDetailError(new Throwable("服务器返回数据为空"));
					return;
				}
				tempView.showDetail(response);
			}

			@Override
			public void onFailure(Call call, Exception e) {
				VideoDetailView tempView = viewRef.get();
				if (tempView != null) tempView.showDetailError(e);
			}

			@Override
			public void onResponse(String response) {
			}
		});
	}

	@Override
	public void likeVideo(Object tag, final String vid, String tag1, final int recommendTag) {
		// While a like request is pending, further calls return without sending anything.
		if (likeEnabled) {
			likeEnabled = false;
			ApiRequests.postDingCai(tag, vid, tag1, recommendTag, new HttpCallback<DingCaiEntity>() {
				@Override
				public void onSuccess(DingCaiEntity response) {
					VideoDetailView tempView = viewRef.get();
					if (tempView != null) {
						tempView.showLikeResult(response, recommendTag);
					}
				}

				@Override
				public void onFailure(Call call, Exception e) {
					VideoDetailView tempView = viewRef.get();
					if (tempView != null) tempView.showLikeError(e);
				}

				@Override
				public void onResponse(String response) {
					// Reopens likeVideo for the next request.
					likeEnabled = true;
				}
			});
		}
	}

	@Override
	public void loadCurrentTime(final String vid, final long startTime) {
		// vid and startTime are not sent with the request; they are handed back to showCurrentTime
		// along with the reply.
		ApiRequests.getServerTime("cur_time", new HttpCallback<CurrentTimeData>() {
			@Override
			public void onSuccess(CurrentTimeData currentTime) {
				VideoDetailView tempView = viewRef.get();
				if (tempView != null) tempView.showCurrentTime(currentTime, vid, startTime);
			}

			@Override
			public void onFailure(Call call, Exception e) {
				VideoDetailView tempView = viewRef.get();
				if (tempView != null) tempView.showTimeError(e);
			}

			@Override
			public void onResponse(String response) {
			}
		});
	}

	@Override
	public void queryFavorites(Object tag, String vid) {
		ApiRequests.queryShortVideoFavorites(tag, vid, TV_application.getInstance().userId,
				new HttpCallback<QueryShortVideoFavoritesBean>() {
					@Override
					public void onSuccess(QueryShortVideoFavoritesBean queryShortVideoFavoritesBean) {
						VideoDetailView tempView = viewRef.get();
						if (tempView == null) return;
						if (queryShortVideoFavoritesBean == null) {
							tempView.showFavoritesError(new Throwable("数据为空!"));
						} else {
							tempView.showFavorites(queryShortVideoFavoritesBean);
						}
					}

					@Override
					public void onFailure(Call call, Exception e) {
						VideoDetailView tempView = viewRef.get();
						if (tempView == null) return;
						// The view receives the same message-only Throwable as for a null reply,
						// not the exception e.
						tempView.showFavoritesError(new Throwable("数据为空!"));
					}

					@Override
					public void onResponse(String response) {
					}
				});
	}

	@Override
	public void uploadFavorite(Object tag, String vid, final boolean isChecked) {
		ApiRequests.uploadShortVideoFavorites(tag, vid, TV_application.getInstance().userId,
				isChecked, new HttpCallback<UploadShortVideoFavoritesBean>() {
					@Override
					public void onSuccess(UploadShortVideoFavoritesBean uploadShortVideoFavoritesBean) {
						VideoDetailView tempView = viewRef.get();
						if (tempView == null) return;
						if (uploadShortVideoFavoritesBean == null) {
							tempView.showUploadError(new Throwable("数据为空!"));
							return;
						}
						// Error code "0" confirms the requested state, so isChecked true gives
						// showFavoriteUploaded(true). Any other code reports false, whatever state
						// was requested.
						if ("0".equals(uploadShortVideoFavoritesBean.getError_code())) {
							tempView.showFavoriteUploaded(isChecked);
						} else {
							tempView.showFavoriteUploaded(false);
						}
					}

					@Override
					public void onFailure(Call call, Exception e) {
						VideoDetailView tempView = viewRef.get();
						if (tempView == null) return;
						tempView.showUploadError(new Throwable("数据为空!"));
					}

					@Override
					public void onResponse(String response) {
					}
				});
	}
}
