package base.view;

import android.view.View;
import android.widget.TextView;

import app.autosize.ScreenScaler;

/** The old screens' sizing of views, for a 1920x1080 design, on the app's scaler. */
public class ViewStyler {

	public static void setTextSize(TextView view, int size) {
		ScreenScaler.setScaledTextSize(view, size);
	}

	public static void setSizeAndMargins(View view, int width, int height, int leftMargin, int topMargin,
										 int rightMargin, int bottomMargin) {
		ScreenScaler.setScaledLayout(view, width, height, leftMargin, topMargin, rightMargin, bottomMargin);
	}
}
