/*
 * Wraps one registered IHotkeyCallback with the caller's uid and pid, and listens for the death of
 * the callback's binder so that the owning HotkeyCallbacksManager drops the entry when the client
 * process dies. Key events go out through dispatchKeyEvents, which turns a RemoteException into
 * false.
 */
package com.ixraren.framework.hotkey;

import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;

class HotkeyCallbackWrapper implements IBinder.DeathRecipient {
    
    final HotkeyCallbacksManager manager;
    
    IHotkeyCallback mHotkeyCallback;
    int mUid;
    int mPid;
    
    public HotkeyCallbackWrapper(HotkeyCallbacksManager hotkeyCallbacksManager,IHotkeyCallback callback, int uid, int pid) {
        manager = hotkeyCallbacksManager;
        mHotkeyCallback = callback;
        mUid = uid;
        mPid = pid;
        
        try {
            // If the binder is already dead this throws, the trace is printed, and the wrapper
            // still exists without a death link.
            mHotkeyCallback.asBinder().linkToDeath(this, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void binderDied() {
        // 客户端进程死亡，移除对应的callback
        manager.unregisterHotkeyCallback(mHotkeyCallback);
    }
    
    public boolean dispatchKeyEvents(KeyEvent event){
        try {
            return mHotkeyCallback.dispatchKeyEvents(event);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    @Override
    public String toString() {
        return "Uid:" + mUid + " Pid:" + mPid + " IHotkeyCallback:" + mHotkeyCallback;
    }

}
