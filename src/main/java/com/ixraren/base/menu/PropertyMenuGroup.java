/*
 * Presents one property as a group of value items; a property with a value list gets one item per
 * value with index on the current value, otherwise a single item whose title is refreshed from the
 * current value on each getSelection. Selecting an item sets the property, and a string path that
 * matches no selectable item is parsed and set instead.
 */
package com.ixraren.base.menu;

import com.ixraren.base.prop.Property;

import java.util.Arrays;

public class PropertyMenuGroup<E> extends MenuGroup {

    /**
     * Name is the value's string form, which string paths match, title is its display text and
     * object the value itself.
     */
    static class PropertyValueItem extends MenuItem {

        <E> PropertyValueItem(Property<E> property, E value) {
            super(property.valueToString(value), property.getValueTitle(value), value);
        }
    }

    Property<E> mProp;
    E[] mValues;

    PropertyMenuGroup(Property<E> prop) {
        super(prop.getKey().getName(), prop.getKey().getTitle(), prop);
        mProp = prop;
        mValues = mProp.getValues();
        if (mValues == null) {
            items.add(new PropertyValueItem(mProp, mProp.get()));
        } else {
            for (E value : mValues) {
                items.add(new PropertyValueItem(mProp, value));
            }
            // index is -1 when the current value is not in the list.
            index = Arrays.asList(mValues).indexOf(mProp.get());
        }
    }

    @Override
    public void update(boolean force) {
        // Rebuilds only when no value list was known or force is set; if the list is still null
        // the items are kept.
        if (mValues == null || force) {
            mValues = mProp.getValues();
            if (mValues != null) {
                items.clear();
                for (E value : mValues) {
                    items.add(new PropertyValueItem(mProp, value));
                }
                index = Arrays.asList(mValues).indexOf(mProp.get());
            }
        }
    }

    @Override
    protected int[] getSelection(int[] selection, int depth) {
        // At the end of a path, state is refreshed from the live property so values changed
        // elsewhere show up.
        if (depth == selection.length) {
            if (mValues == null) {
                items.get(0).title = mProp.getValueTitle(mProp.get());
            } else {
                index = Arrays.asList(mValues).indexOf(mProp.get());
            }
        }
        return super.getSelection(selection, depth);
    }

    @Override
    protected boolean setSelection(String[] path, int depth) {
        if (!super.setSelection(path, depth)) {
            E value = mProp.valueFromString(path[depth]);
            mProp.set(value);
        }
        return true;
    }

    @Override
    protected boolean select(int position) {
        if (mValues == null) {
            return false;
        } else {
            mProp.set(mValues[position]);
            return true;
        }
    }
}
