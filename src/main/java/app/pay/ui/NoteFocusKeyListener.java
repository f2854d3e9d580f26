/*
 * Key listener that, while view 103 in the pay style layout has focus, moves focus to view 1 in
 * the content layout on a right or down key. It also switches the note icon, text and layout
 * passed in to their focused look.
 */
package app.pay.ui;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import java.io.IOException;

public class NoteFocusKeyListener implements View.OnKeyListener {
	public final DalsaRiaPayActivity activity;
	public final ImageView noteIcon;
	public final TextView noteText;
	/**
	 * The three note views are fixed at construction and are restyled together, image first.
	 */
	public final RelativeLayout noteLayout;

	public NoteFocusKeyListener(DalsaRiaPayActivity activity, ImageView noteIcon, TextView noteText, RelativeLayout noteLayout) {
		this.activity = activity;
		this.noteIcon = noteIcon;
		this.noteText = noteText;
		this.noteLayout = noteLayout;
	}

	// Right (22) or down (20) on view 103 moves focus to the first key and highlights the note.
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Right and down are only consumed while view 103 is focused; any other key, or these keys
		// on another focus, returns false for normal handling. The action is not checked, so both
		// down and up events match.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
			if (DalsaRiaPayActivity.getPayStyleLayout(activity).findViewById(103).isFocused()) {
				DalsaRiaPayActivity.getContentLayout(activity).findViewById(1).requestFocus();
				// If loadBitmap throws IOException, the stack trace is printed and the text
				// colour, alpha and background are left as they were. Focus has already moved by
				// then, and the key is still consumed.
				try {
					Bitmap bm = DalsaRiaPayActivity.loadBitmap(activity, "dangbeipay_note_foc_white.png");
					noteIcon.setImageBitmap(bm);
					noteText.setTextColor(-1);
					noteText.setAlpha(1.0f);
					noteLayout.setBackgroundColor(-12237240);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return true;
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && DalsaRiaPayActivity.getPayStyleLayout(activity).findViewById(103).isFocused()) {
			DalsaRiaPayActivity.getContentLayout(activity).findViewById(1).requestFocus();
			try {
				Bitmap bm = DalsaRiaPayActivity.loadBitmap(activity, "dangbeipay_note_foc_white.png");
				noteIcon.setImageBitmap(bm);
				noteText.setTextColor(-1);
				noteText.setAlpha(1.0f);
				noteLayout.setBackgroundColor(-12237240);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}
}
