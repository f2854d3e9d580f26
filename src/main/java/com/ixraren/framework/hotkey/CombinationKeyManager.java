/*
 * Detects registered key sequences from hotkey events: the listener sees each key release,
 * measures the gap since the previous release and posts the event to a single worker thread, where
 * every registered sequence is advanced or reset. Each sequence is stored as one list holding its
 * timeout, its match progress and its keys, mapped to the callback fired when the last key
 * matches. The worker and register/unregister share mSequencyLock, and callbacks run on the worker
 * thread while that lock is held. One shared instance is built on the first getInstance call and
 * hooks itself into HotkeyManager at construction.
 */
package com.ixraren.framework.hotkey;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CombinationKeyManager {

    private static final int MSG_PAIR_SEQUENCY_KEY = 0;
    private static final int MSG_PAIR_COMBINATION_KEY = 1;
    /**
     * Layout of each sequence list: index 0 holds the timeout in ms (0 disables it), index 1 the
     * index of the last matched key with 1 meaning nothing matched yet, and keys start at index 2.
     */
    private static final int SEQUENCY_KEY_TIMEOUT_INDEX = 0;
    private static final int SEQUENCY_KEY_PARIED_INDEX = 1;
    private static final int SEQUENCY_KEY_INDEX_RESET = SEQUENCY_KEY_PARIED_INDEX;
    private static final int SEQUENCY_KEY_INDEX = SEQUENCY_KEY_PARIED_INDEX + 1;

    private static final String TAG = CombinationKeyManager.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CombinationKeyManager mCombinationKeyManager;
    private HandlerThread mWorkThread;
    Handler mWorkHandler;
    private HotkeyListener mHotkeyListener;
    private Map<ArrayList<Integer>, SequencyKeyCallback> mSequencyKeyMap;
    final Object mSequencyLock = new Object();
    final Object mCurrentTimeLock = new Object();
    /**
     * Time of the previous key release, guarded by mCurrentTimeLock; set at construction so the
     * first gap is measured from then.
     */
    long mCurrentTime;

    public interface SequencyKeyCallback {

        /**
         * To indicate that the registered key sequence has been pressed.
         */
        public abstract void onKeysUnanimously(Integer[] keys);

    }

    public interface CombinationKeyCallback {

        /**
         * To indicate that combination keys are being pressed.
         */
        public void onKeysUnanimously(Integer[] keys);

    }

    private class WorkHandler extends Handler {

        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_PAIR_SEQUENCY_KEY:
                KeyEvent event = (KeyEvent) msg.obj;
                int timeInterval = msg.arg1;
                synchronized (mSequencyLock) {
                    handleSequencyKey(event, timeInterval);
                }
                break;
            default:
                break;
            }
        }

    }

    private class HotkeyListener implements OnHotkeyListener {

        @Override
        public boolean handleKeyEvent(KeyEvent event) {
            int timeInterval;
            long currentTime;
            // Only releases are tracked; downs and repeats are ignored, and false is returned for
            // every event.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Message msg = mWorkHandler.obtainMessage();
                msg.what = MSG_PAIR_SEQUENCY_KEY;
                synchronized (mCurrentTimeLock) {
                    currentTime = System.currentTimeMillis();
                    long interval = currentTime - mCurrentTime;
                    // Clamps the gap into int range: a gap beyond Integer.MAX_VALUE becomes
                    // MAX_VALUE, and a negative gap from the clock moving back becomes 0, which
                    // skips the timeout check.
                    timeInterval = interval > Integer.MAX_VALUE
                            ? Integer.MAX_VALUE : (interval < 0) ? 0 : (int) interval;
                    mCurrentTime = currentTime;
                }
                msg.arg1 = timeInterval;
                msg.obj = event;
                mWorkHandler.sendMessage(msg);
            }
            return false;
        }
    }

    private CombinationKeyManager(Context context) {
        mSequencyKeyMap = new HashMap<>();
        mWorkThread = new HandlerThread("SendKey");
        mWorkThread.start();
        mWorkHandler = new WorkHandler(mWorkThread.getLooper());
        mHotkeyListener = new HotkeyListener();
        mCurrentTime = System.currentTimeMillis();
        HotkeyManager hkMgr = HotkeyManager.getInstance(context);
        hkMgr.enableHotkeyService();
        hkMgr.registerHotkeyListener(mHotkeyListener);
    }

    /**
     * Only the context of the first call is used; later calls get the same instance whatever
     * context they pass.
     */
    public static CombinationKeyManager getInstance(Context context) {
        if (mCombinationKeyManager == null) {
            synchronized (CombinationKeyManager.class) {
                if (mCombinationKeyManager == null) {
                    mCombinationKeyManager = new CombinationKeyManager(context);
                }
            }
        }
        return mCombinationKeyManager;
    }

    /**
     * Example with keys A,B,C and timeout 0, stored as [0,1,A,B,C]: A matches index 2 and progress
     * becomes 2, B makes it 3, and C at index 4, the last, fires the callback with [A,B,C] and
     * resets progress to 1.
     */
    final void handleSequencyKey(KeyEvent event, int timeInterval) {
        int keyCode = event.getKeyCode();
        // Iterates over a copy of the entries, so a callback that registers or unregisters on this
        // thread during the loop does not disturb it.
        for (Map.Entry<ArrayList<Integer>, SequencyKeyCallback> sequencyKey : new ArrayList<>(mSequencyKeyMap.entrySet())) {
            ArrayList<Integer> seqKey = sequencyKey.getKey();
            int timeout = seqKey.get(SEQUENCY_KEY_TIMEOUT_INDEX);
            int seqKeyIndex = seqKey.get(SEQUENCY_KEY_PARIED_INDEX);
            // The key expected next sits one past the stored progress index.
            if (keyCode == seqKey.get(seqKeyIndex + 1)) {
                // Start over when the gap since the previous key reached the timeout
                if (timeout != 0 && timeInterval != 0
                        && timeout <= timeInterval
                        && seqKeyIndex != SEQUENCY_KEY_INDEX_RESET) {
                    Log.i(TAG, "reset key index as time out. Timeout = " + timeout
                            + " timeInterval = " + timeInterval
                            + " key sequency=" + Arrays.toString(seqKey.toArray()));
                    // With a nonzero timeout and progress past the start, a late matching key only
                    // discards progress; it is not counted, so the sequence must begin again from
                    // its first key.
                    seqKey.set(SEQUENCY_KEY_PARIED_INDEX, SEQUENCY_KEY_INDEX_RESET);
                    continue;
                }
                if (seqKeyIndex + 1 == seqKey.size() - 1) {
                    sequencyKey.getValue().onKeysUnanimously(
                            toArray(seqKey.subList(SEQUENCY_KEY_INDEX, seqKey.size())));
                    seqKey.set(SEQUENCY_KEY_PARIED_INDEX, SEQUENCY_KEY_INDEX_RESET);
                } else {
                    seqKey.set(SEQUENCY_KEY_PARIED_INDEX, seqKeyIndex + 1);
                }
                continue;
            }
            // A mismatched key restarts matching: progress becomes 2 if the key equals the
            // sequence's first key, otherwise 1.
            seqKey.set(SEQUENCY_KEY_PARIED_INDEX,
                    keyCode == seqKey.get(SEQUENCY_KEY_INDEX)
                            ? SEQUENCY_KEY_INDEX : SEQUENCY_KEY_INDEX_RESET);
        }
    }

    private Integer[] toArray(List<Integer> list) {
        Integer[] arr = new Integer[list.size()];
        int ia = 0;
        for (int i : list) {
            arr[ia++] = i;
        }
        return arr;
    }

    public void registerSequencyKeyCallback(SequencyKeyCallback callback, Integer[] keys) {
        registerSequencyKeyCallback(callback, keys, 0);
    }

    /**
     * Timeout 0 means no time limit between keys; the two header slots are placed before a copy of
     * keys, and the list is put into the map under the lock.
     */
    public void registerSequencyKeyCallback(SequencyKeyCallback callback, Integer[] keys, int timeout) {
        if (keys == null || keys.length == 0) {
            throw new IllegalArgumentException("keys cannot be null or empty!");
        }
        if (timeout < 0) {
            throw new IllegalArgumentException("Time out cannot be negative");
        }
        ArrayList<Integer> seqKeys = new ArrayList<>(keys.length + 2);
        seqKeys.add(SEQUENCY_KEY_TIMEOUT_INDEX, timeout);
        seqKeys.add(SEQUENCY_KEY_PARIED_INDEX, SEQUENCY_KEY_INDEX_RESET);
        seqKeys.addAll(Arrays.asList(keys));

        synchronized (mSequencyLock) {
            mSequencyKeyMap.put(seqKeys, callback);
        }
    }

    /**
     * Removes every sequence registered with this exact callback instance, compared by identity.
     */
    public void unregisterSequencyKeyCallback(SequencyKeyCallback callback) {
        synchronized (mSequencyLock) {
            for (Iterator<Map.Entry<ArrayList<Integer>, SequencyKeyCallback>> it = mSequencyKeyMap.entrySet().iterator(); it.hasNext();) {
                Map.Entry<ArrayList<Integer>, SequencyKeyCallback> entry = it.next();
                if (entry.getValue() == callback) {
                    it.remove();
                }
            }
        }
    }

    public void registerCombinationKeyCallback(CombinationKeyCallback callback, int[] keys) {
        if (keys == null || keys.length == 0) {
            throw new IllegalArgumentException("keys cannot be null or empty!");
        }
    }

    public void unregisterCombinationKeyCallback(CombinationKeyCallback callback) {
    }
}
