/*
 * Binder that creates no view of its own and finds an existing child of the parent by the id given
 * at construction.
 */
package com.ixraren.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.base.debug.Dumpper;

public abstract class InlineBinder<E,H> extends BaseBinder<E,H> {
	protected Context mContext;
	private int mViewId;
	protected InlineBinder(int viewId) {
		this.mViewId = viewId;
	}
	@Override
	public View createView(ViewGroup parent) {
		// The context is taken from the parent at lookup time, so getContext stays null until a
		// view has been created.
		this.mContext = parent.getContext();
		return parent.findViewById(mViewId);
	}
	@Override
	protected Context getContext() {
		return mContext;
	}
	//===implements Dumpable===
	public void dump(Dumpper d) {
		d.dump("mContext", mContext);
		d.dump("mViewId", mViewId);
	}
}
