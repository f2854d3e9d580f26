/*
 * Binder that builds its view by inflating a fixed layout resource with the context given at
 * construction.
 */
package com.ixraren.base.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ixraren.base.debug.Dumpper;

public abstract class SimpleBinder<E,H> extends BaseBinder<E,H> {
	protected Context mContext;
	private int mLayoutId;
	protected SimpleBinder(Context context, int layoutId) {
		this.mContext = context;
		this.mLayoutId = layoutId;
	}
	@Override
	public View createView(ViewGroup parent) {
		// No root is passed, so the parent argument is unused and the returned view is detached,
		// with no layout params from the parent; callers attach it themselves.
		return View.inflate(mContext, mLayoutId, null);
	}
	@Override
	protected Context getContext() {
		return mContext;
	}
	//===implements Dumpable===
	public void dump(Dumpper d) {
		d.dump("mContext", mContext);
		d.dump("mLayoutId", mLayoutId);
	}
}
