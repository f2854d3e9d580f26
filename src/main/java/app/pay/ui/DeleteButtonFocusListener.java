/*
 * Restyles an ImageButton and the activity's delete image together as the button gains or loses
 * focus.
 */
package app.pay.ui;

import android.view.View;
import android.widget.ImageButton;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class DeleteButtonFocusListener implements View.OnFocusChangeListener {
	public final DalsaRiaPayActivity activity;
	public final ImageButton button;

	public DeleteButtonFocusListener(DalsaRiaPayActivity activity, ImageButton button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The button's background comes from the instance passed in, but the delete image is
		// looked up from the activity on every change, so both must exist when focus moves.
		if (hasFocus) {
			DalsaRiaPayActivity.setImageButtonBackground(activity, button, "time_box_foc.png");
			DalsaRiaPayActivity.setImage(activity, DalsaRiaPayActivity.getDeleteView(activity), "dangbeipay_delete_foc.png");
		} else {
			DalsaRiaPayActivity.setImageButtonBackground(activity, button, "time_box_nor.png");
			DalsaRiaPayActivity.setImage(activity, DalsaRiaPayActivity.getDeleteView(activity), "dangbeipay_delete.png");
		}
	}
}
