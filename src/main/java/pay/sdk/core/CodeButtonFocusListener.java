package pay.sdk.core;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/** The "get code" button's look: the light long button with dark text while focused. */
public class CodeButtonFocusListener implements View.OnFocusChangeListener {
	public final DalsaRiaPayActivity activity;

	public CodeButtonFocusListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		DalsaRiaPayActivity.setButtonBackground(activity, DalsaRiaPayActivity.getCodeButton(activity),
				hasFocus ? "btn_sure_long_foc.png" : "input_box_nor.png");
		DalsaRiaPayActivity.getCodeButton(activity).setTextColor(hasFocus ? 0xFF333333 : 0xFFFFFFFF);
	}
}
