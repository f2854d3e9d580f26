package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.tv.wellavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {
    @Test
    public void opensWithTheAppToDownload() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/player.apk")
                .putExtra("title", "Player").putExtra("appid", "12").putExtra("pn", "com.example.player");
        DownLoadActivity activity = Robolectric.buildActivity(DownLoadActivity.class, intent).setup().get();
        assertEquals("Player", ((TextView) activity.findViewById(R.id.downTitle)).getText().toString());
    }
}
