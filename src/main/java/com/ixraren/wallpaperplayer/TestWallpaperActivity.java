/*
 * Test activity that, depending on each intent's action, either plays a video URL with an optional
 * ads URL through TestBed or passes a typed key/value setting to it. onCreate builds the layout
 * and TestBed, publishes itself through TestUIInfo.sTestActivity, handles the launching intent,
 * and registers with Console as "test_activity" so that dump commands reach it. Back or Escape
 * toggles the TestLayout menu, and pause and resume are forwarded to the layout.
 */
package com.ixraren.wallpaperplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.player.view.TestUIInfo;
import com.ixraren.wallpaperplayer.test.TestBed;
import com.ixraren.wallpaperplayer.test.TestLayout;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class TestWallpaperActivity extends Activity implements Dumpable {
    private static final String TAG = "TestWallpaperActivity";
    private static final String ACTION_CONFIG = "com.ixraren.player.CONFIG";
    private static final String INTENT_PLAY_URL = "url";
    private static final String INTENT_ADS_URL = "ads";
    private static final String INTENT_CONFIG_TYPE = "type";
    private static final String INTENT_CONFIG_KEY = "key";
    private static final String INTENT_CONFIG_VALUE = "value";
    private int mLastKeyDown = -1;
    private TestBed mTestBed;
    private TestLayout mTestLayout;
    private String mUrl;
    private String mAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_wallpaper);
        Log.d(TAG, "onCreate");
        mTestLayout = (TestLayout) findViewById(R.id.test_layout);
        // TestBed must exist before the launch intent is handled below, because both branches of
        // onNewIntent call into it.
        mTestBed = new TestBed(this, mTestLayout);

        TestUIInfo.sTestActivity = this;

        // The launch intent takes the same path as intents delivered later while the activity is
        // running.
        onNewIntent(getIntent());

        Console.getInstance().registerModule("test_activity", this);
    }

    void play() {
        mTestBed.play(mUrl, mAds);
    }

    public void playNewWindow(String videoUrl, String adsUrl) {
        Log.d(TAG, "playNewWindow");
        // Starts WallpaperPlayerActivity with the URL under "url" and, only when it is non-null,
        // the ads URL under "ads". A null ads argument leaves that extra absent.
        Intent intent = new Intent(this, WallpaperPlayerActivity.class);
        intent.setAction(Intent.ACTION_MAIN);

        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PLAY_URL, videoUrl);
        if (adsUrl != null) {
            bundle.putString(INTENT_ADS_URL, adsUrl);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
        super.onNewIntent(intent);
        if (intent != null) {
            Log.d(TAG, "onNewIntent action=" + intent.getAction());
            // Check if it is to config wallpaper.
            if (ACTION_CONFIG.equals(intent.getAction())) {
                String cfgName = intent.getStringExtra(INTENT_CONFIG_KEY);
                String cfgValue = intent.getStringExtra(INTENT_CONFIG_VALUE);
                String cfgType = intent.getStringExtra(INTENT_CONFIG_TYPE);
                Log.d(TAG, "onNewIntent type:" + cfgType + ", key: " + cfgName + ", value: "
                        + cfgValue);
                mTestBed.setConfig(cfgType, cfgName, cfgValue);
            } else {
                // To play video.
                mUrl = intent.getStringExtra(INTENT_PLAY_URL);
                // A missing extra leaves mUrl or mAds null, and play is still called with those
                // nulls.
                mAds = intent.getStringExtra(INTENT_ADS_URL);
                Log.d(TAG, "onNewIntent url: " + mUrl + ", ads: " + mAds);
                play();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTestLayout.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTestLayout.resume();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer instance that has already replaced the
        // reference keeps it.
        if (TestUIInfo.sTestActivity == this) {
            TestUIInfo.sTestActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Remembered so that onKeyUp only acts on a key whose press this activity saw. Returning
        // false leaves the down event unhandled.
        mLastKeyDown = keyCode;
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // For example, if keys 4 and then 66 go down, the up of 4 finds mLastKeyDown at 66 and
        // returns false without acting.
        if (mLastKeyDown == keyCode) {
            mLastKeyDown = -1;
        } else {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Back and Escape open or close the test menu instead of reaching the default key-up
            // handling.
            mTestLayout.toggleMenu();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // With no arguments the default Activity dump runs. Otherwise the arguments are handed to
        // Console as a command.
        if (args.length == 0) {
            super.dump(prefix, fd, writer, args);
        } else {
            Console.getInstance().execute(fd, args);
        }
    }

    @Override
    public void dump(Dumpper dp) {
        // These two fields are what Console reports for this module.
        dp.dump("mUrl", mUrl);
        dp.dump("mAds", mAds);
    }
}
