/*
 * Contract for builders that turn one backend ad entry into an AdModel.
 */
package com.melsanix.common.player.adfactory;

import com.melsanix.common.player.model.AdListModel;
import com.melsanix.common.player.model.AdModel;

public interface IAdModel {
    public AdModel fetchAds(AdListModel adListModel);
}
