/*
 * Blocks certain keys while the TV is not ready for them and passes everything else on through
 * dispatch. Home, input, settings and three further key codes are swallowed during first-time
 * setup, during a channel scan, or until the boot ad is marked complete; volume keys are swallowed
 * during a scan.
 */
package com.ixraren.framework.hotkey;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import com.ixraren.framework.tv.AnalogTvSetup;
import com.ixraren.framework.tv.DigitalTvSetup;
import com.ixraren.framework.tv.TvInput;
import com.ixraren.framework.tv.TvInput.Type;
import com.ixraren.framework.tv.TvInputManager;

class FirstAndSearchingHandler extends KeyHandler {
    private static final String TAG = KeyHandlerImpl.TAG;
    private boolean mIsSearchingChannel = false;
    private Context mContext;

    @Override
    public boolean handleKey(KeyEvent event, Context context) {
        Log.i(TAG, "Enter FirstAndSearchingHandler");
        // Stored for the helper methods below, which read it and so only work after handleKey has
        // set it.
        mContext = context;
        int keyCode = event.getKeyCode();
        boolean isWakeKey = keyCode == KeyEvent.KEYCODE_HOME
                || keyCode == KeyEvent.KEYCODE_TV_INPUT
                || keyCode == KeyEvent.KEYCODE_SETTINGS
                || keyCode == 1053
                || keyCode == 138
                || keyCode == 137;
        if (isWakeKey && ((isFirst() || isSearchingChannel()) || !isAdComplete())) {
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            Log.i(TAG , "check Volume key, repeat count:" + event.getRepeatCount());
            // Only query the scan state for the first repeats of a held key
            if (event.getRepeatCount() <= 1) {
                // Later repeats of a held key reuse this cached result, so a scan that starts or
                // stops mid-hold is seen only on the next press.
                mIsSearchingChannel = isSearchingChannel();
            }
            Log.i(TAG , "isSearchingChannel:" + mIsSearchingChannel);
            if (mIsSearchingChannel) {
                return true;
            }
        }
        return dispatch(event, context);
    }

    private boolean isSearchingChannel() {
        Log.i(TAG, "isSearchingChannel");
        boolean isScaning = false;
        // Only DTV and ATV inputs are checked, each casting its setup to the matching type; any
        // other input, or no current input, counts as not scanning.
        TvInput tvInput = TvInputManager.getInstance(mContext).getCurrentTvInput();
        if (tvInput != null) {
            if (tvInput.getProp(TvInput.PROP_TYPE) == Type.DTV) {
                isScaning = ((DigitalTvSetup) tvInput.getSetup()).isScaning();
            } else if (tvInput.getProp(TvInput.PROP_TYPE) == Type.ATV) {
                isScaning = ((AnalogTvSetup) tvInput.getSetup()).isScaning();
            }
        }
        return isScaning;
    }

    private boolean isFirst() {
        boolean isFirst = false;
        try {
            int flag = Settings.Secure.getInt(mContext.getContentResolver(), "user_setup_complete");
            int state = mContext.getPackageManager().getApplicationEnabledSetting("com.ixraren.guide");
            // First run means setup is not complete and the guide package's enabled setting is not
            // 2, PackageManager's disabled state; a missing setting leaves the result false.
            isFirst=(flag == 0 && state != 2) ? true : false;
            Log.i(TAG, "isFirst:" + isFirst + " flag:" +flag +" state:" + state);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isFirst;
    }

    private boolean isAdComplete() {
        boolean isAdComplete = false;
        try {
            int flag = Settings.Secure.getInt(mContext.getContentResolver(), "boot_ad_complete");
            // A missing setting counts as not complete, so the listed keys stay blocked until it
            // is written with a nonzero value.
            isAdComplete = flag != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isAdComplete;
    }
}
