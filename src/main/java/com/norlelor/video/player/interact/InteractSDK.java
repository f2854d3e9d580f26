/*
 * Process-wide entry point for interactive playback. It is a lazily created singleton that stores
 * the context given to init and hands it to every InteractVideoPlayer it creates. It also supplies
 * a story-line recorder that fetches the active story line for an album and tv id from the history
 * recorder manager and passes the result to the caller's DataConsumer.
 */
package com.norlelor.video.player.interact;

import android.content.Context;

import com.norlelor.sdk.player.DataConsumer;
import com.norlelor.sdk.player.Parameter;
import com.norlelor.sdk.player.interact.InteractPlayer;
import com.norlelor.sdk.player.interact.InteractStoryLineRecorder;
import com.norlelor.sdk.player.interact.StoryLineNode;
import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.player.interact.player.InteractVideoPlayer;
import com.norlelor.video.player.interact.recorder.IIVHistoryRecorder;
import com.norlelor.video.player.interact.recorder.IIVRecorderCallback;
import com.norlelor.video.player.interact.recorder.IVHistoryRecorderManager;
import com.norlelor.video.player.interact.recorder.data.IVStoryLineBlockBean;

import java.util.ArrayList;
import java.util.List;

public class InteractSDK {
    private String TAG = "InteractSDK@";
    private static InteractSDK sInstance;
    private Context mAppContext;

    private InteractSDK() {
        // The field's initial tag is replaced here by one carrying this instance's hash, so log
        // lines identify the object.
        TAG = "PlayerSdkImpl@" + Integer.toHexString(hashCode());
    }

    public synchronized static InteractSDK getInstance() {
        if (sInstance == null) {
            sInstance = new InteractSDK();
        }
        return sInstance;
    }

    /**
     * Must run before createPlayer; otherwise players receive a null context. The reference is
     * kept as given.
     */
    public void init(Context context) {
        mAppContext = context;
    }

    public synchronized InteractPlayer createPlayer(Parameter parameter) {
        return new InteractVideoPlayer(mAppContext, parameter);
    }

    public synchronized InteractStoryLineRecorder getInteractStoryLineRecorder() {
        return new InteractStoryLineRecorder() {
            @Override
            public void getActiveStoryLine(String albumId, String tvId, DataConsumer<List<StoryLineNode>> dataConsumer) {
                IIVHistoryRecorder recorder = IVHistoryRecorderManager.getInstance().getRecorder();
                if (recorder != null) {
                    recorder.getActiveStoryLineAsync(albumId, tvId, new IIVRecorderCallback<List<IVStoryLineBlockBean>>() {
                        @Override
                        public void onSuccess(List<IVStoryLineBlockBean> data) {
                            // Copying into a new list widens its element type, which works because
                            // every bean is a StoryLineNode.
                            List<StoryLineNode> result = new ArrayList<>(data);
                            LogUtils.d(TAG, "getActiveStoryLine size=" + result.size());
                            dataConsumer.acceptData(result);
                            // The recorder is closed after each result, on success and failure
                            // alike.
                            IVHistoryRecorderManager.getInstance().closeRecorder();
                        }

                        @Override
                        public void onFail(int i, List<IVStoryLineBlockBean> data) {
                            LogUtils.e(TAG, "getActiveStoryLine onFailed, code=" + i);
                            // A failure still reaches the consumer, as an empty list. The error
                            // code is only logged, and any data passed here is dropped.
                            dataConsumer.acceptData(new ArrayList<StoryLineNode>());
                            IVHistoryRecorderManager.getInstance().closeRecorder();
                        }
                    });
                } else {
                    // Without a recorder the consumer is never called, so callers waiting on it
                    // get no answer.
                    LogUtils.e(TAG, "getActiveStoryLine recorder is null");
                }
            }
        };
    }

    public static boolean isDebug() {
        return true;
    }
}
