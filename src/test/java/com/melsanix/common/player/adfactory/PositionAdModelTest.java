package com.melsanix.common.player.adfactory;

import static org.junit.Assert.assertEquals;

import com.melsanix.common.player.model.AdListModel;
import com.melsanix.common.player.state.PublicAdsState;

import org.junit.Test;

public class PositionAdModelTest {

    @Test
    public void positionSevenIsShownTopCenter() {
        AdListModel ad = new AdListModel();
        ad.adPostion = "7";
        assertEquals(String.valueOf(PublicAdsState.SHOW_TYPE_SKIP_PIC_TOP_CENTER_AD),
                new PositionAdModel().fetchAds(ad).adType);
    }
}
