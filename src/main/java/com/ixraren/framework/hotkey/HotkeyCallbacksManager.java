/*
 * Server-side registry of client hotkey callbacks, exposed over Binder as IHotkeyCallbacksManager.
 * Callbacks are grouped by integer priority in a TreeMap guarded by mLock. Registration lets each
 * calling pid in once, and unregistration removes by binder identity, whether a client calls it or
 * a wrapper whose client died. notifyCallbacks copies the entries from highest to lowest priority
 * under the lock. It then offers the key event to each one outside the lock and stops at the first
 * that consumes it.
 */
package com.ixraren.framework.hotkey;

import android.os.Binder;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

class HotkeyCallbacksManager extends IHotkeyCallbacksManager.Stub {

    private static final String TAG = "HotkeyCallbacksManager";
    
    public static final int DEFAULT_PRIORITY = 5;
    
    private Object mLock = new Object();
    
    //优先级map，key-value为优先级数值-callback列表
    TreeMap<Integer, List<HotkeyCallbackWrapper>> mHotkeyCallbacksMap = new TreeMap<Integer,List<HotkeyCallbackWrapper>>();
    
    @Override
    public void registerHotkeyCallbackWithPriority(IHotkeyCallback callback, int priority) {
        registerHotkeyCallbackSafely(callback, priority);
    }

    @Override
    public void registerHotkeyCallbackWithBundle(IHotkeyCallback callback, Bundle parameter) {
        int priority = parameter.getInt("priority", DEFAULT_PRIORITY);
        registerHotkeyCallbackWithPriority(callback, priority);
    }
    
    /**
     * 注册函数，同一进程只能注册一次
     * @param callback
     * @param priority
     */
    public void registerHotkeyCallbackSafely(IHotkeyCallback callback, int priority) {
        if (callback == null) {
            //callback为空，抛出异常
            throw new IllegalArgumentException("IHotkeyCallback cannot be null");
        }
        synchronized (mLock) {
            int uid = Binder.getCallingUid();
            int pid = Binder.getCallingPid();
            
         // 遍历优先级
            for(Integer key_priority : mHotkeyCallbacksMap.keySet() ){
                List<HotkeyCallbackWrapper> list = mHotkeyCallbacksMap.get(key_priority);
                for(HotkeyCallbackWrapper hotkeyCallbackWrapper : list){
                    if(hotkeyCallbackWrapper.mPid == pid){
                        Log.e("HotkeyService","IHotkeyCallback has been register, [Prioprity] : [" + key_priority + "]");
                        return;
                    }
                }
            }
            
            // An out-of-range priority is only logged; the callback is still stored under that
            // value, e.g. 12 sorts above 10 and -1 sorts below 0.
            if (priority > 10 || priority < 0) {
                Log.e("HotkeyService","register listener priority is error, priority must be from 0 to 10,this means priority " +
                            "should be in [0,10]");
            }
            
            List<HotkeyCallbackWrapper> hotkeyCallbacksList = mHotkeyCallbacksMap.get(priority);
            if (null == hotkeyCallbacksList) {
                hotkeyCallbacksList = new ArrayList<HotkeyCallbackWrapper>();
                mHotkeyCallbacksMap.put(priority, hotkeyCallbacksList);
            }
            HotkeyCallbackWrapper hotkeyCallbackWrapper = new HotkeyCallbackWrapper(this, callback, uid, pid);
            hotkeyCallbacksList.add(hotkeyCallbackWrapper);
        }
    }

    
    @Override
    public void unregisterHotkeyCallback(IHotkeyCallback callback) {
        synchronized (mLock) {
            outer:
            for(Integer key_priority : mHotkeyCallbacksMap.keySet()){
                List<HotkeyCallbackWrapper> list = mHotkeyCallbacksMap.get(key_priority);
                for(HotkeyCallbackWrapper hotkeyCallbackWrapper : list){
                    // Matching is on asBinder(), so any object standing for the same callback
                    // binder matches; a null callback matches nothing.
                    if (callback != null && hotkeyCallbackWrapper.mHotkeyCallback.asBinder() == callback.asBinder()) {
                        // Only the first match is removed, and the labelled break leaves both
                        // loops, so the list is not iterated again after the change. An emptied
                        // bucket stays in the map and yields no entries.
                        list.remove(hotkeyCallbackWrapper);
                        break outer;
                    }
                }
            }
        }
    }

    @Override
    public boolean notifyCallbacks(KeyEvent keyEvent) {
        Log.i(TAG, "notifyCallbacks");
        List<HotkeyCallbackWrapper> snapshot = new ArrayList<HotkeyCallbackWrapper>();
        List<Integer> priorities = new ArrayList<Integer>();
        synchronized(mLock) {
            // This is a descending view of the same TreeMap, so iteration runs from the highest
            // priority number down; e.g. with buckets 3 and 8, the priority-8 callbacks come
            // first, each bucket in registration order.
            NavigableMap<Integer, List<HotkeyCallbackWrapper>> descendingMap = mHotkeyCallbacksMap.descendingMap();
            if ( descendingMap == null ) {
                Log.e(TAG, "NavigableMap init error");
                return false;
            }
            //统计已注册的callback总数
            int tempsize = 0;
            Iterator<Integer> iter = descendingMap.keySet().iterator();
            while (iter.hasNext()) {
                Integer priority = iter.next();
                List<HotkeyCallbackWrapper> hotkeyCallbacksList = mHotkeyCallbacksMap.get(priority);
                tempsize += hotkeyCallbacksList.size();
            }
            Log.i(TAG, "notifyCallbacks size : " + tempsize);
            
            iter = descendingMap.keySet().iterator();
            while (iter.hasNext()) {
                Integer priority = iter.next();
                List<HotkeyCallbackWrapper> hotkeyCallbacksList = mHotkeyCallbacksMap.get(priority);
                for (HotkeyCallbackWrapper hotkeyCallbackWrapper : hotkeyCallbacksList) {
                    snapshot.add(hotkeyCallbackWrapper);
                    priorities.add(priority);
                }
            }
        }
        // Callbacks run after the lock is released, so a slow remote call does not hold mLock and
        // binderDied or unregister can run meanwhile. An entry removed after the snapshot may
        // still be tried once.
        for (int i = 0; i < snapshot.size(); i++) {
            HotkeyCallbackWrapper hotkeyCallbackWrapper = snapshot.get(i);
            Integer priority = priorities.get(i);
            Log.i(TAG, "notifyCallbacks pid:" + hotkeyCallbackWrapper.mPid + " uid:" + hotkeyCallbackWrapper.mUid +
                    " priority:" + priority);
            try {
                // The first callback that returns true consumes the event and lower priorities are
                // skipped; the wrapper already maps RemoteException to false, so the loop moves
                // on.
                if ( hotkeyCallbackWrapper.dispatchKeyEvents(keyEvent) ) {
                    Log.i(TAG, "key intercepted by pid " + hotkeyCallbackWrapper.mPid );
                    return true;
                }
            } catch (Exception e) {
                Log.e(TAG, "DeadObjectException pid = " + hotkeyCallbackWrapper.mPid);
            }
        }
        return false;
    }

}
