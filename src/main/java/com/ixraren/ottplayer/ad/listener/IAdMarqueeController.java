package com.ixraren.ottplayer.ad.listener;

import com.ixraren.ottplayer.ad.entity.MarqueeStrategyInfo;
import com.ixraren.protocols.databean.AdStatisticsFields;

import java.util.ArrayList;

public interface IAdMarqueeController {
    void onAdPlayEnd();

    void prepareToPlayMarqueeAd(MarqueeStrategyInfo marquee);

    void onAdInfoloaded(ArrayList<MarqueeStrategyInfo> marquees);

    void sendTracking(AdStatisticsFields statisticsFields);

    void adRequestError(AdStatisticsFields statisticsFields);
}
