package app.pay.ui;

import android.view.View;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

public class HintClearTask implements Runnable {
	public final DalsaRiaPayActivity activity;

	public HintClearTask(DalsaRiaPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The null check makes repeat runs harmless once the toast is gone.
		if (DalsaRiaPayActivity.getToastView(activity) != null) {
			DalsaRiaPayActivity.getToastContainer(activity).removeAllViews();
			DalsaRiaPayActivity.setToastView(activity, (View) null);
			DalsaRiaPayActivity.clearToast(activity);
		}
	}
}
