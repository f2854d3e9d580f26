/*
 * Keeps playback settings in a shared singleton and owns one MediaPlayer2 that setupDataSource
 * builds on first use. Setters only store values, except setPlayerTypes, which also sets
 * retryCount back to 0. For a null or empty path, setupDataSource returns null. Otherwise it
 * either creates an AndroidMediaPlayer with the path, or reuses the existing player: it stops that
 * player when the URI path changed or forceReset is set, then passes the path to switchDataSource.
 */
package dalsaria.player.hqplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;
import com.dalsaria.hqplayer.constant.HqScaleType;

import dalsaria.player.hqplayer.core.AndroidMediaPlayer;
import dalsaria.player.hqplayer.core.MediaPlayer2;

import java.io.IOException;

/**
 * 支持功能：解码模式|播放内核|缩放|渲染模式|播放数据源|错误重连
 */
public class HqPlayer {
    public int decodeMode = 1;
    public Integer startPosition;
    public boolean looping;
    public HqRenderType renderType = HqRenderType.UNKNOWN_VIEW;
    public HqPlayerType[] playerTypes = new HqPlayerType[]{HqPlayerType.UNKNOWN_PLAYER};
    public HqScaleType scaleType = HqScaleType.UNKNOWN_TYPE;
    public int retryCount;
    /**
     * Created by setupDataSource on its first non-empty path and reused by later calls.
     */
    public MediaPlayer2 mediaPlayer;
    /**
     * When true, setupDataSource stops the player even if the new path matches the old one.
     */
    public boolean forceReset;

    /**
     * Holder idiom: the instance is built when this class is first used, though the public
     * constructor still allows other HqPlayer objects.
     */
    public static class InstanceHolder {
        public static final HqPlayer instance = new HqPlayer();

        public static HqPlayer getInstance() {
            return instance;
        }
    }

    public static HqPlayer getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDecodeMode(int decodeMode) {
        this.decodeMode = decodeMode;
    }

    public int getDecodeMode() {
        return decodeMode;
    }

    public HqPlayerType[] getPlayerTypes() {
        return playerTypes;
    }

    public HqRenderType getRenderType() {
        return renderType;
    }

    public HqScaleType getScaleType() {
        return scaleType;
    }

    public boolean isLooping() {
        return looping;
    }

    public HqPlayer() {
    }

    public void setStartPosition(Integer startPosition) {
        this.startPosition = startPosition;
    }

    public Integer getStartPosition() {
        return startPosition;
    }

    public void setRenderType(HqRenderType renderType) {
        this.renderType = renderType;
    }

    public void setPlayerTypes(HqPlayerType... playerTypes) {
        this.playerTypes = playerTypes;
        setRetryCount(0);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setScaleType(HqScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public MediaPlayer2 setupDataSource(Context context, String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new AndroidMediaPlayer(context);
            mediaPlayer.setDataSource(path);
        } else {
            Uri oldUri = Uri.parse(mediaPlayer.getDataSource());
            Uri newUri = Uri.parse(path);
            if (!oldUri.getPath().equals(newUri.getPath()) || forceReset) {
                mediaPlayer.stop();
            }
            switchDataSource(path);
        }
        return mediaPlayer;
    }


    /**
     * Needs mediaPlayer to be set already, or it throws NullPointerException, so it is reached
     * through setupDataSource.
     */
    public void switchDataSource(String path) throws IOException {
        mediaPlayer.prepare();
        mediaPlayer.setDataSource(path);
    }
}
