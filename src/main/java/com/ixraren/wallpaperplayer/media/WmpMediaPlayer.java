/*
 * Media player whose base player is set to the "wmp" play stack and passes task add and remove to
 * the process-wide PlayTaskManager, plus a factory that builds these players with default media
 * extensions.
 */
package com.ixraren.wallpaperplayer.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ixraren.base.debug.Log;
import com.ixraren.player.BasePlayer;
import com.ixraren.player.IPlayTask;
import com.ixraren.player.WallpaperMediaPlayer;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.media.DefaultMediaExtensions;
import com.ixraren.player.media.MediaExtensions;
import com.ixraren.player.media.MediaPlayerFactory;
import com.ixraren.wallpaperplayer.player.PlayTaskManager;

import java.io.IOException;
import java.util.Map;

public class WmpMediaPlayer extends WallpaperMediaPlayer {

    private static final String TAG = "WmpMediaPlayer";

    public WmpMediaPlayer(Context context) {
        super(new BasePlayer(context) {
            {
                // The instance initializer sets the play stack while the base player is being
                // constructed.
                setPlayerConfig(PlayPackage.PROP_PLAY_STACK, "wmp");
            }

            @Override
            protected com.ixraren.player.ITaskPlayer play(com.ixraren.player.IPlayTask task) {
                // The manager's returned player and result are passed back unchanged.
                return PlayTaskManager.getInstance().addTask(task);
            }

            @Override
            protected boolean remove(IPlayTask task) {
                return PlayTaskManager.getInstance().removeTask(task);
            }

        });
    }
    
    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
    	// Only logs the URI; the base class does the work.
    	Log.d(TAG, "setDataSource" + uri);
    	super.setDataSource(context, uri, headers);
    }

    static class Extensions extends DefaultMediaExtensions {

        Extensions(MediaPlayer player) {
            super(player);
        }
    }

    static class Factory extends MediaPlayerFactory {

        private Context mContext;

        Factory(Context context) {
            mContext = context;
        }

        @Override
        public MediaPlayer create() {
            return new WmpMediaPlayer(mContext);
        }

        @Override
        public MediaExtensions getExtensions(MediaPlayer player) {
            return new Extensions(player);
        }

        @Override
        public String getDisplayName() {
            // User-visible name of this player kind.
            return "虚拟播放器";
        }

        @Override
        public int probe(String mime, String url) {
            // Returns the same score of 1 for any MIME type and URL.
            return 1;
        }

    }
}
