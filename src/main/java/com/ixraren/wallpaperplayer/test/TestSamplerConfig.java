/*
 * Stores test-sampler settings in an Android Bundle. Each value sits under "test." plus the
 * lowercased key name. Each key lists the choices a user can pick from.
 */
package com.ixraren.wallpaperplayer.test;

import android.os.Bundle;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;

import java.io.Serializable;

class TestSamplerConfig extends PropertySet {

    /**
     * Choices for the grouping level passed to PlayGroup.getGroup.
     */
    public static final PropConfigurableKey<Integer> PROP_LEVEL = new PropConfigurableKey<Integer>("分类级别",
            new Integer[] { 0,          1,          2,          3,          4           });

    /**
     * A null choice leaves the mime-type filter off in the sampler.
     */
    public static final PropConfigurableKey<String>  PROP_SCOPE = new PropConfigurableKey<String>("类型范围",
            new String[]  { null,       "audio/",   "video/"                                });

    /**
     * Choices for the percent kept; 0 disables random skipping.
     */
    public static final PropConfigurableKey<Integer> PROP_PERCENT =
                                                                   new PropConfigurableKey<Integer>("百分比",
            new Integer[] { 0,          10,         25,         50                          });

    /**
     * Choices for the random seed, so runs can be repeated.
     */
    public static final PropConfigurableKey<Integer> PROP_SEED  = new PropConfigurableKey<Integer>("随机种子",
            new Integer[] { 0,          1,          2,          3,          4           });

    Bundle mBundle;

    /**
     * Backs the config with a new empty Bundle, as used for the sampler's static default.
     */
    TestSamplerConfig() {
        this(new Bundle());
    }

    TestSamplerConfig(Bundle bundle) {
        mBundle = bundle;
    }

    @Override
    synchronized protected <E> void setProp(PropKey<E> key, E value) {
        // The cast holds for the Integer and String keys declared here, since both are
        // Serializable.
        mBundle.putSerializable("test." + key.getName().toLowerCase(), (Serializable) value);
    }

    @SuppressWarnings("unchecked")
    @Override
    synchronized public <E> E getProp(PropKey<E> key) {
        // Returns null when the bundle has no value under the key.
        return (E) mBundle.getSerializable("test." + key.getName().toLowerCase());
    }

}
