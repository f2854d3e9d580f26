/*
 * Plays short raw-resource sounds through four MediaPlayer instances held by one shared object:
 * countdown, click or key, answer status, and a looping track. Each play method creates its player
 * on first use, resets it, points it at the raw resource and prepares it asynchronously, then
 * starts playback from the prepared callback, so the call returns before any sound begins. Each
 * category owns its own player, so sounds of different categories can overlap, while a new request
 * in the same category replaces the one in progress.
 */
package com.dalsaria.zenith.library.control.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.RawRes;


/**
 * Describe:音频播放类
 */

public class ZenithMediaPlayerController {
    private MediaPlayer countDownPlayer;//倒计时播放器
    private MediaPlayer clickOrKeyPlayer;//点击效果播放器
    private MediaPlayer answerStatusPlayer; //答案状态播放器
    private MediaPlayer looperPlayer;//循环播放的播放器


    /**
     * Holder is loaded the first time getInstance reads it, so the single instance is created at
     * that point rather than when this class loads.
     */
    private static class Holder {
        private static ZenithMediaPlayerController INSTANCE = new ZenithMediaPlayerController();
    }


    public static ZenithMediaPlayerController getInstance() {
        return ZenithMediaPlayerController.Holder.INSTANCE;
    }

    //播放倒计时的mp3
    public void playCountDownAudio(Context context, @RawRes int music) {
        if (countDownPlayer == null) {
            countDownPlayer = new MediaPlayer();
        }

        try {
            // Stop then reset puts a reused player back in the idle state that setDataSource
            // requires, which is also why a second countdown request cuts off the first.
            countDownPlayer.stop();
            countDownPlayer.reset();
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + music);
            countDownPlayer.setDataSource(context, uri);
            countDownPlayer.prepareAsync();
            countDownPlayer.setOnPreparedListener(mediaPlayer -> mediaPlayer.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放答题状态的mp3
    public void playAnswerStatusAudio(Context context, @RawRes int music) {
        if (answerStatusPlayer == null) {
            answerStatusPlayer = new MediaPlayer();
        }

        try {
            answerStatusPlayer.stop();
            answerStatusPlayer.reset();
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + music);
            answerStatusPlayer.setDataSource(context, uri);
            answerStatusPlayer.prepareAsync();
            answerStatusPlayer.setOnPreparedListener(mediaPlayer -> mediaPlayer.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放视图点击，按键的音效
    public void playClickOrkeyAudio(Context context, @RawRes int music) {
        if (clickOrKeyPlayer == null) {
            clickOrKeyPlayer = new MediaPlayer();
        }
        try {
            clickOrKeyPlayer.stop();
            clickOrKeyPlayer.reset();
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + music);
            clickOrKeyPlayer.setDataSource(context, uri);
            clickOrKeyPlayer.prepareAsync();
            clickOrKeyPlayer.setOnPreparedListener(mediaPlayer -> mediaPlayer.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * loop循环播放
     *
     * @param context
     * @param music   资源音频
     */
    public void playLoopAudio(Context context, @RawRes int music) {
        if (looperPlayer == null) {
            looperPlayer = new MediaPlayer();
        }
        try {
            looperPlayer.stop();
            looperPlayer.reset();
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + music);
            looperPlayer.setDataSource(context, uri);
            looperPlayer.prepareAsync();
            // Looping is switched on right after start, so the track repeats until stopLoopAudio
            // or the next playLoopAudio call.
            looperPlayer.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the looping player but keeps it for the next playLoopAudio, which resets it before
     * reuse; before any loop has been created this does nothing.
     */
    public void stopLoopAudio() {
        if (looperPlayer != null) {
            looperPlayer.stop();
        }
    }
}
