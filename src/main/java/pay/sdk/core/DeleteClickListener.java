package pay.sdk.core;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

/** The delete key: takes the last digit off the input, and the space before it in a phone number. */
public class DeleteClickListener implements View.OnClickListener {
	public final DalsaRiaPayActivity activity;

	public DeleteClickListener(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = DalsaRiaPayActivity.getPhoneNumber(activity);
		if (text.isEmpty()) {
			return;
		}
		text = text.substring(0, text.length() - 1).trim();
		DalsaRiaPayActivity.setPhoneNumber(activity, text);
		DalsaRiaPayActivity.getPhoneInput(activity).setText(text);
	}
}
