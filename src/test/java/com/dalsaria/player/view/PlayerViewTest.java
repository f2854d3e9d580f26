package com.dalsaria.player.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalsaria.player.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import player.core.PlayerEventCallback;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    @Test
    public void systemDecodePlaysTheUrlToItsEnd() {
        String url = "http://127.0.0.1:1/movie.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView view = new PlayerView(activity);
        activity.setContentView(view);
        view.setDecodeType(2);
        final List<String> events = new ArrayList<>();
        view.setPlayerEventCallback(new PlayerEventCallback() {
            @Override public void onBufferStart() { }
            @Override public void onBufferEnd() { }
            @Override public void onCompletion() { events.add("completion"); }
            @Override public void onError(int what, int extra) { events.add("error " + what); }
            @Override public void onMediaTypeDetected(MediaType type) { events.add("type " + type); }
            @Override public void onSeekComplete() { }
        });
        view.setDataSource(url);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        for (int i = 0; i < 20 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("type AUDIO", events.get(0));
        view.start();
        for (int i = 0; i < 20 && !events.contains("completion"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals("[type AUDIO, completion]", events.toString());
    }

    @Test
    public void aCustomSizeOutlivesTheMediaTypeDetection() {
        String url = "http://127.0.0.1:1/movie.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView view = new PlayerView(activity);
        activity.setContentView(view);
        view.setDecodeType(2);
        view.setScaleType(0, 640, 360);
        view.setDataSource(url);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view.getChildAt(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(640, view.customWidth);
    }

    @Test
    public void anAnimationDecodeSetLaterGetsItsView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView view = new PlayerView(activity);
        activity.setContentView(view);
        view.setDecodeType(4);
        final List<String> events = new ArrayList<>();
        view.setPlayerEventCallback(new PlayerEventCallback() {
            @Override public void onBufferStart() { }
            @Override public void onBufferEnd() { }
            @Override public void onCompletion() { }
            @Override public void onError(int what, int extra) { events.add("error " + what); }
            @Override public void onMediaTypeDetected(MediaType type) { events.add("type " + type); }
            @Override public void onSeekComplete() { }
        });
        view.setDataSource(activity.getFilesDir() + "/gift.mp4");
        assertEquals("[type VIDEO]", events.toString());
    }
}
