package com.ixraren.base.prop;

import android.content.Context;

import com.ixraren.base.debug.Log;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The process's property sets by name. Sets are registered in contexts: the root context, or the
 * context registered for an object (e.g. a factory class). Values loaded from a property file are
 * applied to a set when it is registered under the file's group name.
 */
public class PropertyManager {
    private static final String TAG = "PropertyManager";
    private static PropertyManager sInstance;

    private final PropContext mRoot = new PropContext("root");
    private final Map<Object, PropContext> mContexts = new HashMap<Object, PropContext>();
    private final Map<String, Map<String, String>> mLoaded = new LinkedHashMap<String, Map<String, String>>();

    public static synchronized PropertyManager getInstance() {
        if (sInstance == null) {
            sInstance = new PropertyManager();
        }
        return sInstance;
    }

    public static PropertyManager getInstance(Context context) {
        return getInstance();
    }

    public synchronized void registerContext(String name, Object object) {
        if (!mContexts.containsKey(object)) {
            mContexts.put(object, new PropContext(name));
        }
    }

    /** The context registered for object; the root context for null or an unknown object. */
    public synchronized PropContext getContext(Object object) {
        PropContext context = object == null ? null : mContexts.get(object);
        return context != null ? context : mRoot;
    }

    public void register(String name, PropertySet set) {
        register(null, name, set);
    }

    public synchronized void register(Object object, String name, PropertySet set) {
        PropContext context = getContext(object);
        context.mProps.put(name, set);
        Map<String, String> loaded = mLoaded.get(context == mRoot ? name : context.getName() + "/" + name);
        if (loaded != null) {
            for (Map.Entry<String, String> e : loaded.entrySet()) {
                set.setProp(e.getKey(), e.getValue());
            }
        }
    }

    public synchronized PropertySet getPropertySet(String name) {
        return mRoot.mProps.get(name);
    }

    /**
     * The text value of name ("key" or "set.key"): from the first of values that is a set holding
     * the key, else from the registered set that the name gives.
     */
    public String getPropertyValue(Object[] values, String name) {
        if (values != null) {
            for (Object value : values) {
                if (value instanceof PropertySet && ((PropertySet) value).hasKey(name)) {
                    String text = ((PropertySet) value).getProp(name);
                    if (text != null) {
                        return text;
                    }
                } else if (value instanceof Map && ((Map<?, ?>) value).get(name) != null) {
                    return String.valueOf(((Map<?, ?>) value).get(name));
                }
            }
        }
        int dot = name.indexOf('.');
        PropertySet set = dot > 0 ? getPropertySet(name.substring(0, dot)) : null;
        return set == null ? null : set.getProp(name.substring(dot + 1));
    }

    /** Reads a property file of the given format; the json format is the one archived here. */
    public synchronized void load(File file, String format) {
        if ("json".equals(format)) {
            new PropJsonArchive(file).load(mLoaded);
        } else {
            Log.w(TAG, "no archive for format " + format + ", " + file + " not read");
        }
    }

    /** Named property sets of one context. */
    public static class PropContext {
        private final String mName;
        final Map<String, PropertySet> mProps = new LinkedHashMap<String, PropertySet>();

        PropContext(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

        public Map<String, PropertySet> getProps() {
            return mProps;
        }
    }
}
