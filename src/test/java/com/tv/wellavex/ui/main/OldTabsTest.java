package com.tv.wellavex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wellavex.provider.dal.net.http.entity.MainTabEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.main.child.MainChildFragment;
import com.tv.wellavex.ui.main.common.adapter.MainMoviesAdapter;
import com.tv.wellavex.ui.main.common.model.MainPageCommonData;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.main.film.MainFilmFragment;
import com.tv.wellavex.ui.main.vip.MainVipFragment;
import com.tv.wellavex.ui.video.detail.DetailActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.ResourceUtil;
import stubs.server.AppServer;

/**
 * Tabs of an older main screen, which nothing in the program creates: each hosted in a plain
 * activity shows its top rows and its other rows from the server, and a tile opens its video's
 * detail page (video 101's page is DetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixraren.base.debug")
public class OldTabsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    private static FragmentActivity host(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the touch-mode flag the app's screens keep (ui.base.BaseActivity), which the tabs' grids read
        ResourceUtil.setCachedFlag(host.getWindow().getDecorView().isInTouchMode());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    private static void opensRiverTownsDetailPage(FragmentActivity host) {
        View tile = Screens.waitFor(host, "River Town");
        assertNotNull(tile);
        tile.performClick();
        Intent next = Screens.nextStarted(host);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFilmTabShowsItsRows_aTileOpensItsVideo() {
        FragmentActivity host = host(new MainFilmFragment());
        assertNotNull(Screens.waitFor(host, "Film premieres"));
        assertNotNull(Screens.waitFor(host, "Film library"));
        opensRiverTownsDetailPage(host);
    }

    @Test
    public void theVipTabShowsItsRows_aTileOpensItsVideo() {
        FragmentActivity host = host(new MainVipFragment());
        assertNotNull(Screens.waitFor(host, "VIP premieres"));
        assertNotNull(Screens.waitFor(host, "VIP library"));
        opensRiverTownsDetailPage(host);
    }

    /** A failed load that comes back after the child tab's view has gone (the tab kept) leaves the tab to show again. */
    @Test
    public void aLoadErrorAfterTheChildTabsViewHasGoneLeavesTheTabWhole() {
        MainChildFragment child = new MainChildFragment();
        Bundle args = new Bundle();
        args.putSerializable("tabBean", new MainTabEntity(130, "Child", "1"));
        child.setArguments(args);
        FragmentActivity host = host(child);
        host.getSupportFragmentManager().beginTransaction().detach(child).commitNow();
        child.showLoadError(true);
        host.getSupportFragmentManager().beginTransaction().attach(child).commitNow();
        assertNotNull(child.getView());
    }

    /** The tabs' two answers come in either order: the top part still goes ahead of the others. */
    @Test
    public void theTopRowsGoAheadOfTheRowsThatCameFirst() {
        MainPageCommonData page = new MainPageCommonData();
        MainMoviesAdapter adapter = new MainMoviesAdapter(page, "4");
        page.setHomeExtraData(Collections.singletonList(row("library")));
        adapter.setExtraData(page);
        page.setHomeNewTopData(Collections.singletonList(row("premieres")));
        adapter.setTopData(page);
        assertEquals("premieres", adapter.getRows().get(0).getModel().getTitle());
        assertEquals("library", adapter.getRows().get(1).getModel().getTitle());
    }

    private static HomeAppRowVM row(String title) {
        HomeRowEntity entity = new HomeRowEntity();
        entity.setTitle(title);
        entity.setType("1");
        entity.setItems(new ArrayList<>());
        return new HomeAppRowVM(entity);
    }
}
