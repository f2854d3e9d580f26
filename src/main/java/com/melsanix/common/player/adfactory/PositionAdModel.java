/*
 * Builds a position ad model from one backend entry. It copies time, id and URL. Unlike the other
 * builders it ignores the content type and sets the display type from the position code alone.
 * Codes "4" to "11" each select one of eight picture placements.
 */
package com.melsanix.common.player.adfactory;

import com.melsanix.common.player.model.AdListModel;
import com.melsanix.common.player.model.AdModel;
import com.melsanix.common.player.state.PublicAdsState;

public class PositionAdModel implements IAdModel {
    @Override
    public AdModel fetchAds(AdListModel adListModel) {
        // A fresh model per call, so builders share no state.
        AdModel model = new AdModel();

        model.setAdTime(adListModel.getAdTime());
        model.setAdId(adListModel.getAdId());
        model.setAdUrl(adListModel.getAdUrl());

        // Positions follow the grid: "7" is TOP_CENTER and "10" CENTER_RIGHT. A null position gives
        // the watermark type. Any other value, such as "3" or "12", leaves the ad type unset.
        if ("4".equals(adListModel.getAdPostion()))
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_LEFT_AD));
        else if ("5".equals(adListModel.getAdPostion()))
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_CENTER_LEFT_AD));
        else if ("6".equals(adListModel.getAdPostion()))
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_LEFT_AD));
        else if ("7".equals(adListModel.getAdPostion()))
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_CENTER_AD));
        else if ("8".equals(adListModel.getAdPostion()))
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_CENTER_AD));
        else if ("9".equals(adListModel.getAdPostion()))
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_RIGHT_AD));
        else if ("10".equals(adListModel.getAdPostion()))
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_CENTER_RIGHT_AD));
        else if ("11".equals(adListModel.getAdPostion()))
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_BOTTOM_RIGHT_AD));
        else if (adListModel.getAdPostion() == null) {
            // Reached for null because each equals check above has the literal on the left and
            // returns false for null rather than throwing. The null check must stay after them.
            model.setAdType(String.valueOf(PublicAdsState.SHOW_TYPE_WATER_MARK));
        }

        // Returned even without a display type, so callers must handle a model that carries only
        // time, id and URL.
        return model;
    }
}
