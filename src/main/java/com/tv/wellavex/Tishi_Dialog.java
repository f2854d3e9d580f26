/*
 * A themed dialog with a title, a body text and one bold button that closes it; pressing the
 * button or the back key dismisses it.
 */
package com.tv.wellavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Tishi_Dialog extends Dialog implements View.OnClickListener,View.OnKeyListener,View.OnFocusChangeListener {
	private Context context;
	TextView text_title,text_neirong;
	Button bu1,bu2;
	private int width,height,densityDpi;
    public Tishi_Dialog(Context context,int theme,int width, int height, int densityDpi) {
		super(context,theme);
		this.context = context;
		this.width =  width;
		this.height =  height;
		this.densityDpi =  densityDpi;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.tishi_dialog_main);
	    text_title = (TextView) findViewById(R.id.text_title);
	    text_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	    text_neirong = (TextView) findViewById(R.id.text_neirong);
	    bu1 = (Button) findViewById(R.id.bu1);
	    bu1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
	    // Focus is requested before the focus listener is attached, so that listener is not called
	    // for this first focus; the focused background is therefore set directly here.
	    bu1.requestFocus();
	    bu1.setBackgroundResource(R.drawable.button_1_focus);
	    bu1.setOnFocusChangeListener(this);
	    bu1.setOnClickListener(this);
	}
    
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(v==bu1){
			bu1.setBackgroundResource(R.drawable.button_1_focus);
		}
	}

	@Override
	public void onClick(View v) {
		if(v==bu1){
			dismiss();
		}
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event closes the dialog, so holding the key does not act on repeats;
		// returning true consumes it, so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dismiss();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
