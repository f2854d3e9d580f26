package com.tv.wellavex.ui.hotshowing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.PayScreens;
import com.tv.wellavex.ui.Pictures;
import com.tv.wellavex.ui.hotshowing.view.HotShowingHeadView;
import com.tv.wellavex.ui.hotshowing.view.HotShowingPlayerItemView;
import com.tv.wellavex.ui.hotshowing.view.HotShowingTopTwoItemView;
import com.tv.wellavex.ui.video.cinemadetail.CinemaDetailActivity;
import com.tv.wellavex.ui.video.detail.view.DetailActorsView;
import app.detail.plot.ActorDetailDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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

    /**
     * The top row's films show their pictures within their slots, below the page's title; OK on
     * the first opens its page, which shows its still and its actor's picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void theTopFilmsShowTheirPicturesAndTheFilmsPageItsStillAndActors() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity page = Screens.start(HotShowingActivity.class, null);
        View title = Screens.waitFor(page, "Now in cinemas");
        RecyclerView rows = page.findViewById(R.id.horizontal_recyclerView);
        HotShowingTopTwoItemView film = (HotShowingTopTwoItemView) ((HotShowingHeadView) rows.getChildAt(0)).topRowView.recyclerView.getChildAt(0);
        ImageView poster = film.posterView;
        PayScreens.await("the first film's picture", () -> Pictures.shows(poster, 0xFF1F618D));
        // the page whole: the watch-at-home row fills 200 ms after it is bound (KSBaseRowView.setData)
        assertNotNull(Screens.waitFor(page, "Fun TV"));
        ImageView player = com.tv.wellavex.Screens.first(rows, HotShowingPlayerItemView.class).posterView;
        PayScreens.await("the player card's picture", () -> Pictures.shows(player, 0xFF6C3483));
        Screens.png(page, "hot-showing");
        // the picture fills its slot and stays within it, under the title
        android.graphics.RectF drawn = new android.graphics.RectF(poster.getDrawable().getBounds());
        poster.getImageMatrix().mapRect(drawn);
        assertTrue(drawn.top >= -2 && drawn.bottom <= poster.getHeight() + 2);
        int[] at = new int[2];
        int[] titleAt = new int[2];
        poster.getLocationInWindow(at);
        title.getLocationInWindow(titleAt);
        assertTrue(at[1] >= titleAt[1] + title.getHeight());
        film.requestFocus();
        Screens.press(page.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        CinemaDetailActivity detail = Screens.start(CinemaDetailActivity.class, Screens.nextStarted(page));
        assertNotNull(Screens.waitFor(detail, "The ferry at dawn"));
        View still = detail.findViewById(R.id.bg);
        PayScreens.await("the film's still", () -> Pictures.shows(still, 0xFF2874A6));
        RecyclerView list = detail.findViewById(R.id.activity_cinema_detail_recyclerview);
        list.scrollToPosition(2);
        View actor = Screens.waitFor(detail, "Ma Li");
        while (!(actor instanceof DetailActorsView)) {
            actor = (View) actor.getParent();
        }
        ImageView photo = ((DetailActorsView) actor).actorImage;
        PayScreens.await("the actor's picture", () -> Pictures.shows(photo, 0xFFAF601A));
        Screens.png(detail, "hot-showing-film");
    }

    static void shows(Activity activity, String text) {
        assertNotNull(text, Screens.waitFor(activity, text));
    }
}
