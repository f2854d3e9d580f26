/*
 * Bound service that returns one of two binders according to the intent action: the key-handling
 * IHotkeyService or the callback registry IHotkeyCallbacksManager, both taken from the
 * HotkeyManager for this service's context.
 */
package com.ixraren.framework.hotkey;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class HotkeyService extends Service {

    public static final String ACTION_HOTKEY = "android.intent.action.HOTKEYSERVICE";
    public static final String ACTION_HOTKEY_HANDLER = "android.intent.action.PPTV.HOTKEYHANDLERSERVICE";
    public static final String KEY_WAIT = "wait";
    public static final String KEY_PRIORITY = "priority";
    
    public static final String TAG = "HotkeyService";
    
    IHotkeyService.Stub mIHotkeyServiceStub = new HotkeyServiceBinder(this);
    
    @Override
    public IBinder onBind(Intent intent) {
        IBinder iBinder = null;
        String action = null;
        if (intent != null) {
            action = intent.getAction();
            Log.i(TAG,"HotkeyService onBind action:" + action);
            if (ACTION_HOTKEY.equals(action)) {
                //返回可执行hotkeyEvent的IBinder
                iBinder = HotkeyManager.getInstance(this).getHotkeyService();
            } else if (ACTION_HOTKEY_HANDLER.equals(action)) {
                //返回callback合集
                iBinder = HotkeyManager.getInstance(this).getHotkeyCallbacksManager();
            }
        }
        // A null intent or an unknown action leaves this null, so that bind yields no binder.
        return iBinder;
    }
}
