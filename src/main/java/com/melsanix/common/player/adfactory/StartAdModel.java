/*
 * Builds a start ad model from one backend entry. It copies time, id and URL, and picks a video or
 * picture display type from the content type.
 */
package com.melsanix.common.player.adfactory;

import com.melsanix.common.player.model.AdListModel;
import com.melsanix.common.player.model.AdModel;
import com.melsanix.common.player.state.PublicAdsState;

public class StartAdModel implements IAdModel {
    @Override
    public AdModel fetchAds(AdListModel adListModel) {
        AdModel model = new AdModel();

        model.setAdTime(adListModel.getAdTime());
        model.setAdId(adListModel.getAdId());
        model.setAdUrl(adListModel.getAdUrl());
        // Content type "2" selects the video type; other values, null included, select the picture
        // type.
        if ("2".equals(adListModel.getAdContentType())) {
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_VIDEO_START_AD));
        } else {
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_START_AD));
        }
        return model;
    }
}
