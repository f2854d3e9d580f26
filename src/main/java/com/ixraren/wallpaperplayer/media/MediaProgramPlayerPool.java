package com.ixraren.wallpaperplayer.media;

import android.content.Context;
import android.view.SurfaceHolder;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.player.media.MediaDisplay;
import com.ixraren.player.media.MediaPlayerFactory;
import com.ixraren.wallpaperplayer.view.MediaDisplayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The service's player engines, program players and displays. Each play stack reuses its idle program players;
 * displays are the MediaDisplayViews that the video views register, looked up by their surface.
 */
public class MediaProgramPlayerPool implements Dumpable {
    private static MediaProgramPlayerPool sInstance;

    private Context mContext;
    private final Map<String, List<MediaProgramPlayer>> mIdle = new HashMap<String, List<MediaProgramPlayer>>();
    private final List<MediaProgramPlayer> mPlayers = new ArrayList<MediaProgramPlayer>();
    private final List<Display> mDisplays = new ArrayList<Display>();

    public static synchronized MediaProgramPlayerPool getInstance() {
        if (sInstance == null) {
            sInstance = new MediaProgramPlayerPool();
        }
        return sInstance;
    }

    /** Sets the service's context and registers its player engines, the first time. */
    public static MediaProgramPlayerPool getInstance(Context context) {
        MediaProgramPlayerPool pool = getInstance();
        synchronized (pool) {
            if (pool.mContext == null) {
                pool.mContext = context.getApplicationContext();
                MediaPlayerFactory.register(null, new DftMediaPlayer.Factory());
                MediaPlayerFactory.register("@image", new ImgMediaPlayer.Factory());
                MediaPlayerFactory.register("@gstreamer", new GstMediaPlayer.Factory());
                MediaPlayerFactory.register("@wplayer", new WmpMediaPlayer.Factory(pool.mContext));
            }
        }
        return pool;
    }

    public Context getContext() {
        return mContext;
    }

    /** An idle program player of stack, or a new one. */
    public synchronized MediaProgramPlayer alloc(String stack) {
        List<MediaProgramPlayer> idle = mIdle.get(stack);
        if (idle != null && !idle.isEmpty()) {
            return idle.remove(0);
        }
        MediaProgramPlayer player = new MediaProgramPlayer();
        mPlayers.add(player);
        return player;
    }

    /** player is done with its play of stack; it goes back to the stack's idle ones. */
    public synchronized void free(String stack, MediaProgramPlayer player) {
        setIdle(stack, player, true);
    }

    public synchronized void setIdle(String stack, MediaProgramPlayer player, boolean idle) {
        List<MediaProgramPlayer> list = mIdle.get(stack);
        if (list == null) {
            list = new ArrayList<MediaProgramPlayer>();
            mIdle.put(stack, list);
        }
        list.remove(player);
        if (idle) {
            list.add(player);
        }
    }

    public synchronized void insertDisplay(MediaDisplayView view) {
        if (findDisplay(view.getSurfaceHolder()) == null) {
            mDisplays.add(new Display(view));
        }
    }

    /** The display whose surface is holder; a bare one for a holder no view registered. */
    public synchronized Display getDisplay(SurfaceHolder holder) {
        if (holder == null) {
            return null;
        }
        Display display = findDisplay(holder);
        if (display == null) {
            display = new Display(holder);
            mDisplays.add(display);
        }
        return display;
    }

    private Display findDisplay(SurfaceHolder holder) {
        for (Display display : mDisplays) {
            if (display.mSurfaceHolder == holder) {
                return display;
            }
        }
        return null;
    }

    private void displayChanged(Display display) {
        List<MediaProgramPlayer> players;
        synchronized (this) {
            players = new ArrayList<MediaProgramPlayer>(mPlayers);
        }
        for (MediaProgramPlayer player : players) {
            player.updateDisplay(display);
        }
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("mIdle", mIdle);
        dumpper.dump("mPlayers", mPlayers);
        dumpper.dump("mDisplays", mDisplays);
    }

    /** A display of the pool: a video view's surface and picture view, or a bare surface. */
    public class Display extends MediaDisplay implements SurfaceHolder.Callback {
        public final MediaDisplayView mDisplayView;

        Display(MediaDisplayView view) {
            mDisplayView = view;
            mSurfaceHolder = view.getSurfaceHolder();
            mImageView = view.getImageView();
            mSurfaceHolder.addCallback(this);
        }

        Display(SurfaceHolder holder) {
            mDisplayView = null;
            mSurfaceHolder = holder;
            holder.addCallback(this);
        }

        public void refresh() {
            if (mDisplayView != null) {
                mDisplayView.refresh();
            }
        }

        /** A value below 0 restores the system brightness. */
        public void setBrightness(float brightness) {
            if (mDisplayView != null) {
                mDisplayView.setBrightness(brightness);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            displayChanged(this);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            displayChanged(this);
        }

        @Override
        public String toString() {
            return "Display{" + mSurfaceHolder + "}";
        }
    }
}
