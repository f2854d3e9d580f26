package com.tv.wellavex.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.main.account_manage.AccountManageActivity;
import com.tv.wellavex.ui.main.child.view.top.ChildTopRowView;
import com.tv.wellavex.ui.main.common.view.MainCommonFooter;
import com.tv.wellavex.ui.main.mine.fragment.view.HomeMineRecordAllItemView;
import com.tv.wellavex.ui.main.mine.fragment.view.extra.record.HomeMineRecordRowView;
import com.tv.wellavex.ui.main.mine.record.PlayRecordNewActivity;
import com.tv.wellavex.ui.main.home.view.extra.HomeNewsBlockItemView;
import com.tv.wellavex.ui.main.home.view.extra.HomeNewsBlockRowView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.home.view.extra.HomeVipCateChangeRowView;
import com.tv.wellavex.ui.main.short_video.view.video_view.ShortVideoSmallVideoView;
import com.tv.wellavex.ui.main.sport.view.SportClassifyItemView;
import com.tv.wellavex.ui.sdk.kuran.player.XKRVideoView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.PlayDetailActivity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.account.dialog.AccountDialog;
import app.util.HomeItemJumper;

import stubs.server.AppServer;

/** The main screen's tabs at 1920x1080: their rows' tiles show with their words; the sport and short-video tabs' players go full screen; the Mine tab's entries show their words. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
public class MainTabRowsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.shared();
    }

    @org.junit.After
    public void closeTheTip() {
        com.tv.wellavex.Screens.closeTheTip();
    }

    /** The top of the view in the window, once the screen is laid out at 1920x1080. */
    private static int top(KSMainActivity main, View view) {
        Screens.layout(main.getWindow().getDecorView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** A key of the remote pressed and let go on the screen, then its answer (the list's rise). */
    private static void press(KSMainActivity main, int keyCode) {
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        for (int i = 0; i < 20; i++) {
            Screens.pause();
        }
    }

    @Test
    public void aHomeRowsTileShowsItsPictureWithItsTitleBelow() throws Exception {
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        View home = main.fragmentAdapter.getFragment(1).getView();
        TextView title = com.tv.wellavex.Screens.waitFor(main, home, "River Town");
        assertNotNull(title);
        HomeVideoItemView tile = com.tv.wellavex.Screens.first(home, HomeVideoItemView.class);
        int pictureTop = top(main, tile.coverImage);
        assertTrue(tile.coverImage.getWidth() > 0 && tile.coverImage.getHeight() > 0);
        assertNotNull(tile.coverImage.getBackground());
        assertTrue(top(main, title) >= pictureTop + tile.coverImage.getHeight());
        assertTrue(top(main, title) + title.getHeight() <= 1080);
    }

    @Test
    public void theCinemaTabsFilmListShowsTheOtherFilms_downRaisesItIntoView_okOpensAFilm() throws Exception {
        // a TV's window is not in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Cinema"));
        main.selectTab(4);
        assertNotNull(Screens.waitFor(main, "相关推荐"));
        assertNotNull(Screens.waitFor(main, "购票"));
        View list = main.findViewById(R.id.rv_bottom_fmcm);
        TextView film = com.tv.wellavex.Screens.waitFor(main, list, "Mountain Road");
        assertNotNull(film);
        // the posters' row peeks in under the header; DOWN from the header raises the list
        assertTrue(top(main, list.findViewById(R.id.videoItemPic)) < 1080);
        Screens.png(main, "cinema-tab");
        // the header takes the focus (and shows its film's list) a moment before DOWN
        main.findViewById(R.id.rv_header_fmcm).requestFocus();
        for (int i = 0; i < 5; i++) {
            Screens.pause();
        }
        press(main, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(list.hasFocus());
        assertEquals(-380f, list.getTranslationY(), 0.5f);
        assertTrue(top(main, film) + film.getHeight() <= 1080);
        // OK on the focused film opens its detail page (video 102 plays in the iQiyi player's page)
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = Screens.nextStarted(main);
        assertEquals(PlayDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
    }

    /** The server's push shows over the main screen as its film's pop-up (title, score, episodes, words, 立即观看); OK opens the app that plays it, closes the pop-up and reports the showing and the click to the server. */
    @Test
    public void thePushedFilmShowsInAPopUpWhereOkOpensItsPlayer() throws Exception {
        Screens.installApp("com.fun.tv");
        java.util.List<String> reports = AppServer.shared().reports;
        int before = reports.size();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        for (int i = 0; i < 300 && main.pushDialog == null; i++) {
            Screens.pause();
        }
        Dialog push = main.pushDialog;
        assertNotNull(push);
        View window = push.getWindow().getDecorView();
        assertNotNull(Screens.waitFor(window, "Night Train"));
        assertNotNull(Screens.find(window, "8.3"));
        assertNotNull(Screens.find(window, "Strangers on the last train."));
        Screens.png(window, "main-push");
        Screens.press(push.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.fun.tv", Screens.nextStarted(main).getComponent().getPackageName());
        assertFalse(push.isShowing());
        com.tv.wellavex.ui.PayScreens.await("the showing and the click reach the server: " + reports,
                () -> reports.subList(before, reports.size()).containsAll(java.util.List.of("pushrectj 7 show", "pushrectj 7 click")));
    }

    /** A picture push (type 3) shows its picture across the middle of the screen inside a lit focus frame; OK opens its app and closes the pop-up. */
    @Test
    public void aPicturePushShowsItsPictureInTheMiddleWhereOkOpensItsApp() throws Exception {
        Screens.installApp("com.fun.tv");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        // the server's film push shows first; it is closed
        for (int i = 0; i < 300 && main.pushDialog == null; i++) {
            Screens.pause();
        }
        main.pushDialog.dismiss();
        com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity entity = new com.wellavex.provider.dal.net.http.entity.mainpush.MainPushEntity();
        entity.id = "8";
        entity.type = "3";
        entity.pic = "http://127.0.0.1:" + AppServer.shared().port() + "/pictures/poster-harbour.png";
        entity.jumpConfig = new com.wellavex.provider.support.router.RouterInfo();
        entity.jumpConfig.setPackageName("com.fun.tv");
        main.showMainPush(entity);
        Dialog push = main.pushDialog;
        View picture = push.findViewById(R.id.recommend_item_version4_card_imv);
        View frame = push.findViewById(R.id.recommend_item_version4_card_focus_iv);
        for (int i = 0; i < 20; i++) {
            Screens.pause();
        }
        Screens.png(push.getWindow().getDecorView(), "main-push-picture");
        assertTrue(frame.isFocused());
        // the picture across the middle of the screen, inside the frame that shows the focus
        android.graphics.Rect at = rect(picture);
        assertEquals(960, at.centerX(), 2);
        assertTrue(at + " in " + rect(frame), at.width() >= 960 && rect(frame).contains(at) && !rect(frame).equals(at));
        Screens.press(push.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals("com.fun.tv", Screens.nextStarted(main).getComponent().getPackageName());
        assertFalse(push.isShowing());
    }

    /** The cinema tab's film list shows each film's poster, loaded from the server. */
    @Test
    public void theCinemaTabsFilmListShowsItsPosters() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Cinema"));
        main.selectTab(4);
        View list = main.findViewById(R.id.rv_bottom_fmcm);
        // the film's tile: the nearest view above its title that holds the poster
        View film = com.tv.wellavex.Screens.waitFor(main, list, "Mountain Road");
        while (film.findViewById(R.id.videoItemPic) == null) {
            film = (View) film.getParent();
        }
        android.widget.ImageView poster = film.findViewById(R.id.videoItemPic);
        com.tv.wellavex.ui.PayScreens.await("the poster did not load", () -> poster.getDrawable() != null);
        Screens.png(main, "cinema-tab-posters");
    }

    /** 购票 on the cinema tab's film opens a centred panel with the QR of the film's ticket page and its words. */
    @Test
    public void theCinemaTabsBuyButtonShowsTheQrOfTheFilmsTicketPage() throws Exception {
        com.tv.wellavex.Screens.tv();
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Cinema"));
        main.selectTab(4);
        assertNotNull(Screens.waitFor(main, "购票"));
        assertTrue(main.findViewById(R.id.movieBuyImage).requestFocus());
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof app.cinema.movie.qrcode.QrCodeDialog && shown.isShowing()) {
                dialog = shown;
            }
        }
        assertNotNull(ShadowDialog.getShownDialogs() + " " + com.tv.wellavex.Screens.tip(), dialog);
        Screens.png(dialog.getWindow().getDecorView(), "cinema-buy-qr");
        // the panel in the middle of the screen, the QR and the words on it
        android.graphics.Rect panel = rect(dialog.findViewById(R.id.dialogQRBg));
        assertEquals(960, panel.centerX(), 2);
        assertEquals(540, panel.centerY(), 2);
        android.widget.ImageView qr = dialog.findViewById(R.id.dialogQRImage);
        TextView words = dialog.findViewById(R.id.dialogQRDes);
        assertTrue(panel.contains(rect(qr)) && panel.contains(rect(words)));
        assertTrue(words.getText().toString().contains("扫码购票"));
        // the QR reads the address of the film's ticket page on the server
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("http://127.0.0.1:" + AppServer.shared().port() + "/cinema/ticket/101", text);
        // closed before the next test, whose start would otherwise tear its window down mid-frame
        dialog.dismiss();
        com.tv.wellavex.Screens.idle(300);
    }

    /** The view's place on the screen. */
    private static android.graphics.Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The cinema tab's player plays its film a second after the tab shows, from the server's stream. */
    @Test
    public void theCinemaTabPlaysItsFilm() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Cinema"));
        main.selectTab(4);
        assertNotNull(Screens.waitFor(main, "相关推荐"));
        XKRVideoView player = com.tv.wellavex.Screens.first(main.fitLayout, XKRVideoView.class);
        for (long end = System.currentTimeMillis() + Screens.PATIENCE_MS; !player.isPlaying() && System.currentTimeMillis() < end; ) {
            Screens.pause();
        }
        assertTrue(player.isPlaying());
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(player.getVideoUrl()).openConnection()).getResponseCode());
    }

    @Test
    public void theComicsTabsTopPostersShowWithTheirTitlesOnThem() throws Exception {
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Comics"));
        main.selectTab(5);
        for (int i = 0; i < 20; i++) {
            Screens.pause();
        }
        View comics = main.fragmentAdapter.getFragment(5).getView();
        TextView title = com.tv.wellavex.Screens.waitFor(main, comics, "River Town");
        assertNotNull(title);
        View poster = com.tv.wellavex.Screens.first(comics, ChildTopRowView.class).recyclerView.getChildAt(0).findViewById(R.id.item_image);
        assertNotNull(poster.getBackground());
        int posterTop = top(main, poster);
        assertTrue(poster.getWidth() > 0 && title.getWidth() > 0 && title.getHeight() > 0);
        assertTrue(top(main, title) >= posterTop && top(main, title) + title.getHeight() <= Math.min(1080, posterTop + poster.getHeight()));
        // the tab draws (its rows turn their scroll bars on in touch mode)
        Screens.png(main, "comics-tab");
    }

    /** The sport tab's player logs through Logcat, whose native calls do nothing here. */
    @Test
    @Config(instrumentedPackages = "com.ixraren.base.debug")
    public void okOnTheSportTabsPlayerTurnsItFullScreen() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Sports"));
        // from the tab beside it, as the user comes
        main.selectTab(8);
        assertNotNull(Screens.waitFor(main, "Semi final"));
        main.selectTab(7);
        assertNotNull(Screens.waitFor(main, "Sports carousel 1"));
        com.tv.wellavex.ui.main.sport.view.SportPlaySmallVideoView player = com.tv.wellavex.Screens.first(
                main.fragmentAdapter.getFragment(7).getView(), com.tv.wellavex.ui.main.sport.view.SportPlaySmallVideoView.class);
        // the tile takes the focus; OK on it
        assertTrue(player.findViewById(R.id.view_sport_small_video_rl).requestFocus());
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(player.isPlaying());
        Screens.png(main, "sport-full-screen");
    }

    /** The short-video tab's player, from the tab beside it as the user comes, once it plays (a second after the tab shows). */
    private static XKRVideoView shortVideoTabsPlayer(KSMainActivity main) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        assertNotNull(Screens.waitFor(main, "Short videos"));
        main.selectTab(9);
        // its page comes beside it, with the player's tile (its 更多 button)
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, main.fragmentAdapter.getFragment(10).getView(), "更多"));
        main.selectTab(10);
        ShortVideoSmallVideoView tile = com.tv.wellavex.Screens.first(main.fragmentAdapter.getFragment(10).getView(), ShortVideoSmallVideoView.class);
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, tile, "Day one: the coast"));
        XKRVideoView player = tile.findViewById(R.id.shortVideoView);
        for (long end = System.currentTimeMillis() + Screens.PATIENCE_MS; !player.isPlaying() && System.currentTimeMillis() < end; ) {
            Screens.pause();
        }
        return player;
    }

    @Test
    public void theShortVideoTabPlaysItsFirstVideoAtItsAddressSignedAnew() throws Exception {
        KSMainActivity main = com.tv.wellavex.Screens.main();
        XKRVideoView player = shortVideoTabsPlayer(main);
        assertTrue(player.isPlaying());
        assertTrue(player.getVideoUrl().contains("/svd/v1.mp4?Expires="));
        Screens.png(main, "short-video-tab");
    }

    @Test
    public void okOnTheShortVideoTabsPlayerTurnsItFullScreen() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        XKRVideoView player = shortVideoTabsPlayer(main);
        assertTrue(player.requestFocus());
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(player.isFullscreen());
        Screens.layout(main.getWindow().getDecorView());
        assertEquals(1920, player.getWidth());
        assertEquals(1080, player.getHeight());
        assertTrue(player.isPlaying());
        // the video's title shows at the top of the full screen, the progress bar lies along its bottom
        TextView title = com.tv.wellavex.Screens.find(player, "Day one: the coast");
        assertNotNull(title);
        assertTrue(top(main, title) < 200 && title.getHeight() > 0);
        assertEquals(1080, top(main, player.progressBar) + player.progressBar.getHeight());
        Screens.png(main, "short-video-full-screen");
    }

    /** The short-video tab's list beside its player shows the videos' covers from the server. */
    @Test
    public void theShortVideoTabsListShowsTheCovers() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        ShortVideoSmallVideoView tile = com.tv.wellavex.Screens.first(shortVideoTabsPlayer(main).getRootView(), ShortVideoSmallVideoView.class);
        View item = com.tv.wellavex.Screens.parent(com.tv.wellavex.Screens.waitFor(main, tile, "Day two: the hills"),
                com.tv.wellavex.ui.main.short_video.view.ShortVideoRightItemView.class);
        View cover = item.findViewById(R.id.rightItemPic);
        com.tv.wellavex.ui.PayScreens.await("Day two's cover", () -> com.tv.wellavex.ui.Pictures.shows(cover, 0xFF0E6251));
        Screens.png(main, "short-video-tab-covers");
    }

    /** Signed in by the QR code, the Mine tab's Switch account → 退出登录 opens the prompt; RIGHT and OK on its 退出登录 signs the user out. */
    @Test
    public void signOutFromTheMineTabShowsTheLogInEntryAgain() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        main.getTitleView().findViewById(R.id.main_title_mine_rl).performClick();
        NewLoginActivity login = com.tv.wellavex.Screens.next(main, NewLoginActivity.class);
        AppServer.shared().markScanned(login.uuid, 1001);
        for (long end = System.currentTimeMillis() + Screens.PATIENCE_MS; !login.isFinishing() && System.currentTimeMillis() < end; ) {
            Screens.pause();
        }
        assertTrue("not signed in", login.isFinishing());
        main.selectTab(0);
        View mine = main.fragmentAdapter.getFragment(0).getView();
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, mine, "Switch account"));
        assertTrue(mine.findViewById(R.id.item_mine_login_login_btn).requestFocus());
        press(main, KeyEvent.KEYCODE_DPAD_CENTER);
        Intent next = Screens.nextStarted(main);
        assertEquals(AccountManageActivity.class.getName(), next.getComponent().getClassName());
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class, next).setup().get();
        com.tv.wellavex.Screens.remote();
        // (the host's views read touch mode until they are attached, so a first focus asked in
        // onCreate lands with the window's first key, as Screens.press hands it)
        if (account.getWindow().getDecorView().findFocus() == null) {
            Screens.press(account.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        }
        assertTrue(account.findViewById(R.id.accountLogoutBt).isFocused());
        Screens.press(account.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        // (the server's push may pop up over the main screen meanwhile)
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AccountDialog).reduce((a, b) -> b).orElse(null);
        assertTrue(dialog instanceof AccountDialog && dialog.isShowing());
        assertFalse("the header it hides", dialog.findViewById(R.id.layout_header).isShown());
        if (dialog.getWindow().getDecorView().findFocus() == null) {
            Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertTrue(dialog.findViewById(R.id.accountDialogBtO1).isFocused());
        Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        TextView signOut = dialog.findViewById(R.id.accountDialogBt02);
        assertTrue(signOut.isFocused());
        assertEquals("退出登录", signOut.getText().toString());
        Screens.png(dialog.getWindow().getDecorView(), "account-sign-out");
        android.graphics.Rect seen = new android.graphics.Rect();
        signOut.getGlobalVisibleRect(seen);
        assertTrue("the focused button's zoom seen whole, not " + seen + " of " + signOut.getScaleY() + "x" + signOut.getHeight(),
                signOut.getScaleY() > 1.05f && seen.height() >= Math.round(signOut.getHeight() * signOut.getScaleY()) - 1);
        Screens.press(dialog.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(dialog.isShowing());
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, mine, "Log in now"));
    }

    @Test
    public void theMineTabsAwardAndSettingsEntriesShowTheirWords() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        main.selectTab(0);
        View mine = main.fragmentAdapter.getFragment(0).getView();
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, mine, "Log in now"));
        View entry = mine.findViewById(R.id.item_mine_login_action_layout);
        TextView word = com.tv.wellavex.Screens.find(entry, "我的奖品");
        assertNotNull(word);
        assertTrue(word.getWidth() > 0 && top(main, word) > 0 && top(main, word) + word.getHeight() < 1080);
        TextView setting = com.tv.wellavex.Screens.find(mine.findViewById(R.id.item_mine_login_setting_view), "设置");
        assertNotNull(setting);
        assertTrue(setting.getWidth() > 0 && top(main, setting) > 0 && top(main, setting) + setting.getHeight() < 1080);
        Screens.png(main, "mine-tab");
    }

    /** On the Mine tab, the 播放记录 row's title starts where the top row's content does. */
    @Test
    public void theMineTabsPlayHistoryTitleLinesUpWithTheTopRowsContent() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        main.selectTab(0);
        View mine = main.fragmentAdapter.getFragment(0).getView();
        TextView history = com.tv.wellavex.Screens.waitFor(main, mine, "播放记录");
        assertNotNull(history);
        View login = mine.findViewById(R.id.view_mine_top_row_login_item_view);
        assertEquals(left(main, login), left(main, history));
        Screens.png(main, "mine-tab-titles");
    }

    /** Down the Mine tab, each option tile (我的收藏 and the others) shows its name under its icon. */
    @Test
    public void theMineTabsOptionsShowTheirNamesUnderTheirIcons() throws Exception {
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        main.selectTab(0);
        View mine = main.fragmentAdapter.getFragment(0).getView();
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, mine, "播放记录"));
        androidx.recyclerview.widget.RecyclerView rows = com.tv.wellavex.Screens.first(mine, androidx.recyclerview.widget.RecyclerView.class);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TextView name = com.tv.wellavex.Screens.waitFor(main, mine, "我的收藏");
        assertNotNull(name);
        Screens.layout(main.getWindow().getDecorView());
        View icon = ((View) name.getParent()).findViewById(R.id.item_mine_option_icon);
        assertTrue("the name " + name.getTop() + " under the icon " + icon.getBottom(), icon.getHeight() > 0 && name.getTop() >= icon.getBottom());
        Screens.png(main, "mine-tab-options");
    }

    /** On the Mine tab, 全部记录 ends the 播放记录 row as a tile of a record's size with its word; RIGHT reaches it after the last record and OK opens the play records. */
    @Test
    public void theMineTabsAllRecordsTileFollowsTheLastRecordAndOpensThePlayRecords() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        main.selectTab(0);
        View mine = main.fragmentAdapter.getFragment(0).getView();
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, mine, "播放记录"));
        HomeMineRecordRowView row = com.tv.wellavex.Screens.first(mine, HomeMineRecordRowView.class);
        for (int i = 0; i < 50 && row.recyclerView.getChildCount() == 0; i++) {
            Screens.layout(main.getWindow().getDecorView());
            Screens.pause();
        }
        HomeMineRecordAllItemView all = com.tv.wellavex.Screens.first(row, HomeMineRecordAllItemView.class);
        row.recyclerView.getChildAt(0).requestFocus();
        for (int i = 0; i < 6 && !all.hasFocus(); i++) {
            Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        Screens.png(main, "mine-tab-all-records");
        assertTrue("focus " + main.getWindow().getDecorView().findFocus() + ", tile " + all.getWidth() + "x" + all.getHeight(), all.hasFocus());
        assertTrue(all.getWidth() >= 200);
        assertNotNull(com.tv.wellavex.Screens.find(all, "全部记录"));
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(PlayRecordNewActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /**
     * At the end of the home tab, DOWN row by row reaches the footer: 返回顶部 and 搜索 side by side with their words, the
     * focused one whole on the screen; so too on the comics tab.
     */
    @Test
    public void downRowByRowOnTheHomeTabReachesTheFootersWordedButtons() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        MainCommonFooter footer = downToTheFooter(main, 1, homeRow(main).recyclerView.getChildAt(0));
        Screens.png(main, "home-tab-footer");
        assertTrue("DOWN did not reach the footer's 返回顶部 but " + main.getWindow().getDecorView().findFocus(), footer != null && footer.backView.hasFocus());
        assertEquals("返回顶部", footer.backView.getText().toString());
        assertEquals("搜索", footer.searchView.getText().toString());
        assertEquals(top(main, footer.backView), top(main, footer.searchView));
        assertTrue(left(main, footer.searchView) >= left(main, footer.backView) + footer.backView.getWidth());
        android.graphics.Rect button = rect(footer.backView);
        assertTrue("返回顶部 at " + button, button.top >= 0 && button.bottom <= 1080);
        main.selectTab(5);
        View comics = main.fragmentAdapter.getFragment(5).getView();
        assertNotNull(com.tv.wellavex.Screens.waitFor(main, comics, "River Town"));
        footer = downToTheFooter(main, 5, com.tv.wellavex.Screens.first(comics, ChildTopRowView.class).recyclerView.getChildAt(0));
        Screens.png(main, "comics-tab-footer");
        assertNotNull("DOWN did not reach the footer but " + main.getWindow().getDecorView().findFocus(), footer);
        button = rect(footer.findFocus());
        assertTrue("the footer's focused button at " + button, button.top >= 0 && button.bottom <= 1080);
    }

    /** OK on the home tab's 返回顶部 (a BACK key that it sends to the screen) takes the focus back to the top: the tabs, the list at its first row. */
    @Test
    @Config(shadows = com.tv.wellavex.ui.DeviceInput.class)
    public void okOnTheFootersBackToTopTakesTheFocusBackToTheTop() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Hot now"));
        MainCommonFooter footer = downToTheFooter(main, 1, homeRow(main).recyclerView.getChildAt(0));
        assertTrue(footer != null && footer.backView.hasFocus());
        // the injected BACK goes to the front window: the server's push pop-up, once it has come, is closed first
        ExitRecommendationsTest.closeThePushedFilm(main);
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        com.tv.wellavex.ui.PayScreens.await("the focus stayed on " + main.getWindow().getDecorView().findFocus(), () -> main.navGrid.hasFocus());
        Screens.png(main, "home-tab-back-to-top");
        assertEquals(0, ((com.tv.wellavex.common.view.leanback.googlebase.BaseGridView) main.fragmentAdapter.getFragment(1).gridView).getSelectedPosition());
        assertTrue(top(main, homeRow(main)) > 0);
    }

    /** The home tab's first row (Hot now), once its tiles are laid out. */
    private static com.tv.wellavex.common.view.baseView.KSBaseRowView<?> homeRow(KSMainActivity main) throws Exception {
        TextView first = com.tv.wellavex.Screens.waitFor(main, main.fragmentAdapter.getFragment(1).getView(), "Hot now");
        com.tv.wellavex.common.view.baseView.KSBaseRowView<?> row = com.tv.wellavex.Screens.parent(first, com.tv.wellavex.common.view.baseView.KSBaseRowView.class);
        for (int i = 0; i < 50 && row.recyclerView.getChildCount() == 0; i++) {
            Screens.layout(main.getWindow().getDecorView());
            Screens.pause();
        }
        return row;
    }

    /** DOWN row by row from the view on the tab at index, till a button of its footer takes the focus (else null). */
    private static MainCommonFooter downToTheFooter(KSMainActivity main, int index, View start) throws Exception {
        start.requestFocus();
        for (int i = 0; i < 6; i++) {
            Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_DOWN);
            MainCommonFooter footer = com.tv.wellavex.Screens.first(main.fragmentAdapter.getFragment(index).getView(), MainCommonFooter.class);
            if (footer != null && footer.hasFocus()) {
                return footer;
            }
        }
        return null;
    }

    private static int left(KSMainActivity main, View view) {
        Screens.layout(main.getWindow().getDecorView());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /** The fitness tab, by the remote: OK on a category tile opens the category's app (its row's player logs as the sport tab's does). */
    @Test
    @Config(instrumentedPackages = "com.ixraren.base.debug")
    public void okOnTheFitnessTabsCategoryOpensItsApp() throws Exception {
        Screens.installApp("com.fun.tv");
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        KSMainActivity main = com.tv.wellavex.Screens.main();
        assertNotNull(Screens.waitFor(main, "Fitness"));
        main.selectTab(6);
        View fitness = main.fragmentAdapter.getFragment(6).getView();
        SportClassifyItemView tile = null;
        for (int i = 0; i < 200 && tile == null; i++) {
            Screens.pause();
            tile = com.tv.wellavex.Screens.first(Screens.layout(fitness), SportClassifyItemView.class);
        }
        assertNotNull(tile);
        tile.requestFocus();
        Screens.png(main, "fitness-tab-category");
        Screens.press(main.getWindow(), KeyEvent.KEYCODE_DPAD_CENTER);
        Intent app = Screens.nextStarted(main);
        assertNotNull(app);
        assertEquals("com.fun.tv", app.getComponent().getPackageName());
    }

    /** A home tile of a video whose player flag the server left out opens the video's detail page. */
    @Test
    public void aHomeVideoTileWithoutItsPlayerFlagOpensItsDetailPage() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HomeItemEntity tile = new HomeItemEntity("1", "1", "River Town");
        tile.aid = "101";
        HomeItemJumper.getInstance().openHomeItem(tile, caller);
        Intent next = org.robolectric.Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("id"));
    }

    /** A VIP category row that was bound to no tiles, then to its tiles (as a row the list reuses is), shows them. */
    @Test
    public void aVipCategoryRowBoundAgainWithItsTilesShowsThem() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HomeVipCateChangeRowView row = new HomeVipCateChangeRowView(host);
        host.setContentView(row);
        com.wellavex.provider.dal.net.http.entity.home.HomeItemData item = new com.wellavex.provider.dal.net.http.entity.home.HomeItemData();
        item.setData(new java.util.ArrayList<>(java.util.Collections.singletonList(new HomeItemEntity("1", "1", "River Town"))));
        com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity vip = new com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity();
        vip.setItems(java.util.Collections.singletonList(item));
        row.setData("VIP", java.util.Collections.emptyList());
        row.setData("VIP", new com.tv.wellavex.ui.main.home.vm.HomeAppRowVM(vip).getItemVMs());
        Screens.layout(host.getWindow().getDecorView());
        assertNotNull(com.tv.wellavex.Screens.find(row, "River Town"));
    }

    /** A news row whose first item's picture type is a word, not a number, shows the item as a plain news tile, and OK opens it. */
    @Test
    public void aNewsRowWithAWordedPictureTypeShowsItsItemAndOkOpensIt() {
        com.tv.wellavex.Screens.remote();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        HomeNewsBlockRowView row = new HomeNewsBlockRowView(host);
        host.setContentView(row);
        HomeItemEntity news = new HomeItemEntity("1", "1", "River Town");
        news.aid = "101";
        news.pic_type = "big";
        com.wellavex.provider.dal.net.http.entity.home.HomeItemData item = new com.wellavex.provider.dal.net.http.entity.home.HomeItemData();
        item.setData(new java.util.ArrayList<>(java.util.Collections.singletonList(news)));
        row.setData("News", java.util.Collections.singletonList(item));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Screens.layout(host.getWindow().getDecorView());
        HomeNewsBlockItemView tile = com.tv.wellavex.Screens.first(row, HomeNewsBlockItemView.class);
        tile.onOkKey();
        assertEquals(DetailActivity.class.getName(), Screens.nextStarted(host).getComponent().getClassName());
    }
}
