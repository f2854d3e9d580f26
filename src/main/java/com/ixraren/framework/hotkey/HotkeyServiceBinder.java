/*
 * Binder implementation of IHotkeyService that passes each key event, together with its creation
 * context, to a KeyHandlerImpl and reports whether it was handled.
 */
package com.ixraren.framework.hotkey;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

class HotkeyServiceBinder extends IHotkeyService.Stub {

    private static final String TAG = "HotkeyServiceBinder";

    private KeyHandler mKeyHandler = null;
    private Context mContext = null;
    
    protected HotkeyServiceBinder(Context context) {
        mContext = context;
        //初始化
        mKeyHandler = new KeyHandlerImpl(mContext);
    }
    
    public boolean handleKeyEvents(KeyEvent keyEvent) {
        Log.i(TAG, "handleKetEvents");
        // A null event is not passed on and counts as not handled.
        if(keyEvent!=null){
            boolean result = mKeyHandler.handleKey(keyEvent, mContext);
            Log.i(TAG,"hotkey keycode : "+keyEvent.getKeyCode()+" result : "+result);
            return result;            
        }else{
            Log.i(TAG,"else : ");
            return false;
        }
    }
}
