package com.tv.wellavex.ui.search.oldsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.video.detail.DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/**
 * The old search, opened by its intent (nothing in the program starts it): the server's popular
 * words show, the keys of its keyboard search, the server's results show, and a result opens its
 * detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void keysSearchAndAResultOpensItsDetailPage() {
        SearchActivity search = Screens.start(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        assertNotNull(Screens.waitFor(search, "Night Train"));

        for (String key : new String[] {"R", "I", "V"}) {
            Screens.find(search.keyboardLayout, key).performClick();
        }
        assertNotNull(Screens.waitFor(search.resultList, "River Town"));
        assertNotNull(Screens.find(search.resultList, "River Song"));
        assertEquals(2, search.resultAdapter.getCount());

        int position = "River Town".equals(search.resultAdapter.getBean(0).getTitle()) ? 0 : 1;
        search.resultList.performItemClick(search.resultList.getChildAt(position), position, position);
        Intent detail = Screens.nextStarted(search);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
    }
}
