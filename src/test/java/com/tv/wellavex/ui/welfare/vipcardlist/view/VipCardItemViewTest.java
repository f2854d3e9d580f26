package com.tv.wellavex.ui.welfare.vipcardlist.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A card shows its name, its voucher line and its price.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCardItemViewTest {

    @Test
    public void cardShowsItsNameVoucherAndPrice() {
        VipCardItemView card = new VipCardItemView(RuntimeEnvironment.getApplication());
        card.setData(1);

        assertEquals("腾讯视频年卡", card.titleView.getText().toString());
        assertEquals("代金券可抵扣10元", card.subtitleView.getText().toString());
        assertEquals("官方价330元", card.priceView.getText().toString());
    }
}
