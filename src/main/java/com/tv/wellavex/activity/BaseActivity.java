/*
 * Base screen that fixes setup order, with views first and then listeners. Layout and text sizing
 * go through ScreenScaler, and the HTTP request cancelling is wrapped for subclasses.
 */
package com.tv.wellavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.autosize.ScreenScaler;

public abstract class BaseActivity extends base.activity.BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews runs before bindListeners, so listeners can rely on views that initViews has
		// already set up.
		initViews();
		bindListeners();
	}

	protected abstract void bindListeners();

	protected abstract void initViews();

	protected void applyLayout(View v, int width, int height, int leftMargin, int topMargin,
							   int rightMargin, int bottomMargin) {
		ScreenScaler.setScaledLayout(v, width, height, leftMargin, topMargin, rightMargin,
				bottomMargin);
	}

	protected void applyLayoutById(int id, int width, int height, int leftMargin, int topMargin,
								   int rightMargin, int bottomMargin) {
		applyLayout(findView(id), width, height, leftMargin, topMargin, rightMargin, bottomMargin);
	}

	protected void applyTextSize(TextView textView, int size) {
		ScreenScaler.setScaledTextSize(textView, size);
	}

	@Override
	protected <T> T findView(int id) {
		// T is inferred from the caller's target and the cast is unchecked, so a wrong type throws
		// ClassCastException at the caller's assignment.
		return (T) findViewById(id);
	}

	protected void releaseCache(Object type) {
		// Only forwards type to HttpClient.cancelRequests; nothing is released locally, whatever
		// the name says.
		com.dalsaria.net.http.HttpClient.cancelRequests(type);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
