package app.shortvideo.subscribe;

import com.wellavex.provider.bll.interactor.comb.ShortVideoSubscribeComb;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoClassifyInfoEntity;

import java.util.List;

import app.mvp.view.PlayerHost;

/**
 * The short-video subscription screen: the channels (classifies) on the left, a page of the chosen
 * channel's videos, or the failure of that request.
 */
public interface SubscribeView extends PlayerHost {
    void showSubscribeResult(ShortVideoSubscribeComb subscribeComb);

    void showClassifyList(List<ShortVideoClassifyInfoEntity> classifyList);

    void onSubscribeError();
}
