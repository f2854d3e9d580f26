package com.tv.wellavex.ui.hotshowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.hotshowing.view.HotShowingHeadView;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;
import com.tv.wellavex.ui.video.detail.view.DetailActorsView;
import app.detail.plot.ActorDetailDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.AppServer;

/** The hot-showing page shows the server's rows; a film opens its cinema detail page. */
@RunWith(RobolectricTestRunner.class)
public class HotShowingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @Test
    public void showsTheServersRowsAndOpensAFilm() {
        Activity page = Screens.start(HotShowingActivity.class, null);
        shows(page, "Now in cinemas");
        shows(page, "Watch at home");
        shows(page, "Fun TV");
        // the top row holds the server's first two films; the first opens its detail page
        RecyclerView rows = page.findViewById(R.id.horizontal_recyclerView);
        HotShowingHeadView head = (HotShowingHeadView) rows.getChildAt(0);
        assertEquals(2, head.topRowView.recyclerView.getAdapter().getItemCount());
        head.topRowView.recyclerView.getChildAt(0).performClick();
        Intent detail = Screens.nextStarted(page);
        assertEquals(CinemaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("film-1", detail.getStringExtra("EXTRA_ID"));
        // down the page, as the remote moves: the more-films row
        rows.scrollToPosition(3);
        shows(page, "More films");
        shows(page, "Paper Moon Town");
    }

    @Test
    public void cinemaDetailShowsTheServersFilm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailActivity.class).putExtra("EXTRA_ID", "film-1");
        CinemaDetailActivity detail = Screens.start(CinemaDetailActivity.class, intent);
        assertNotNull(Screens.waitFor(detail, "The Long River"));
        shows(detail, "The ferry at dawn");
        shows(detail, "Lin Qiao");
        // header pictures: each of the film's two photos a hundred times over
        RecyclerView photos = detail.findViewById(R.id.picture_list);
        assertEquals(200, photos.getAdapter().getItemCount());
        // down the list, as the remote moves: the actors, then (once loaded) the comments
        RecyclerView list = detail.findViewById(R.id.activity_cinema_detail_recyclerview);
        list.scrollToPosition(2);
        long end;
        View actor = Screens.waitFor(detail, "Zhou Yan");
        assertNotNull("Zhou Yan", actor);
        // an actor item taking the focus (its focus hook) shows the server's videos of that actor
        while (!(actor instanceof DetailActorsView)) {
            actor = (View) actor.getParent();
        }
        ((DetailActorsView) actor).onFocusChanged(true);
        end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while (!(ShadowDialog.getLatestDialog() instanceof ActorDetailDialog) && System.currentTimeMillis() < end) {
            Screens.pause();
        }
        assertNotNull(Screens.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mountain Road"));
        end = System.currentTimeMillis() + Screens.PATIENCE_MS;
        while (list.getAdapter().getItemCount() < 5 && System.currentTimeMillis() < end) {
            Screens.pause();
        }
        list.scrollToPosition(4);
        shows(detail, "Comment 1 on the film.");
    }

    static void shows(Activity activity, String text) {
        assertNotNull(text, Screens.waitFor(activity, text));
    }
}
