package com.dalsaria.ad;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSystemTest {

    @Test
    public void initKeepsTheAppsAdKeyAndSecret() {
        AdSystem.getInstance(RuntimeEnvironment.getApplication()).init("AD_ID_1", "AD_KEY_1");
        assertEquals("AD_ID_1", AdConfig.getAppKey());
        assertEquals("AD_KEY_1", AdConfig.getAppSecret());
    }
}
