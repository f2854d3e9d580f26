package com.tv.wellavex.ui.main.e_sports.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
}
