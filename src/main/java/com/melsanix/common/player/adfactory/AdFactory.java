/*
 * Turns backend ad entries into AdModels, using one builder per type code, and hands each to
 * AdInfoHandler. Start and end ads are deduplicated by type through the static ads map. Pause and
 * position ads are added on every call. Entries with any other type are ignored.
 */
package com.melsanix.common.player.adfactory;

import com.melsanix.common.player.control.AdInfoHandler;
import com.melsanix.common.player.model.AdListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ads , create ad into adlist
 */
public class AdFactory {
    /**
     * Holds only type codes "1" and "2" mapped to the ad id registered first. Nothing here clears
     * it, so later calls skip those types too.
     */
    public static Map<String, String> ads = new HashMap<>();

    public static void createAd(List<AdListModel> adListModels) {

        // A null or empty list does nothing.
        if (adListModels != null && adListModels.size() > 0) {
            for (int i = 0; i < adListModels.size(); i++) {
                /**
                 * 开始广告、结束广告同一类型只添加一个
                 * 广告类型： 1：开始广告 2：结束广告 3：暂停广告 4、5：定点广告
                 */
                AdListModel adListModel = adListModels.get(i);
                String key = adListModel.getAdType();
                if ("1".equals(key)) {
                    // Types "1","1","3" register the first start ad only, plus the pause ad.
                    if (!ads.containsKey(key)) {
                        ads.put(key, adListModels.get(i).getAdId());
                        AdInfoHandler.addStartAd(new StartAdModel().fetchAds(adListModel));
                    }

                } else if ("2".equals(key)) {
                    if (!ads.containsKey(key)) {
                        ads.put(key, adListModels.get(i).getAdId());
                        AdInfoHandler.addEndAd(new EndAdModel().fetchAds(adListModel));
                    }
                } else if ("3".equals(key)) {
                    AdInfoHandler.addPauseAd(new PauseAdModel().fetchAds(adListModel));
                } else if ("4".equals(key)) {
                    // Codes "4" and "5" both use PositionAdModel, which picks the display type
                    // from the ad position, not from this code.
                    AdInfoHandler.addPostionAd(new PositionAdModel().fetchAds(adListModel));
                } else if ("5".equals(key)) {
                    AdInfoHandler.addPostionAd(new PositionAdModel().fetchAds(adListModel));
                }
            }

        }
    }
}
