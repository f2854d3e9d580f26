package com.tv.wellavex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import app.packagewatch.PackageChangeNotifier;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.PackageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DownLoadActivityTest {
    @Test
    public void opensWithTheAppToDownload() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/player.apk")
                .putExtra("title", "Player").putExtra("appid", "12").putExtra("pn", "com.example.player");
        DownLoadActivity activity = Robolectric.buildActivity(DownLoadActivity.class, intent).setup().get();
        assertEquals("Player", ((TextView) activity.findViewById(R.id.downTitle)).getText().toString());
    }

    /** A download running when the screen pauses goes on when it resumes. */
    @Test
    public void aDownloadGoesOnAfterThePauseOfItsScreen() {
        ActivityController<DownLoadActivity> screen = Robolectric.buildActivity(DownLoadActivity.class, playerIntent()).setup();
        screen.get().findViewById(R.id.downButton).performClick();
        screen.pause().resume();
        assertNotNull("no download after the resume", screen.get().getDownloadEntry());
    }

    /** Another app installed while the screen waits for its own leaves the screen open. */
    @Test
    public void anotherAppInstalledLeavesTheScreenOpen() {
        DownLoadActivity activity = Robolectric.buildActivity(DownLoadActivity.class, playerIntent()).setup().get();
        activity.findViewById(R.id.downButton).performClick();
        PackageModel other = new PackageModel();
        other.setPackageName("com.example.other");
        other.setAction(Intent.ACTION_PACKAGE_ADDED);
        PackageChangeNotifier.getInstance().setChanged();
        PackageChangeNotifier.getInstance().notifyObservers(other);
        assertFalse(activity.isFinishing());
    }

    private static Intent playerIntent() {
        return new Intent().putExtra("url", "http://127.0.0.1/player.apk")
                .putExtra("title", "Player").putExtra("appid", "12").putExtra("pn", "com.example.player");
    }
}
