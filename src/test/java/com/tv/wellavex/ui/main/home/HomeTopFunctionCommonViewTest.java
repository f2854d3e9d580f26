package com.tv.wellavex.ui.main.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.home.view.HomeTopFunctionCommonView;
import com.tv.wellavex.ui.search.oldsearch.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older home's top-row search tile: OK on it opens the old search screen. Nothing built hosts
 * the tile, so a plain screen holds it, as the older home row would.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTopFunctionCommonViewTest {

    @Test
    public void theSearchTileOpensTheSearch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeTopFunctionCommonView tile =
                new HomeTopFunctionCommonView(host, HomeTopFunctionCommonView.CommonType.SEARCH, null);
        host.setContentView(tile);
        tile.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));

        Intent next = Screens.nextStarted(host);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }
}
