package com.tv.wellavex.ui.search.oldsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.tv.wellavex.R;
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
 * words show, the keys of its keyboard (or a popular word) search, the server's results show, a
 * category keeps its type's, a result opens its detail page, and without network the retry page
 * searches again.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSearchActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void keysSearchAndAResultOpensItsDetailPage() {
        SearchActivity search = searchFor();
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

    private static SearchActivity searchFor(String... keys) {
        SearchActivity search = Screens.start(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        for (String key : keys) {
            Screens.find(search.keyboardLayout, key).performClick();
        }
        return search;
    }

    private static void waitForCount(SearchActivity search, int count) {
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while (search.resultAdapter.getCount() != count && System.currentTimeMillis() < end) {
            Screens.pause();
        }
        assertEquals(count, search.resultAdapter.getCount());
    }

    @Test
    public void aPopularWordSearchesAndACategoryKeepsTheResultsOfItsType() {
        SearchActivity search = searchFor();
        Screens.waitFor(search, "River").performClick();
        waitForCount(search, 2);
        // position 1 (电影) asks for type 1: of River Town (2) and River Song (1), the song
        Screens.waitFor(search.categoryList, "电影").performClick();
        waitForCount(search, 1);
        assertEquals("River Song", search.resultAdapter.getBean(0).getTitle());
    }

    @Test
    public void withoutNetworkTheRetryPageSearchesAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SearchActivity search = searchFor("R", "I", "V");
        View retry = search.findViewById(R.id.search_net_retry_btn);
        long end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while (!retry.isShown() && System.currentTimeMillis() < end) {
            Screens.pause();
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_layout_no_net).getVisibility());
        assertEquals(0, search.resultAdapter.getCount());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        waitForCount(search, 2);
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
    }
}
