/*
 * Key type for binders in a group; it is a PropKey that also lets subclasses set the name and
 * type.
 */
package com.ixraren.base.view;

import com.ixraren.base.prop.PropKey;

import java.lang.reflect.Type;

public class BinderKey<E> extends PropKey<E> {
	public BinderKey() {
	}
	public BinderKey(String name) {
		super(name);
	}
	public BinderKey(String name, String type) {
		super(name, type);
	}
    protected void setName(String name) {
    	super.setName(name);
    }
    protected void setType(Type type) {
    	super.setType(type);
    }
}
