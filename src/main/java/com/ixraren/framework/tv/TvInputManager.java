/*
 * Tracks the set of TV inputs reported by a subclass and tells registered listeners when inputs
 * appear, disappear or change status. A subclass hands over each fresh id-to-input map through
 * onNewTvInputs, which merges it into the held map in place so that existing TvInput objects keep
 * their identity. Readers get single inputs by id, a snapshot list, or the first analog or digital
 * input. Input selection, power-on queries and window positioning are left abstract. The surface
 * and main/sub methods only supply inert defaults.
 */
package com.ixraren.framework.tv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;

import com.ixraren.framework.PptvContext;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Silences the Android lint hint about map types keyed by int.
 */
@SuppressLint("UseSparseArrays")
public abstract class TvInputManager {

    private static final String TAG = "TvInputManager";

    public static final String ACTION_PICTURE_SETTING = "android.intent.action.PPTV.PICTURE.SETTING";

    public static final String ACTION_SOUND_SETTING = "android.intent.action.PPTV.SOUND.SETTING";

    public static final int INPUT_SOURCE_VGA = 0;
    public static final int INPUT_SOURCE_ATV = 1;
    public static final int INPUT_SOURCE_CVBS = 2;
    public static final int INPUT_SOURCE_CVBS2 = 3;
    public static final int INPUT_SOURCE_CVBS3 = 4;
    public static final int INPUT_SOURCE_CVBS4 = 5;
    public static final int INPUT_SOURCE_CVBS5 = 6;
    public static final int INPUT_SOURCE_CVBS6 = 7;
    public static final int INPUT_SOURCE_CVBS7 = 8;
    public static final int INPUT_SOURCE_CVBS8 = 9;
    public static final int INPUT_SOURCE_CVBS_MAX = 10;
    public static final int INPUT_SOURCE_SVIDEO = 11;
    public static final int INPUT_SOURCE_SVIDEO2 = 12;
    public static final int INPUT_SOURCE_SVIDEO3 = 13;
    public static final int INPUT_SOURCE_SVIDEO4 = 14;
    public static final int INPUT_SOURCE_SVIDEO_MAX = 15;
    public static final int INPUT_SOURCE_YPBPR = 16;
    public static final int INPUT_SOURCE_YPBPR2 = 17;
    public static final int INPUT_SOURCE_YPBPR3 = 18;
    public static final int INPUT_SOURCE_YPBPR_MAX = 19;
    public static final int INPUT_SOURCE_SCART = 20;
    public static final int INPUT_SOURCE_SCART2 = 21;
    public static final int INPUT_SOURCE_SCART_MAX = 22;
    public static final int INPUT_SOURCE_HDMI = 23;
    public static final int INPUT_SOURCE_HDMI2 = 24;
    public static final int INPUT_SOURCE_HDMI3 = 25;
    public static final int INPUT_SOURCE_HDMI4 = 26;
    public static final int INPUT_SOURCE_HDMI_MAX = 27;
    public static final int INPUT_SOURCE_DTV = 28;
    public static final int INPUT_SOURCE_DVI = 29;
    public static final int INPUT_SOURCE_DVI2 = 30;
    public static final int INPUT_SOURCE_DVI3 = 31;
    public static final int INPUT_SOURCE_DVI4 = 32;
    public static final int INPUT_SOURCE_DVI_MAX = 33;
    public static final int INPUT_SOURCE_STORAGE = 34;
    public static final int INPUT_SOURCE_KTV = 35;
    public static final int INPUT_SOURCE_JPEG = 36;
    public static final int INPUT_SOURCE_DTV2 = 37;
    public static final int INPUT_SOURCE_STORAGE2 = 38;
    public static final int INPUT_SOURCE_DIV3 = 39;
    public static final int INPUT_SOURCE_SCALER_OP = 40;
    public static final int INPUT_SOURCE_RUV = 41;
    public static final int INPUT_SOURCE_VGA2 = 42;
    public static final int INPUT_SOURCE_VGA3 = 43;
    public static final int INPUT_SOURCE_NONE = 44;
    public static final int INPUT_SOURCE_NUM = 44;

    /**
     * A synchronized wrapper, so registration can happen from any thread. Every notify method
     * iterates a copy instead of the live list.
     */
    private final List<TvInputManager.OnTvInputChangeListener> mInputListenersList = Collections.synchronizedList(new ArrayList<TvInputManager.OnTvInputChangeListener>());

