/*
 * Factory config access addressed by class name, factory name and key, with values wrapped in
 * PropValue.
 */
package com.ixraren.base.factory;

import com.ixraren.base.prop.PropValue;

public interface IRemoteFactoryManager {
    boolean setConfig(String classname, String factory, String key, PropValue value);
    PropValue getConfig(String classname, String factory, String key);
}
