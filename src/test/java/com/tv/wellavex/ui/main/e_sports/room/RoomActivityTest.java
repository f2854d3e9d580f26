package com.tv.wellavex.ui.main.e_sports.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServer;

/** An e-sports live room plays its stream and scrolls the room's danmaku over it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.ixraren.base.debug")
public class RoomActivityTest {

    @Test
    public void playsTheStreamAndShowsTheDanmaku() throws Exception {
        String stream = "http://127.0.0.1:" + AppServer.shared().port() + "/esports/7001-";
        for (String definition : new String[]{"sd", "shd"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream + definition + ".flv"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Activity esports = Robolectric.buildActivity(Activity.class).setup().get();
        RoomActivity.launch(esports, "7001");
        RoomActivity room = Screens.start(RoomActivity.class, shadowOf(esports).getNextStartedActivity());

        List<String> drawn = new ArrayList<>();
        Canvas screen = new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        };
        for (int i = 0; i < 100 && !drawn.contains("Go Kai"); i++) {
            Screens.pause();
            Screens.layout(room.getWindow().getDecorView());
            room.danmakuView.draw(screen);
        }
        assertTrue(drawn.toString(), drawn.contains("Nice play!") && drawn.contains("Go Kai"));
        assertTrue(room.videoView.getVideoUrl().startsWith(stream));
    }

    /** MENU on the playing room shows its settings strip with the focus on it; the arrows move along its worded buttons. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w1920dp-h1080dp-xlarge-land-mdpi")
    public void menuShowsTheSettingsStripWhoseWordedButtonsTakeTheArrows() throws Exception {
        String stream = "http://127.0.0.1:" + AppServer.shared().port() + "/esports/7001-";
        for (String definition : new String[]{"sd", "shd"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream + definition + ".flv"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        com.tv.wellavex.Screens.remote();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Activity esports = Robolectric.buildActivity(Activity.class).setup().get();
        RoomActivity.launch(esports, "7001");
        RoomActivity room = Screens.start(RoomActivity.class, shadowOf(esports).getNextStartedActivity());
        // the strip shows as the stream starts and goes 3 s later
        for (int i = 0; i < 600 && !room.isStarted; i++) {
            Screens.pause();
        }
        assertTrue(room.settingView.isShown() && room.settingView.qualityItem.isFocused());
        for (int i = 0; i < 40; i++) {
            Screens.pause();
        }
        assertEquals(View.GONE, room.settingView.getVisibility());
        Screens.press(room.getWindow(), KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, room.settingView.getVisibility());
        assertTrue(room.settingView.qualityItem.isFocused());
        Screens.press(room.getWindow(), KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(room.settingView.subscribeItem.isFocused());
        for (int i = 0; i < 3; i++) {
            Screens.press(room.getWindow(), KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        assertTrue(room.settingView.barrageItem.isFocused());
        assertTrue(Screens.find(room.settingView.barrageItem, "弹幕").getWidth() > 0);
        Screens.png(room, "room-settings-strip");
    }
}