    private final List<TvInputManager.OnServiceInitCompleteListener> mServiceInitListenersList = Collections.synchronizedList(new ArrayList<TvInputManager.OnServiceInitCompleteListener>());

    /**
     * Maps input id to input. SparseArray keeps its keys in ascending order, and the two-cursor
     * merge in onNewTvInputs depends on that order. All access goes through this object's monitor
     * in the synchronized methods, except getAnalogTv and getDigitalTv.
     */
    private final SparseArray<TvInput> mTvInputSparseArray = new SparseArray<TvInput>();

    protected TvInputManager() {

    }

    /**
     * Looks up the shared manager registered under "pptv.tv_input". The cast throws
     * ClassCastException if that service is some other type.
     */
    public static TvInputManager getInstance(Context context) {
        return (TvInputManager) PptvContext.getInstance(context)
                .getSystemService("pptv.tv_input");
    }

    /**
     * Returns null when no input has this id.
     */
    public synchronized TvInput getTvInput(int id) {
        return mTvInputSparseArray.get(id);
    }

    public synchronized List<TvInput> getTvInputList() {
        // Cloning takes the snapshot while the monitor is held, so later merges do not change the
        // returned list.
        final SparseArray<TvInput> inputsCopy = mTvInputSparseArray.clone();

        // A read-only view of the snapshot in ascending id order. Because AbstractList's add and
        // set are not overridden, calling them throws UnsupportedOperationException.
        return new AbstractList<TvInput>() {

            @Override
            public TvInput get(int index) {
                return inputsCopy.valueAt(index);
            }

            @Override
            public int size() {
                return inputsCopy.size();
            }

        };
    }

    /**
     * Walks both id-sorted arrays in step and mutates the held map in place. Ids present only in
     * the old map are removed, ids present only in the new map are added, and ids in both are
     * updated in place. Example: old {1,3}, new {2,3}. At 1 vs 2, id 1 is removed. At 3 vs 2, id 2
     * is inserted, giving {2,3}. At 3 vs 3, input 3 is updated. Both cursors then read MAX_VALUE
     * and the loop stops. Listeners are called while this monitor is held.
     */
    protected synchronized void onNewTvInputs(SparseArray<TvInput> inputs) {

        SparseArray<TvInput> oldInputs = mTvInputSparseArray;

        int oldIdx = 0, newIdx = 0;
        int oldId, newId;
        while (true) {

            // An exhausted cursor reads as Integer.MAX_VALUE so the other side drains first. An
            // input whose real id is Integer.MAX_VALUE would look the same as an exhausted cursor.
            oldId = oldIdx < oldInputs.size() ? oldInputs.keyAt(oldIdx) : Integer.MAX_VALUE;
            newId = newIdx < inputs.size() ? inputs.keyAt(newIdx) : Integer.MAX_VALUE;

            if (oldId == newId) {
                // Both cursors are exhausted only when each side reads the sentinel.
                if (oldId == Integer.MAX_VALUE) {
                    // end of loop
                    break;
                }

                TvInput input, newInput;

                input = oldInputs.valueAt(oldIdx);
                newInput = inputs.valueAt(newIdx);

                // The statuses are compared before update runs, since the update may overwrite the
                // held input's status. Enum values are singletons, so the reference comparison
                // suffices.
                boolean statusChanged = input.getProp(TvInput.PROP_STATUS) != newInput.getProp(TvInput.PROP_STATUS);

                // If update throws, the error is only printed; the merge goes on and the status
                // notice below is still sent.
                try {
                    input.update(newInput);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (statusChanged) {
                    // Listeners receive the instance that stays in the map, not the incoming one.
                    notifyTvInputStateChangedListener(input, newInput.getProp(TvInput.PROP_STATUS));
                }

                oldIdx++;
                newIdx++;

            } else if (oldId < newId) {
                // No cursor moves here, because removeAt shifts the next old entry into oldIdx.
                TvInput input = oldInputs.valueAt(oldIdx);
                notifyTvInputRemovedListener(input);
                oldInputs.removeAt(oldIdx);
            } else {
                TvInput input = inputs.valueAt(newIdx);
                // The new id is smaller than the current old id, so it lands at oldIdx. Advancing
                // both cursors leaves oldIdx on the same old entry as before.
                oldInputs.put(newId, input);
                notifyTvInputAddedListener(input);

                oldIdx++;
                newIdx++;
            }
        }
    }

    public void registerTvInputChangeListener(TvInputManager.OnTvInputChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        // Duplicates, judged by equals, are ignored, so a listener is called at most once per
        // event.
        if (mInputListenersList.indexOf(listener) < 0) {
            mInputListenersList.add(listener);
        }
    }

    public void unregisterTvInputChangeListener(TvInputManager.OnTvInputChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener must not be null");
        }

        mInputListenersList.remove(listener);
    }

