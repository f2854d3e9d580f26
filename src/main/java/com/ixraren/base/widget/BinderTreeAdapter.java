/*
 * Builds each tree row by handing the subclass's item at that position, with the recycled view and
 * parent, to the Binder given to setBinder, which must be set before any views are requested.
 */
package com.ixraren.base.widget;

import android.view.View;
import android.view.ViewGroup;

import com.ixraren.base.view.Binder;

/**
 * Tree adapter that creates its item views with a Binder
 */
public abstract class BinderTreeAdapter<E> extends TreeAdapter {
	private Binder<E> mBinder;

	public void setBinder(Binder<E> viewBinder) {
		mBinder = viewBinder;
	}

	public Binder<E> getBinder() {
		return mBinder;
	}
	
    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
       return mBinder.getView(getItem(position), convertView, parent);
    }
    
    @Override
    public abstract E getItem(int position);
}
