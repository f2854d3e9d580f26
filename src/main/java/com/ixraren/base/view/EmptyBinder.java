/*
 * Binder that gives a plain empty View built from the stored context, with no holder object.
 */
package com.ixraren.base.view;

import android.content.Context;
import android.view.View;

import com.ixraren.base.debug.Dumpper;

public class EmptyBinder<E> extends BaseBinder<E, EmptyBinder<E>> {
	private Context mContext;
	public EmptyBinder(Context context) {
		mContext = context;
	}
	//===implements Dumpable===
	@Override
	public void dump(Dumpper d) {
		d.dump("mContext", mContext);
	}
	@Override
	protected Context getContext() {
		return mContext;
	}
	@Override
	protected View createView() {
		return new View(mContext);
	}
	@Override
	protected EmptyBinder<E> getHolder(View view) {
		// There is no holder for this binder, so null is returned.
		return null;
	}
}
