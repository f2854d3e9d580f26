/*
 * Preloads six raw sounds into two SoundPools, each allowing one active stream, and plays them by
 * sample id once loading has been reported. initZenithSoundPool must run before any play method
 * does anything: it creates the pools, queues the loads and registers this object as the load
 * listener, whose callback sets the ready flags. The countdown pool holds the countdown, looping
 * background and answer sounds, and curPlayStreamId remembers the last stream started on it so
 * that stream can be stopped.
 */
package com.dalsaria.zenith.library.control.player;

import android.media.AudioManager;
import android.media.SoundPool;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;

/**
 * Describe: 比较低端的小把戏
 */

public class ZenithSoundPoolController implements SoundPool.OnLoadCompleteListener {

    private SoundPool soundEffectPool; //点击效果音效池

    private SoundPool countDownPool;//倒计时的音效池

    //点击的音效ID
    private int directionId;
    private int clickId;

    //倒计时音效
    private int countDownId;
    private int loopDownId;

    //答案的音效
    private int answerRightId;
    private int answerWrongId;

    private boolean isDirectionLoadFinish = false;
    private boolean isClickLoadFinish = false;
    private boolean isCountDownLoadFinish = false;

    //当前播放的音效流id
    private int curPlayStreamId;

    private static class Holder {
        private static ZenithSoundPoolController INSTANCE = new ZenithSoundPoolController();
    }


    public static ZenithSoundPoolController getInstance() {
        return ZenithSoundPoolController.Holder.INSTANCE;
    }


    public void initZenithSoundPool() {
        // The pools are created once and reused on later calls.
        if (soundEffectPool == null) {
            soundEffectPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        if (countDownPool == null) {
            countDownPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }


        // Each load returns the per-pool sample id that play needs later. Loading finishes
        // asynchronously, and onLoadComplete reports when it does.
        directionId = soundEffectPool.load(ZenithApplication.instance, R.raw.direction, 1);
        clickId = soundEffectPool.load(ZenithApplication.instance, R.raw.click, 1);
        countDownId = countDownPool.load(ZenithApplication.instance, R.raw.countdown, 1);
        loopDownId = countDownPool.load(ZenithApplication.instance, R.raw.countdownbackground, 1);
        answerRightId = countDownPool.load(ZenithApplication.instance, R.raw.correct, 1);
        answerWrongId = countDownPool.load(ZenithApplication.instance, R.raw.wrong, 1);

        soundEffectPool.setOnLoadCompleteListener(this);
        countDownPool.setOnLoadCompleteListener(this);
    }

    public void playDirectionSound() {
    }

    public void playClickSound() {
    }


    public void playLoopAudio() {
        // Comparing loopDownId with 0, the field default, also covers the case where
        // initZenithSoundPool has not run. A loop value of -1 repeats until the stream is stopped.
        if (loopDownId != 0 && countDownPool != null && isCountDownLoadFinish) {
            curPlayStreamId = countDownPool.play(loopDownId, 1f, 1f, 0, -1, 1f);
        }
    }

    public void playAnswerAudio(boolean isRight) {
        // Playback waits on the countdown sample's load flag, and a loop value of 0 plays each
        // answer sound once.
        if (countDownPool != null && isCountDownLoadFinish) {
            if (isRight) {
                curPlayStreamId = countDownPool.play(answerRightId, 1f, 1f, 0, 0, 1f);
            } else {
                curPlayStreamId = countDownPool.play(answerWrongId, 1f, 1f, 0, 0, 1f);
            }
        }
    }

    public void playCountDownSound() {
        if (countDownPool != null && isCountDownLoadFinish) {
            curPlayStreamId = countDownPool.play(countDownId, 1f, 1f, 0, 0, 1f);
        }
    }

    public void stopCountDownSound() {
        // Stops the last stream started on the countdown pool, whichever sound that was, and
        // clears the id so a second call does nothing.
        if (countDownPool != null && isCountDownLoadFinish && curPlayStreamId != 0) {
            countDownPool.stop(curPlayStreamId);
            curPlayStreamId = 0;
        }
    }


    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The pool is compared as well as the id because each pool numbers its own samples, so an
        // id alone could match a sample in the other pool.
        if (soundPool == soundEffectPool && sampleId == directionId) {
            isDirectionLoadFinish = true;
        }
        if (soundPool == soundEffectPool && sampleId == clickId) {
            isClickLoadFinish = true;
        }

        if (soundPool == countDownPool && sampleId == countDownId) {
            isCountDownLoadFinish = true;
        }
    }
}
