/*
 * Builds one PropertyMenuGroup per key of a property set, in allKeys order, adding them to items
 * directly.
 */
package com.ixraren.base.menu;

import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;

public class PropertySetMenuGroup extends MenuGroup {

    private PropertySet mSet;

    public PropertySetMenuGroup(String name, PropertySet set) {
        this(name, name, set);
    }

    public PropertySetMenuGroup(String name, String title, PropertySet set) {
        super(name, title, set);
        mSet = set;
        for (PropKey key : mSet.allKeys()) {
            items.add(new PropertyMenuGroup(mSet.getProperty(key)));
        }
    }
}
