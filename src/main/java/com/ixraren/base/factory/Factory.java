/*
 * Abstract base for named factories, which the FactoryManager groups by class. Static helpers look
 * up a factory by class and name and forward config reads and writes to it; when no factory
 * matches, writes are ignored and reads give null. Instance config methods forward to the
 * PropertySet from getConfigSet. That set is null here, so until a subclass supplies one, writes
 * do nothing and reads return null. dump reports the display name and the config set.
 */
package com.ixraren.base.factory;

import android.content.Context;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropMutableKey;
import com.ixraren.base.prop.PropertySet;

import java.util.Collection;

/** 实现了Dumpable, 可以dump到调试对象去 */
public abstract class Factory implements Dumpable {
    /**
     * Captured when the class loads, so FactoryManager.getInstance(Context) must have run before
     * Factory is first used, or this stays null.
     */
    private static FactoryManager sManager = FactoryManager.getInstance();

    public Factory() {
    }

    public static <E extends Factory> void register(Class<E> classObj, String name, E factory) {
        sManager.register(classObj, name, factory);
    }

    public static <E extends Factory> E get(Class<E> classObj, String name) {
        return sManager.get(classObj, name);
    }

    public static <E extends Factory> Collection<String> getNames(Class<E> classObj) {
        return sManager.getNames(classObj);
    }

    public static <E extends Factory> Collection<String> getDisplayNames(Class<E> classObj) {
        return sManager.getDisplayNames(classObj);
    }

    public static <E extends Factory> Collection<E> getFactories(Class<E> classObj) {
        return sManager.getFactories(classObj);
    }

    public static <F extends Factory, E> void setConfig(Class<F> classObj, String factory, PropMutableKey<E> key,
            E value) {
        Factory factoryObj = get(classObj, factory);
        if (factoryObj != null) {
            factoryObj.setConfig(key, value);
        }
    }

    public static <F extends Factory, E> E getConfig(Class<F> classObj, String factory, PropMutableKey<E> key) {
        Factory factoryObj = get(classObj, factory);
        return factoryObj != null ? factoryObj.getConfig(key) : null;
    }

    public static <F extends Factory, E> void setConfig(Class<F> classObj, String factory, String key, E value) {
        Factory factoryObj = get(classObj, factory);
        if (factoryObj != null) {
            factoryObj.setConfig(key, value);
        }
    }

    public static <F extends Factory, E> E getConfig(Class<F> classObj, String factory, String key, E defualtValue) {
        Factory factoryObj = get(classObj, factory);
        // With no factory under that name the result is null; the default only reaches the config
        // set.
        return factoryObj != null ? factoryObj.getConfig(key, defualtValue) : null;
    }

    public static <F extends Factory> void setConfig(Class<F> classObj, String factory, String key, String value) {
        Factory factoryObj = get(classObj, factory);
        if (factoryObj != null) {
            factoryObj.setConfig(key, value);
        }
    }

    public static <F extends Factory> String getConfig(Class<F> classObj, String factory, String key) {
        Factory factoryObj = get(classObj, factory);
        return factoryObj != null ? factoryObj.getConfig(key) : null;
    }

    /**
     * FactoryManager reflectively calls a static method named initialize with the Context on a
     * factory class the first time that class is looked up; this one is empty.
     */
    public static void initialize(Context context) {
    }

    public static void finalize_() {
    }

    public abstract String getDisplayName();

    /**
     * Subclasses return their set here to enable config. FactoryManager.register passes a non-null
     * set on to the PropertyManager.
     */
    public PropertySet getConfigSet() {
        return null;
    }

    public <E> void setConfig(PropMutableKey<E> key, E value) {
        PropertySet propSet = getConfigSet();
        if (propSet != null) {
            propSet.setProp(key, value);
        }
    }

    public <E> E getConfig(PropMutableKey<E> key) {
        PropertySet propSet = getConfigSet();
        return propSet != null ? propSet.getProp(key) : null;
    }

    public <E> void setConfig(String key, E value) {
        PropertySet propSet = getConfigSet();
        if (propSet != null) {
            propSet.setProp(key, value);
        }
    }

    /**
     * The default is handled by the config set; with no set the result is null.
     */
    public <E> E getConfig(String key, E defualtValue) {
        PropertySet propSet = getConfigSet();
        return propSet != null ? propSet.getProp(key, defualtValue) : null;
    }

    public void setConfig(String key, String value) {
        PropertySet propSet = getConfigSet();
        if (propSet != null) {
            propSet.setProp(key, value);
        }
    }

    public String getConfig(String key) {
        PropertySet propSet = getConfigSet();
        return propSet != null ? propSet.getProp(key) : null;
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("DisplayName", getDisplayName());
        dumpper.dump("Config", getConfigSet());
    }
}
