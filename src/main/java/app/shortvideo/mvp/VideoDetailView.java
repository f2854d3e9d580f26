/*
 * Defines the callbacks a short video detail screen implements to receive results from
 * VideoDetailPresenter. Each request has a success method and a matching error method.
 * showFavoriteUploaded carries the favorite state the server confirmed.
 */
package app.shortvideo.mvp;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;

public interface VideoDetailView {

	void showDetail(ShortVideoDetailModel videoModel);

	/**
	 * recommendTag is the value that was passed to likeVideo, returned with the result.
	 */
	void showLikeResult(DingCaiEntity dingCaiEntity, int recommendTag);

	/**
	 * vid and startTime are the values given to loadCurrentTime.
	 */
	void showCurrentTime(CurrentTimeData currentTimeData, String vid, long startTime);

	void showFavorites(QueryShortVideoFavoritesBean favoritesBean);

	void showDetailError(Throwable e);

	void showLikeError(Throwable e);

	void showTimeError(Throwable e);

	void showFavoritesError(Throwable e);

	void showUploadError(Throwable e);

	void showFavoriteUploaded(boolean isFav);

}
