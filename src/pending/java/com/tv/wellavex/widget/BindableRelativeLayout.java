/*
 * Abstract RelativeLayout that holds one bound data object and redraws it through a subclass hook.
 * The constructor adds a CenteredScrollView as loadingView. setData stores the object and then
 * calls updateView, so subclasses read the protected data field inside that hook.
 */
package com.tv.wellavex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import android.support.v4.b.a_2;
import base.view.CenteredScrollView;

public abstract class BindableRelativeLayout<Data> extends RelativeLayout {

	private String title;
	protected Data data;
	protected CenteredScrollView loadingView;
	protected View contentView;

	public BindableRelativeLayout(Context context) {
		super(context);
		new HashMap<>();
		loadingView = new CenteredScrollView(getContext());
		super.addView(loadingView, a_2.a(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false));
	}

	public abstract void updateView();

	public final void setData(Data data) {
		// Null input is ignored: the previous data stays and updateView is not called.
		if (data != null) {
			this.data = data;
			updateView();
		}
	}

	/**
	 * Callers get an empty string rather than null when no title is set.
	 */
	public final String getTitle() {
		return TextUtils.isEmpty(title) ? "" : title;
	}

	protected final void setTitle(String title) {
		this.title = title;
	}

	public final void setContentView(View contentView) {
		this.contentView = contentView;
	}

}