    protected void notifyTvInputAddedListener(TvInput input) {
        // Iterating a copy lets a listener unregister itself from inside a callback without a
        // ConcurrentModificationException.
        for (TvInputManager.OnTvInputChangeListener listener : new ArrayList<TvInputManager.OnTvInputChangeListener>(mInputListenersList)) {
            listener.onInputAdded(input);
        }
    }

    protected void notifyTvInputRemovedListener(TvInput input) {
        for (TvInputManager.OnTvInputChangeListener listener : new ArrayList<TvInputManager.OnTvInputChangeListener>(mInputListenersList)) {
            listener.onInputRemoved(input);
        }
    }

    protected void notifyTvInputStateChangedListener(TvInput input, TvInput.Status state) {
        for (TvInputManager.OnTvInputChangeListener listener : new ArrayList<TvInputManager.OnTvInputChangeListener>(mInputListenersList)) {
            listener.onInputStateChanged(input, state);
        }
    }

    /**
     * Returns the lowest-id input whose type is ATV, or null if there is none. getDigitalTv does
     * the same for DTV.
     */
    public TvInput getAnalogTv() {
        TvInput input;
        for (int i = 0; i < mTvInputSparseArray.size(); i++) {
            input = mTvInputSparseArray.valueAt(i);
            if (input != null && input.getProp(TvInput.PROP_TYPE) == TvInput.Type.ATV) {
                return input;
            }
        }

        return null;
    }

    public TvInput getDigitalTv() {
        TvInput input;
        for (int i = 0; i < mTvInputSparseArray.size(); i++) {
            input = mTvInputSparseArray.valueAt(i);
            if (input != null && input.getProp(TvInput.PROP_TYPE) == TvInput.Type.DTV) {
                return input;
            }
        }

        return null;
    }

    public abstract TvInput queryTvInputForPowerOn();

    public abstract boolean queryIsMeidaForPowerOn();

    public abstract TvInput getCurrentTvInput();

    public abstract boolean selectTvInput(TvInput tvInput);

    /**
     * Behaves like registerTvInputChangeListener: null throws, and a duplicate is skipped.
     */
    public void registerServiceInitCompleteListener(TvInputManager.OnServiceInitCompleteListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("OnServiceInitComplete is null");
        }

        if (mServiceInitListenersList.indexOf(listener) < 0) {
            mServiceInitListenersList.add(listener);
        }
    }

    /**
     * Unlike the input-listener variant, a null or unknown listener is silently ignored.
     */
    public void unregisterServiceInitCompleteListener(TvInputManager.OnServiceInitCompleteListener listener) {
        mServiceInitListenersList.remove(listener);
    }

    protected void notifyServiceInitCompletedListener() {
        for (TvInputManager.OnServiceInitCompleteListener listener : new ArrayList<TvInputManager.OnServiceInitCompleteListener>(mServiceInitListenersList)) {
            listener.onServiceInitCompleted();
        }
    }

    /**
     * The defaults up to setPosition report full screen, ignore surface requests and report no
     * main or sub input; subclasses override them.
     */
    public boolean isFullScreen() {
        return true;
    }

    public void openSurfaceView(Rect rect) {

    }

    public void setSurfaceView(Rect rect) {

    }

    public void closeSurfaceView() {

    }

    public TvInput getCurrentMainTvInput() {
        return null;
    }

    public TvInput getCurrentSubTvInput() {
        return null;
    }

    public abstract boolean setPosition(boolean isMain, Rect position);

    /**
     * All three callbacks come from onNewTvInputs, on the caller's thread, while the manager's
     * monitor is held.
     */
    public interface OnTvInputChangeListener {

        void onInputAdded(TvInput input);

        void onInputRemoved(TvInput input);

        void onInputStateChanged(TvInput input, TvInput.Status state);

    }

    public interface OnServiceInitCompleteListener {

        void onServiceInitCompleted();

    }
}
