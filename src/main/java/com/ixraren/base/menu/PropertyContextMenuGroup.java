/*
 * Builds a menu from a property context obtained from the PropertyManager singleton: one
 * PropertySetMenuGroup per entry of the context's property map, named after the map key, each
 * holding one group per property. Children follow the map's iteration order, and since each is a
 * group, add accepts all of them.
 */
package com.ixraren.base.menu;

import com.ixraren.base.prop.PropertyManager;
import com.ixraren.base.prop.PropertyManager.PropContext;
import com.ixraren.base.prop.PropertySet;

import java.util.Map;

public class PropertyContextMenuGroup extends MenuGroup {

    public PropertyContextMenuGroup() {
        this((Object) null);
    }

    /**
     * The object is resolved to its context through PropertyManager; the no-argument constructor
     * passes null.
     */
    public PropertyContextMenuGroup(Object object) {
        this(PropertyManager.getInstance().getContext(object));
    }

    public PropertyContextMenuGroup(String name, Object object) {
        this(name, PropertyManager.getInstance().getContext(object));
    }

    public PropertyContextMenuGroup(String name, String title, Object object) {
        this(name, title, PropertyManager.getInstance().getContext(object));
    }

    /**
     * The context's name serves as both name and title.
     */
    public PropertyContextMenuGroup(PropContext context) {
        this(context.getName(), context.getName(), context);
    }

    public PropertyContextMenuGroup(String name, PropContext context) {
        this(name, name, context);
    }

    public PropertyContextMenuGroup(String name, String title, PropContext context) {
        super(name, title, context);
        for (Map.Entry<String, PropertySet> entry : context.getProps().entrySet()) {
            add(new PropertySetMenuGroup(entry.getKey(), entry.getValue()));
        }
    }
}
