/*
 * Base property-change notifier whose notifyChange does nothing; subclasses override it.
 */
package com.ixraren.framework.tv.policy;

import android.os.Bundle;

/**
 * 属性改变通知器
 */
class PropNotify {

    protected static final String TAG = NotifyListenerProxy.TAG;

    public PropNotify() {
    }

    public void notifyChange(Bundle bundle) {
    }
}
