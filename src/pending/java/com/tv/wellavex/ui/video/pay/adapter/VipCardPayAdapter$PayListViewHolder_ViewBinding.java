/*
 * Binds the pay-list item holder's fields to views looked up by id in the item layout and routes
 * clicks on the root view to the holder's onClick. The constructor does all lookups at once, and
 * unbind later clears every field and the click listener, so a holder can be bound only once
 * between calls.
 */
package com.tv.wellavex.ui.video.pay.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.tv.wellavex.R;

public class VipCardPayAdapter$PayListViewHolder_ViewBinding implements Unbinder {
	private VipCardPayAdapter.PayListViewHolder target;

	/**
	 * Kept only so unbind can remove the click listener it set.
	 */
	private View rootView;

	@UiThread
	public VipCardPayAdapter$PayListViewHolder_ViewBinding(final VipCardPayAdapter.PayListViewHolder target,
			View source) {
		this.target = target;

		View view;
		// A missing view here makes the lookup throw, naming the field and method in the message,
		// rather than leaving a null field.
		view = Utils.findRequiredView(source, R.id.item_card_pay_root_rl, "field 'rootview' and method 'onClick'");
		target.rootview = Utils.castView(view, R.id.item_card_pay_root_rl, "field 'rootview'", GonRelativeLayout.class);
		rootView = view;
		// The debouncing listener drops a second click that arrives before the first one has been
		// handled, so a double press does not fire onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.icon = Utils.findRequiredViewAsType(source, R.id.item_card_pay_icon, "field 'icon'", GonImageView.class);
		target.icon_focus = Utils.findRequiredViewAsType(source, R.id.item_card_pay_icon_focus, "field 'icon_focus'", GonImageView.class);
		target.arrow = Utils.findRequiredViewAsType(source, R.id.item_card_pay_arrow, "field 'arrow'", GonImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		VipCardPayAdapter.PayListViewHolder target = this.target;
		// A second unbind without a new binding throws here, because target was set to null the
		// first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootview = null;
		target.icon = null;
		target.icon_focus = null;
		target.arrow = null;

		rootView.setOnClickListener(null);
		rootView = null;
	}
}
