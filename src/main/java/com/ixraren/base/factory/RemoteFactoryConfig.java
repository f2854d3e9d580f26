/*
 * PropertySet that mirrors a local factory's config set but sends reads and writes through an
 * IRemoteFactoryManager. Each request is addressed by the factory's base class name and the
 * factory name. Key listings come from the local set. Typed-key access and string access to keys
 * the set does not declare go to the remote manager; string access to declared keys uses the
 * PropertySet base handling. wrap returns null when the factory has no config set.
 */
package com.ixraren.base.factory;

import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropValue;
import com.ixraren.base.prop.PropertySet;

import java.util.Collection;

public class RemoteFactoryConfig extends PropertySet {
    private IRemoteFactoryManager mManager;
    private Class<? extends Factory> mFacttoryClass;
    private String mFactoryName;
    private PropertySet mImpl;

    public static <F extends Factory> RemoteFactoryConfig wrap(IRemoteFactoryManager manager, String factoryName,
            F factory) {
        PropertySet propSet = factory.getConfigSet();
        return propSet == null ? null : new RemoteFactoryConfig(manager, factory.getClass(), factoryName, propSet);
    }

    @SuppressWarnings("unchecked")
    private <F extends Factory> RemoteFactoryConfig(IRemoteFactoryManager manager, Class<F> factoryClass,
            String factoryName, PropertySet impl) {
        super(impl.myClass());

        mManager = manager;

        // Climbs to the direct subclass of Factory. For example, C extends B extends Factory ends
        // at B, and a class that extends Factory directly stays as it is.
        for (Class<?> superClass = factoryClass.getSuperclass(); superClass != Factory.class; superClass = superClass
                .getSuperclass()) {
            factoryClass = (Class<F>) superClass;
        }
        mFacttoryClass = factoryClass;
        mFactoryName = factoryName;

        mImpl = impl;
    }

    @Override
    public Collection<PropKey<?>> allKeys() {
        return mImpl.allKeys();
    }

    @Override
    protected <E> void setProp(PropKey<E> key, E value) {
        // A null value is sent as null rather than wrapped.
        mManager.setConfig(mFacttoryClass.getName(), mFactoryName, key.getName(), value == null ? null : new PropValue(
                value));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E getProp(PropKey<E> key) {
        PropValue value = mManager.getConfig(mFacttoryClass.getName(), mFactoryName, key.getName());
        // Null when the remote side has no value for the key.
        return value == null ? null : (E) value.getPropValue();
    }

    @Override
    public <E> void setProp(String key, E value) {
        mManager.setConfig(mFacttoryClass.getName(), mFactoryName, key, value == null ? null : new PropValue(value));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <E> E getProp(String key, E defualtValue) {
        PropValue value = mManager.getConfig(mFacttoryClass.getName(), mFactoryName, key);
        // The default is used only when the remote side returns null.
        return value != null ? (E) value.getPropValue() : defualtValue;
    }

    @Override
    public void setProp(String key, String value) {
        // Keys the set declares go through the base class; all other keys go straight to the
        // remote manager.
        if (hasKey(key)) {
            super.setProp(key, value);
        } else {
            mManager.setConfig(mFacttoryClass.getName(), mFactoryName, key, value == null ? null : new PropValue(value));
        }
    }

    @Override
    public String getProp(String key) {
        if (hasKey(key)) {
            return super.getProp(key);
        } else {
            // Fetches undeclared keys remotely and turns them into text with PropValue.toString; a
            // missing value gives null.
            Object value = getProp(key, null);
            return value != null ? PropValue.toString(value) : null;
        }
    }

    @Override
    public void dump(Dumpper dumpper) {
        // Adds the routing fields to the base dump.
        super.dump(dumpper);

        dumpper.dump("mManager", mManager);
        dumpper.dump("mFacttoryClass", mFacttoryClass);
        dumpper.dump("mFactoryName", mFactoryName);
        dumpper.dump("mImpl", mImpl);
    }

}
