/*
 * Process-wide registry that keeps, for each Factory subclass, a map from name to factory. The
 * first lookup of a class creates its map, records the class by name for string lookups, calls the
 * class's static initialize with the Context, and registers the class with the PropertyManager.
 * register also hands each factory's config set to the PropertyManager. getInstance(Context) must
 * run once before getInstance() returns non-null. The constructor registers the manager as the
 * console module "factory".
 */
package com.ixraren.base.factory;

import android.content.Context;

import com.ixraren.base.debug.Console;
import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.base.prop.PropertyManager;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.base.util.reflect.ObjectWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FactoryManager implements Dumpable {
    private Context mContext;
    private PropertyManager mPropertyManager;
    private static FactoryManager sInstance;

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static FactoryManager getInstance() {
        return sInstance;
    }

    public static synchronized FactoryManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FactoryManager(context);
        }
        return sInstance;
    }

    private FactoryManager(Context context) {
        mContext = context;

        Console.getInstance().registerModule("factory", this);

        mPropertyManager = PropertyManager.getInstance(context);
    }

    public <E extends Factory> void register(Class<E> classObj, String name, E factory) {
        // A second factory under the same name replaces the first in the map.
        factoryMap(classObj).put(name, factory);

        PropertySet propSet = factory.getConfigSet();
        if (propSet != null) {
            mPropertyManager.register(classObj, name, propSet);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends Factory> E get(Class<E> classObj, String name) {
        return factoryMap(classObj).get(name);
    }

    @SuppressWarnings("unchecked")
    public <E extends Factory> E get(String classname, String name) {
        Map<String, Factory> map = factoryMap(classname);
        return map != null ? (E) map.get(name) : null;
    }

    public <E extends Factory> Collection<String> getNames(Class<E> classObj) {
        // Returns the live key view of an unordered HashMap.
        return factoryMap(classObj).keySet();
    }

    public <E extends Factory> Collection<String> getDisplayNames(Class<E> classObj) {
        Map<String, E> map = factoryMap(classObj);
        List<String> list = new ArrayList<String>();
        for (Map.Entry<String, E> i : map.entrySet()) {
            // Skips null names and names starting with "@". For example, name "sw" with display
            // name "Software" gives "Software(sw)".
            if (i.getKey() != null && !i.getKey().startsWith("@")) {
                list.add(i.getValue().getDisplayName() + "(" + i.getKey() + ")");
            }
        }
        return list;
    }

    public <E extends Factory> Collection<E> getFactories(Class<E> classObj) {
        return factoryMap(classObj).values();
    }

    public <E extends Factory> void setConfig(Class<E> classObj, String factory, PropMutableKey<E> key, E value) {
        Factory factoryObj = get(classObj, factory);
        if (factoryObj != null) {
            factoryObj.setConfig(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <E extends Factory> Map<String, E> factoryMap(Class<E> classObj) {
        Map<String, E> map = (Map<String, E>) sMap.get(classObj);
        if (map == null) {
            sClassMap.put(classObj.getName(), classObj);
            map = new HashMap<String, E>();
            // The map is stored before initialize runs, so an initialize that registers factories
            // of its own class finds this map instead of recursing.
            sMap.put(classObj, (Map<String, Factory>) map);
            ClassWrapper.wrap(classObj).invoke("initialize", ObjectWrapper.wrap(Context.class, mContext));
            // Registers the context path, e.g. "factory/" plus the simple class name.
            mPropertyManager.registerContext("factory/" + classObj.getSimpleName(), classObj);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Factory> factoryMap(String classname) {
        Class<? extends Factory> classObj = sClassMap.get(classname);
        return classObj != null ? (Map<String, Factory>) factoryMap(classObj) : null;
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump(sMap);
    }

    /**
     * Sorted by class name; used only for the string lookups.
     */
    private Map<String, Class<? extends Factory>> sClassMap = new TreeMap<String, Class<? extends Factory>>();

    private Map<Class<? extends Factory>, Map<String, Factory>> sMap = new HashMap<Class<? extends Factory>, Map<String, Factory>>();
}
