/*
 * Restyles a text item on focus change, giving the focused view a marquee and the unfocused one an
 * end ellipsis.
 */
package com.tv.wellavex.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

final class TextFocusListener implements View.OnFocusChangeListener {
	private TextView textView;
	private int index;
	private int style;

	TextFocusListener(SearchActivity activity, int index, int style, TextView view) {
		this.index = index;
		this.style = style;
		this.textView = view;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {

		// Only indexes 0–2 in style 1 also recolor the separate textView: white when focused and
		// #ffae00 otherwise.
		if ((this.index < 3) && (this.style == 1)) {
			this.textView.setTextColor(Color.parseColor(hasFocus ? "#ffffff" : "#ffae00"));
		}

		// The cast throws ClassCastException if the listener is attached to a view that is not a
		// TextView.
		TextView.class.cast(view).setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);

	}

}
