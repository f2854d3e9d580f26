/*
 * Holds a single configurable report setting with two string choices, and serves as the
 * statistician's shared config.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropertySet;

class TestStatisticianConfig extends PropertySet {
    public static final PropConfigurableKey<String> PROP_REPORT = new PropConfigurableKey<String>("报表",
            new String[] { "简单",       "详细"                                          });
}
