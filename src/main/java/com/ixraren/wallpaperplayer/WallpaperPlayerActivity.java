/*
 * Plays a video from the URL in the launching intent and switches it between a fixed small
 * rectangle and the whole window using key presses. onCreate needs a non-empty "url" extra and
 * takes an optional "ads" extra. It gets the player from the video view, attaches a spots task
 * when ads are given, and adds a test UI chosen by the URL's scheme part before starting playback.
 * The layout listener, onResume and onKeyUp share mSmallRect and mFull to track whether the video
 * is small or full. onDestroy removes the player.
 */
package com.ixraren.wallpaperplayer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.view.Binder;
import com.ixraren.base.view.ViewUtils;
import com.ixraren.player.PlaySpotsTask;
import com.ixraren.player.WallpaperPlayer;
import com.ixraren.player.view.TestUIFactory;
import com.ixraren.player.view.TestUIInfo;
import com.ixraren.player.widget.WallpaperVideoView;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WallpaperPlayerActivity extends Activity implements Dumpable {
    
    /**
     * Intent extra holding the URL to play; onCreate finishes the activity when it is absent or
     * empty, and the text before "://" picks the test UI.
     */
    public static final String INTENT_URL = "url";
    
    /**
     * Intent extra with the ads string; when non-empty it is handed to a new PlaySpotsTask through
     * set().
     */
    public static final String INTENT_ADS = "ads";
    
    private static final String TAG = WallpaperPlayerActivity.class.getSimpleName();
    
    WallpaperVideoView mVideoView;

    /**
     * Set on the first global layout and never cleared; while it is still null, onResume leaves
     * the view where it is.
     */
    Rect mSmallRect;
    
    // true when the video fills the whole window
    boolean mFull;
    
    private View mTestView;

    private TestUIInfo mTestInfo;
    
    private WallpaperPlayer mWallpaperPlayer;
    
    private PlaySpotsTask mPlaySpotsTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_player);
        
        mVideoView = (WallpaperVideoView) findViewById(R.id.view_video);
        // The listener stays registered and runs on every layout pass, but it acts only once,
        // because mSmallRect is null only before the first pass.
        mVideoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (null == mSmallRect) {
                    // The small window spans 784 by 441 pixels, with its top-left corner at (100,
                    // 100).
                    mSmallRect = new Rect(100, 100, 884, 541);
                    ViewUtils.setPosition(mVideoView, mSmallRect);
                    mFull = false;
                }
            }
        });
        
        // Registration happens before the intent checks, so an activity that finishes at once is
        // still registered as this console module.
        Console.getInstance().registerModule("play_activity", this);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        String urlStr = intent.getStringExtra(INTENT_URL);
        Log.d(TAG, "onCreate url:" + urlStr);
        if (TextUtils.isEmpty(urlStr)) {
            finish();
            return;
        }
        mTestInfo = new TestUIInfo();
        mTestInfo.mActivity = this;
        
        // create player
        mWallpaperPlayer = mVideoView.getPlayer();
        mTestInfo.mPlayer = mWallpaperPlayer;
        
        String adsstr = intent.getStringExtra(INTENT_ADS);
        Log.d(TAG, "onCreate ads:" + adsstr);
        if (!TextUtils.isEmpty(adsstr)) {
            mPlaySpotsTask = new PlaySpotsTask(this);
            mWallpaperPlayer.setSpotsTask(mPlaySpotsTask);
            mPlaySpotsTask.set(adsstr);
            mTestInfo.mSpots = mPlaySpotsTask;
        }
        String ui = urlStr.replaceAll("://.*", "");
        Log.d(TAG, "onCreate uif:" + ui);
        if (!TextUtils.isEmpty(ui)) {
            // When no factory matches the name, get returns null and playback starts without a
            // test UI.
            TestUIFactory testUIFactory = TestUIFactory.get(this, ui);
            if (testUIFactory != null) {
                Binder<TestUIInfo> binder = testUIFactory.create(TestUIFactory.KEY_MAIN);
                ViewGroup container = (ViewGroup) mVideoView.getParent();
                // The test view is added to the video view's parent so it sits beside the video,
                // and it takes focus so key events reach it.
                mTestView = binder.getView(mTestInfo, null, container);
                container.addView(mTestView);
                mTestView.requestFocus();
            }
        }
        // Playback starts last, so any spots task is already attached to the player.
        mWallpaperPlayer.play(urlStr);

    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground puts the video back in small mode, once the first layout
        // has set the rectangle.
        if (null != mSmallRect) {
            ViewUtils.setPosition(mVideoView, mSmallRect);
            mFull = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An exception thrown by the default dispatch is logged and swallowed, and the event is
        // then reported as unhandled.
        boolean handled = false;
        try {
            handled = super.dispatchKeyEvent(event);
        } catch (Exception e) {
            Log.w(TAG, "dispatchKeyEvent", e);
        }
        return handled;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Starts as true so Back is always consumed here and never reaches the superclass.
        boolean handled = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back first shrinks a full-window video; only a Back pressed in small mode closes the
            // activity.
            if (mFull) {
                ViewUtils.setPosition(mVideoView, mSmallRect);
                mFull = false;
            } else {
                finish();
            }
        } else {
            // Center or Enter enlarges the video only from small mode; every non-Back key,
            // including these, still goes to the superclass, whose result is returned.
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER ||
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && !mFull) {
                // A null rectangle paired with mFull = true is the full-window state that Back
                // undoes.
                ViewUtils.setPosition(mVideoView, null);
                mFull = true;
            }
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }
    
    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        
        // Null when onCreate finished early, before the player was taken from the view.
        if (mWallpaperPlayer != null) {
            mWallpaperPlayer.remove();
        }
    }
    
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // With no arguments the default Activity dump runs; otherwise the arguments are run as
        // console commands.
        if (args.length == 0) {
            super.dump(prefix, fd, writer, args);    
        } else {
            Console.getInstance().execute(fd, args);
        }
    }

    @Override
    public void dump(Dumpper dp) {
        dp.dump("mVideoView", mVideoView);
        dp.dump("mTestView", mTestView);
        dp.dump("mTestInfo", mTestInfo);
        dp.dump("mWallpaperPlayer", mWallpaperPlayer);
        dp.dump("mPlaySpotsTask", mPlaySpotsTask);
        dp.dump("mFull", mFull);
        dp.dump("mSmallRect", mSmallRect);
    }
}
