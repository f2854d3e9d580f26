package com.dalsaria.hqplayer.controller;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;

import dalsaria.player.hqplayer.HqPlayer;
import dalsaria.player.hqplayer.callback.PlayerStateListener;
import dalsaria.player.hqplayer.core.MediaPlayer2;

/**
 * The HQ player's view: a render surface (surface or texture view, as HqPlayer says) under the
 * view's own layouts, the player HqPlayer sets up for a url, its state handed to
 * onPlayerStateChanged on the main thread, and the remote's keys handed to onAction1..7
 * (1 centre/enter, 2 left, 3 right, 4 up, 5 down, 6 back while fullscreen, 7 menu). A view
 * hears the player only while it plays the view's url, and a released view not at all; a hook
 * that calls leaveKey leaves its key to the page.
 */
public abstract class BaseHqVideoView extends RelativeLayout {

    private static final String TAG = "HqVideoView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer2 player;
    private Surface surface;
    private String videoUrl;
    private boolean fullscreenMode;
    private boolean released;
    private boolean keyLeft;
    private HqPlayerState state = HqPlayerState.PLAYER_STATE_IDLE;

    private final PlayerStateListener stateListener = new PlayerStateListener() {
        @Override
        public void onReset() {
        }

        @Override
        public void onStateChanged(final HqPlayerState newState) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (released || (player != null && !android.text.TextUtils.equals(videoUrl, player.getDataSource()))) {
                        return;
                    }
                    state = newState;
                    onPlayerStateChanged(newState);
                }
            });
        }

        @Override
        public void onPlayerChanged(MediaPlayer2 newPlayer) {
            player = newPlayer;
        }

        @Override
        public void onError(Throwable t) {
            Log.w(TAG, "player error", t);
        }
    };

    public BaseHqVideoView(Context context) {
        this(context, null);
    }

    public BaseHqVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHqVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        initView();
    }

    /** Puts the render surface in; subclasses add their layouts after calling this. */
    public void initView() {
        View renderView;
        if (HqPlayer.getInstance().getRenderType() == HqRenderType.TEXTURE_VIEW) {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                    attachSurface(new Surface(texture));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                    if (surface != null) {
                        surface.release();
                    }
                    surface = null;
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                }
            });
            renderView = textureView;
        } else {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    attachSurface(holder.getSurface());
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    surface = null;
                }
            });
            renderView = surfaceView;
        }
        addView(renderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void attachSurface(Surface newSurface) {
        surface = newSurface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /** Plays the url through the player HqPlayer sets up for it. */
    public void startPlay(String url) {
        videoUrl = url;
        released = false;
        try {
            player = HqPlayer.getInstance().setupDataSource(getContext(), url);
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + url, e);
            final String failedUrl = url;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!released && android.text.TextUtils.equals(failedUrl, videoUrl)) {
                        state = HqPlayerState.PLAYER_STATE_ERROR;
                        onPlayerStateChanged(HqPlayerState.PLAYER_STATE_ERROR);
                    }
                }
            });
            return;
        }
        if (player == null) {
            return;
        }
        player.addPlayerStateListener(stateListener);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.prepareAsync();
    }

    /** Called on the main thread with each new state of the player. */
    public void onPlayerStateChanged(HqPlayerState state) {
    }

    public HqPlayerState getPlayerState() {
        return state;
    }

    /** Whether the player is in state now (the name part of the views and screens call; also isInState). */
    public boolean isState(HqPlayerState state) {
        return this.state == state;
    }

    public boolean isInState(HqPlayerState state) {
        return isState(state);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /** The player that plays the current url; null before the first startPlay. */
    public MediaPlayer2 getPlayer() {
        return player;
    }

    public HqPlayerType getPlayerType() {
        return player == null ? HqPlayerType.UNKNOWN_PLAYER : player.getPlayerType();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void seekTo(long timeMs) {
        if (player != null) {
            player.seekTo(timeMs);
        }
    }

    /** Releases the player, HqPlayer's only one, unless another view has since set it up for its url. */
    public void release() {
        released = true;
        if (player != null) {
            if (android.text.TextUtils.equals(videoUrl, player.getDataSource())) {
                player.release();
            }
            player = null;
        }
    }

    public void setFullscreen(boolean fullscreen) {
        fullscreenMode = fullscreen;
        requestFocus();
    }

    public void onAction1() {
        leaveKey();
    }

    public void onAction2() {
        leaveKey();
    }

    public void onAction3() {
        leaveKey();
    }

    public void onAction4() {
        leaveKey();
    }

    public void onAction5() {
        leaveKey();
    }

    public void onAction6() {
        leaveKey();
    }

    public void onAction7() {
        leaveKey();
    }

    /** Called by a key hook that does nothing with its key: the key goes on to the page. */
    public void leaveKey() {
        keyLeft = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        keyLeft = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                onAction1();
                return !keyLeft || super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_LEFT:
                onAction2();
                return !keyLeft || super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                onAction3();
                return !keyLeft || super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_UP:
                onAction4();
                return !keyLeft || super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                onAction5();
                return !keyLeft || super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BACK:
                if (fullscreenMode) {
                    onAction6();
                    return !keyLeft || super.onKeyDown(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                onAction7();
                return !keyLeft || super.onKeyDown(keyCode, event);
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
