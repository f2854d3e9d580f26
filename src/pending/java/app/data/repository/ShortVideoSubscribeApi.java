package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import g.a.l_2;

public interface ShortVideoSubscribeApi {

    /**
     * subscribe is a String rather than a boolean, and number is an int.
     */
    l_2<ShortVideoSubscribeComb> subscribeShortVideo(String btvId, int number, String subscribe);
}
