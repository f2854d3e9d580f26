/*
 * Applies a TvInput property change from the service: it reads the input id and key name from the
 * bundle, finds the input and the key, then passes the decoded value to that input's notifyChange.
 * Any missing or malformed part is logged and the change is dropped.
 */
package com.ixraren.framework.tv.policy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.TvInput;
import com.ixraren.framework.tv.TvInputManager;
import com.ixraren.framework.tv.TvNotifyManager;
import com.ixraren.framework.util.BundleUtil;

/**
 * TvInput属性改变通知
 */
class TvInputPropChange extends PropNotify {

    private TvInputManagerImplPolicy mTvInputManager;

    public TvInputPropChange(Context context) {
        mTvInputManager = (TvInputManagerImplPolicy) TvInputManager.getInstance(context);
    }

    @Override
    public void notifyChange(Bundle bundle) {
        String identity = bundle.getString(TvNotifyManager.BUNDLE_KEY_IDENTITY);
        String keyName = bundle.getString(TvNotifyManager.BUNDLE_KEY_KEY_NAME);
        if (identity == null) {
            Log.e(TAG, "identity of TvInput is null.");
            return;
        }
        int id;
        try {
            // The identity arrives as a string and must parse as an int, so "3" selects input 3
            // while a non-numeric string stops here.
            id = Integer.parseInt(identity);
        } catch (NumberFormatException e) {
            Log.e(TAG, "TvInput parse error as identity is not number, identity=" + identity);
            return;
        }
        TvInputPolicy tvInput = (TvInputPolicy) mTvInputManager.getTvInput(id);
        if (tvInput == null) {
            Log.e(TAG, "Cannot find TvInput which id is " + id);
            return;
        }
        // The key is looked up by name; the unchecked cast lets its value be decoded as Object.
        Key<Object> key = (Key<Object>) TvInput.getKey(keyName);
        if (key == null) {
            Log.e(TAG, "Cannot find TvInput Prop by key name " + keyName);
            return;
        }

        Log.i(TAG, "TvInput notify keyName=" + keyName + " value=" + BundleUtil.getValue(bundle, key, "Value"));
        // The value is decoded from the "Value" entry a second time here, once for the log and
        // once for the call.
        tvInput.notifyChange(key, BundleUtil.getValue(bundle, key, "Value"), tvInput);
    }

}
