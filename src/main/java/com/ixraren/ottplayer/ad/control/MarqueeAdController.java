package com.ixraren.ottplayer.ad.control;

import com.ixraren.ottplayer.ad.AdControlManager;
import com.ixraren.ottplayer.ad.AdPosition;
import com.ixraren.ottplayer.ad.entity.MarqueeStrategyInfo;
import com.ixraren.ottplayer.ad.listener.IAdMarqueeController;
import com.ixraren.protocols.MsgCode;
import com.ixraren.protocols.databean.AdStatisticsFields;
import com.ixraren.protocols.utils.LogUtils;

import java.util.ArrayList;

/**
 * The marquee (scrolling text) ads: their times go to the controller, which starts each when the
 * video reaches it. No view of the engine draws a marquee, so the one due is only logged.
 */
public class MarqueeAdController implements IAdMarqueeController {
    private final AdControlManager manager;

    public MarqueeAdController(AdControlManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdInfoloaded(ArrayList<MarqueeStrategyInfo> marquees) {
        manager.send(MsgCode.AD_MARQUEE_STRATEGY_SUCCESS, AdPosition.VAST_MARQUEE_AD, marquees);
    }

    @Override
    public void prepareToPlayMarqueeAd(MarqueeStrategyInfo marquee) {
        LogUtils.d("AD--", "[MarqueeAdController][marquee at " + marquee.time + " s for " + marquee.duration + " s: " + marquee.ImgUrl + "]");
    }

    @Override
    public void onAdPlayEnd() {
    }

    @Override
    public void sendTracking(AdStatisticsFields statisticsFields) {
        AdControlManager.log("tracking", statisticsFields);
    }

    @Override
    public void adRequestError(AdStatisticsFields statisticsFields) {
        AdControlManager.log("request error", statisticsFields);
    }
}
