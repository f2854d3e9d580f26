/*
 * Keeps a static name-to-factory map for TestUIFactory subclasses: register adds or replaces an
 * entry, get looks one up by name, and factorySet returns a snapshot array of the registered
 * names.
 */
package com.ixraren.player.view;

import android.content.Context;

import com.ixraren.base.debug.Log;
import com.ixraren.base.view.BinderFactory;
import com.ixraren.base.view.BinderKey;

import java.util.HashMap;
import java.util.Map;

public abstract class TestUIFactory extends  BinderFactory {

    private static final String TAG = "TestUIFactory";

    public static void register(String name, TestUIFactory fac) {
        sMap.put(name, fac);
    }

    /**
     * Plain HashMap with no locking; a second register with the same name replaces the first.
     */
    private static final Map<String, TestUIFactory> sMap = new HashMap<>();

    public static final BinderKey<TestUIInfo> KEY_MAIN = new BinderKey<>("MAIN");

    /**
     * A null name or null context returns null without a lookup; the context is only checked,
     * never used.
     */
    public static TestUIFactory get(Context context, String name) {
        TestUIFactory fac;
        if (name == null || context == null) {
            fac = null;
        } else {
            fac = sMap.get(name);
        }
        if (fac == null) {
            Log.d(TAG, "do not find factory:" + name);
        }
        return fac;
    }

    public static String[] factorySet() {
        return sMap.keySet().toArray(new String[sMap.size()]);
    }

}
