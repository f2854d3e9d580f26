package com.ixraren.ottplayer.ad.listener;

import com.ixraren.ottplayer.ad.entity.NatantStrategyInfo;
import com.ixraren.protocols.databean.AdStatisticsFields;

import java.util.ArrayList;

public interface IAdNatantController {
    void prepareToPlayNatantAd(String url);

    void onAdPlayEnd();

    void onAdInfoloaded(ArrayList<NatantStrategyInfo> natants);

    void sendTracking(AdStatisticsFields statisticsFields);

    void adRequestError(AdStatisticsFields statisticsFields);
}
