/*
 * Holds two listener lists, one for program changes and one for channel changes, while subclasses
 * implement tuning, the channel list and the signal queries. getInstance returns the subclass
 * instance that PptvContext holds under "pptv.tv_channel". Each listener is kept at most once. A
 * subclass calls notifyProgramChangeListener or notifyChannelChangeListener, which pass the id or
 * number directly to every registered listener on the calling thread.
 */
package com.ixraren.framework.tv;

import android.content.Context;

import com.ixraren.framework.PptvContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TvChannelManager {
    public static final String ACTION_CHANNEL_EDITTING = "android.intent.action.PPTV.CHANNEL.EDITTING";
    public static final String ACTION_CHANNEL_MANUALSEARCH = "android.intent.action.PPTV.CHANNEL.MANUALSEARCH";
    public static final String ACTION_CHANNEL_SEARCHING = "android.intent.action.PPTV.CHANNEL.SEARCHING";

    public static interface OnProgramChangeListener {
        void onProgramChange(int programId);
    }

    public static interface OnChannelChangeListener {
        void onChannelChange(int scNum);
    }

    public abstract int getCurrentSignalQuality();

    public abstract int getCurrentSignalStrength();

    public abstract Channel getCurrentChannel();

    public abstract int getAtvCurrentFrequency();

    public abstract List<Channel> getChannelsByInputId(int inputId);

    public abstract List<Channel> getAllChannels();

    public abstract boolean tuningUp();

    public abstract boolean tuningDown();

    public abstract boolean tuningByNum(int number);

    public abstract boolean tuningById(int channelId);

    public abstract boolean delete(int channelId);

    public abstract boolean move(int channelId, int number);

    public abstract boolean saveCurrentAtvProgramToNum(int number);

    public abstract RfInfo getRfInfo(int rfChannelId, int caStation);

    /**
     * Collections.synchronizedList makes each single call, such as add, remove or toArray, run
     * under the list's lock when listeners register from other threads.
     */
    private List<OnProgramChangeListener> mProgramListenersList = Collections.synchronizedList(new ArrayList<OnProgramChangeListener>());
    private List<OnChannelChangeListener> mChannelListenersList = Collections.synchronizedList(new ArrayList<OnChannelChangeListener>());

    protected TvChannelManager() {
    }

    public static TvChannelManager getInstance(Context context) {
        return (TvChannelManager) PptvContext.getInstance(context).getSystemService("pptv.tv_channel");
    }

    public void registerProgramChangeListener(OnProgramChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        // indexOf uses equals, so a second registration of the same listener is ignored. The
        // listener is still called once per change, and a single unregister call removes it.
        if (mProgramListenersList.indexOf(listener) < 0) {
            mProgramListenersList.add(listener);
        }
    }

    public void unregisterProgramChangeListener(OnProgramChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        // Removing a listener that was never registered leaves the list unchanged.
        mProgramListenersList.remove(listener);
    }

    protected void notifyProgramChangeListener(int programId) {
        // toArray takes a snapshot, so a listener that registers or unregisters during its
        // callback affects only later notifications, and this loop cannot hit a
        // ConcurrentModificationException. An exception thrown by a listener ends the loop, so
        // later listeners miss that change.
        for (OnProgramChangeListener listener : mProgramListenersList.toArray(new OnProgramChangeListener[0])) {
            listener.onProgramChange(programId);
        }
    }

    public void registerChannelChangeListener(OnChannelChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        if (mChannelListenersList.indexOf(listener) < 0) {
            mChannelListenersList.add(listener);
        }
    }

    public void unregisterChannelChangeListener(OnChannelChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        mChannelListenersList.remove(listener);
    }

    protected void notifyChannelChangeListener(int scNum) {
        // Uses the same snapshot pattern as notifyProgramChangeListener and passes scNum unchanged
        // to each listener.
        for (OnChannelChangeListener listener : mChannelListenersList.toArray(new OnChannelChangeListener[0])) {
            listener.onChannelChange(scNum);
        }
    }
}
