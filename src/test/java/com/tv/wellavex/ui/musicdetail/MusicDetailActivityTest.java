package com.tv.wellavex.ui.musicdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PlayUtils;
import stubs.server.AppServer;

/** A music page (video type 5) plays its list: the first song at once, another when it is chosen. */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailActivityTest {

    @Test
    public void playsTheFirstSongThenTheChosenOne() throws Exception {
        AppServer.shared();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayUtils.openDetailPage(home, 5, 0, "m1", "Songs", "");
        MusicDetailActivity music = Screens.start(MusicDetailActivity.class, shadowOf(home).getNextStartedActivity());
        TextView playing = music.findViewById(R.id.music_video_title);

        Screens.waitFor(music, "Evening Song");
        assertEquals("Morning Song", playing.getText().toString());
        Screens.waitFor(music, "Evening Song").performClick();
        assertEquals("Evening Song", playing.getText().toString());
    }
}
