package app.pay.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/**
 * Click listener tied to one mode that leaves exactly one of the three payment items selected: the
 * one from getWechatItem, getAlipayItem or getSmsItem.
 */
public class KeyboardPanelClickListener implements View.OnClickListener {
	public final DalsaRiaPayActivity activity;
	/**
	 * 0 selects the getWechatItem view, 1 the getAlipayItem view and 2 the getSmsItem view; any
	 * other value makes a click do nothing.
	 */
	public final int mode;

	public KeyboardPanelClickListener(DalsaRiaPayActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	// Highlights the button for the selected mode and clears the other two.
	@SuppressLint("ResourceType")
	@Override
	public void onClick(View v) {
		// Each branch resets the other two items before it selects the chosen one, so the selected
		// state is applied last. For example, mode 1 resets the items from getWechatItem and
		// getSmsItem and then selects the one from getAlipayItem.
		if (mode != 0) {
			if (mode != 1) {
				if (mode == 2) {
					DalsaRiaPayActivity.resetItem(activity, DalsaRiaPayActivity.getWechatItem(activity));
					DalsaRiaPayActivity.resetItem(activity, DalsaRiaPayActivity.getAlipayItem(activity));
					DalsaRiaPayActivity.selectItem(activity, DalsaRiaPayActivity.getSmsItem(activity));
				}
			} else {
				DalsaRiaPayActivity.resetItem(activity, DalsaRiaPayActivity.getWechatItem(activity));
				DalsaRiaPayActivity.resetItem(activity, DalsaRiaPayActivity.getSmsItem(activity));
				DalsaRiaPayActivity.selectItem(activity, DalsaRiaPayActivity.getAlipayItem(activity));
			}
		} else {
			DalsaRiaPayActivity.resetItem(activity, DalsaRiaPayActivity.getAlipayItem(activity));
			DalsaRiaPayActivity.resetItem(activity, DalsaRiaPayActivity.getSmsItem(activity));
			DalsaRiaPayActivity.selectItem(activity, DalsaRiaPayActivity.getWechatItem(activity));
		}
	}
}
