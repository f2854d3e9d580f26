/*
 * Declares one call that subscribes to short videos for a btvId, number and subscribe string.
 */
package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import io.reactivex.Observable;

public interface ShortVideoSubscribeApi {

    Observable<ShortVideoSubscribeComb> subscribeShortVideo(String btvId, int number, String subscribe);
}
