/*
 * On-screen search keyboard made of an input field, a 6 by 6 grid of letter and digit keys, clear
 * and delete buttons, two buttons that switch between the grid and the system input method, and a
 * back button. Every change to the field's text, including clearing and deleting, goes to
 * SearchActivity.search when the host context is a SearchActivity. onKey handles D-pad moves at
 * the edges of the layout and onClick handles the fixed buttons. The chosen mode is saved under
 * IS_INPUT_METHOD, so the next build can move focus to the voice button. appendText, handleBackKey
 * and submitSearch let the host edit and submit the text.
 */
package com.tv.wellavex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.ui.search.SearchActivity;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.stats.ClickEventReporter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyboardLayout extends RelativeLayout
		implements TextWatcher, View.OnClickListener, View.OnKeyListener {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, so each key press starts a new search with the full current text;
		// a host that is not a SearchActivity gets nothing.
		if (getContext() instanceof SearchActivity) {
			((SearchActivity) getContext()).search(s.toString());
		}
	}

	private InputMethodManager inputMethodManager;

	private Button clearButton, deleteButton;

	private ImageView voiceIcon, pinyinIcon;

	/**
	 * 36 keys: A to Z followed by the digits 1 to 9 and then 0.
	 */
	private String[][] keyLetters = {{"A", "B", "C", "D", "E", "F"}, {"G", "H", "I", "J", "K", "L"},
			{"M", "N", "O", "P", "Q", "R"}, {"S", "T", "U", "V", "W", "X"}, {"Y", "Z", "1", "2", "3", "4"},
			{"5", "6", "7", "8", "9", "0"}};//第一维为行，第二维为列

	EditText inputField;

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Keys tagged "right_row_tag" (the last grid column, the voice button and the delete
			// button) report DPAD_RIGHT to the activity and then still fall through to the id
			// checks below.
			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && v.getTag() != null && v.getTag().equals("right_row_tag")) {
				if (getContext() instanceof SearchActivity) {
					((SearchActivity) getContext()).onKeyboardRightEdge();
				}
			}
			// By id: the pinyin and voice buttons (the ids used for pinyinBtn and voiceBtn)
			// swallow DPAD_DOWN; delete moves focus left to clear and clear moves right to delete,
			// and each consumes the key.
			switch (v.getId()) {
				case 2131690495:
				case 2131690497:
					if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
						return true;
					}
					break;
				case 2131690493:
					if(keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT){
						clearButton.requestFocus();
						return true;
					}
					break;
				case 2131690492:
					if(keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT){
						deleteButton.requestFocus();
						return true;
					}
					break;
			}

		}
		// Other keys and all key-up events return false and keep default focus handling.
		return false;
	}

	public KeyboardLayout(Context context) {
		this(context, null);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {

		inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		inflate(getContext(), R.layout.keyborad_layout, this);
		inputField = (EditText) findViewById(2131690491);
		app.autosize.ScaleFacade.scaleHeight(inputField,542,78,0,46);
		app.autosize.ScaleFacade.scaleWidth(inputField,35.0F);

		inputField.setPadding(app.autosize.ScaleFacade.scaleWidth(20),0,0,0);
		inputField.addTextChangedListener(this);
		inputMethodManager.hideSoftInputFromInputMethod(inputField.getWindowToken(), 0);

		ImageView deleteIcon=(ImageView)findViewById(2131690045);
		com.alibaba.fastjson.b.a.a(deleteIcon,R.drawable.icon_ss_sanchu);

		Button pinyinBtn=(Button)findViewById(2131690495);
		app.autosize.ScaleFacade.scaleHeight(pinyinBtn,289,108,28,0);
		app.autosize.ScaleFacade.scaleWidth(pinyinBtn,28.0F);
		pinyinBtn.setOnClickListener(this);
		pinyinBtn.setOnKeyListener(this);

		pinyinIcon=(ImageView)findViewById(2131690496);
		app.autosize.ScaleFacade.scaleHeight(pinyinIcon,32,32,70,38);

		Button voiceBtn=(Button)findViewById(2131690497);
		app.autosize.ScaleFacade.scaleWidth(voiceBtn,289,108);
		app.autosize.ScaleFacade.scaleWidth(voiceBtn,28.0F);
		voiceBtn.setOnClickListener(this);
		voiceBtn.setOnKeyListener(this);
		voiceBtn.setTag("right_row_tag");

		voiceIcon=(ImageView)findViewById(2131690498);
		app.autosize.ScaleFacade.scaleHeight(voiceIcon,32,32,34,38);

		TextView voiceText=(TextView)findViewById(2131690499);
		app.autosize.ScaleFacade.scaleWidth(voiceText,-2,-2,52,0,0,59);
		app.autosize.ScaleFacade.scaleWidth(voiceText,24.0F);

		clearButton=(Button)findViewById(2131690492);
		app.autosize.ScaleFacade.scaleHeight(clearButton,188,94,37,20);
		clearButton.setOnClickListener(this);
		clearButton.setOnKeyListener(this);

		deleteButton=(Button)findViewById(2131690493);
		app.autosize.ScaleFacade.scaleHeight(deleteButton,188,94,192,0);
		deleteButton.setOnClickListener(this);
		deleteButton.setOnKeyListener(this);
		deleteButton.setTag("right_row_tag");

		LinearLayout keyLayout=(LinearLayout)findViewById(2131690494);
		// Builds six rows of six keys from keyLetters; only the last key in each row gets the key
		// listener and the right-edge tag, and the first key, "A", requests focus.
		for (int i=0;i<6;i++){
			LinearLayout keyRow=new LinearLayout(getContext());
			keyRow.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			for(int j=0;j<6;j++){
				TextView key=new TextView(getContext());
				key.setFocusable(true);
				key.setGravity(Gravity.CENTER);
				if(j==5) {
					key.setOnKeyListener(this);
					key.setTag("right_row_tag");
				}
				com.alibaba.fastjson.b.a.a(key, R.drawable.sp_search_item_deselect);
				String str = keyLetters[i][j];
				// Digit keys match this pattern and get a dimmer text color plus a
				// DigitFocusListener; letter keys are plain white.
				Pattern pattern = Pattern.compile("^[0-9]+$");//数字
				Matcher matcher = pattern.matcher(str);
				if(matcher.find()){
					key.setTextColor(Color.parseColor("#66ffffff"));
					key.setOnFocusChangeListener(new DigitFocusListener(this,key));
				}else{
					key.setTextColor(Color.WHITE);
				}
				app.autosize.ScaleFacade.scaleWidth(key,35.0F);
				key.getPaint().setFakeBoldText(true);
				key.setText(keyLetters[i][j]);
				if(i==0&&j==0){
					key.requestFocus();
				}
				key.setOnClickListener(new KeyClickListener(this));
				keyRow.addView(key);
				app.autosize.ScaleFacade.scaleWidth(key,95,95);
			}
			keyLayout.addView(keyRow);
		}

		//返回
		ImageView back=(ImageView)findViewById(R.id.back);
		app.autosize.ScaleFacade.scaleHeight(back,20,37,37,33);
		back.setOnClickListener(this);

		//搜索
		TextView searchText=(TextView)findViewById(2131689885);
		app.autosize.ScaleFacade.scaleHeight(searchText,-2,-2,24,24);
		app.autosize.ScaleFacade.scaleWidth(searchText,38.0F);

		// The saved mode defaults to false; when it is true, an InitialFocusTask built with
		// voiceBtn is posted to run after 50 ms.
		boolean isInputMethod=SaveSet.getBoolean(SpUtil.SpKey.IS_INPUT_METHOD,false);
		if(isInputMethod){
			postDelayed(new InitialFocusTask(this, voiceBtn), 50);
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (getContext() instanceof SearchActivity) {
					SearchActivity activity = (SearchActivity) getContext();
					activity.finish();
				}
				break;
			// The voice button (the id voiceBtn was looked up with) makes the field a focusable
			// editor, shows the soft keyboard, swaps the icons and saves the mode as true.
			case 2131690497:
				inputField.setEnabled(true);
				inputField.setFocusable(true);
				inputField.setFocusableInTouchMode(true);
				inputField.requestFocus();
				inputMethodManager.showSoftInput(inputField, 0);

				pinyinIcon.setVisibility(INVISIBLE);
				voiceIcon.setVisibility(VISIBLE);

				SaveSet.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD,true);

				ClickEventReporter.getInstance().reportClick("click_search_xitongshuru");
				break;
			// The pinyin button reverses that: the field can no longer take focus or edits, and
			// the mode is saved as false.
			case 2131690495:
				voiceIcon.setVisibility(INVISIBLE);
				pinyinIcon.setVisibility(VISIBLE);
				inputField.setEnabled(false);
				inputField.setFocusable(false);
				inputField.setFocusableInTouchMode(false);

				SaveSet.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD,false);

				ClickEventReporter.getInstance().reportClick("click_search_pinyin");
				break;
			case 2131690492:
				// Clearing the text also fires afterTextChanged, so the search runs with an empty
				// string.
				inputField.setText("");
				break;
			case 2131690493:
				deleteLastChar();
				break;
		}
	}

	/**
	 * Does nothing on empty text; otherwise it removes the last character and puts the cursor back
	 * at the end, because setText moves the selection.
	 */
	private void deleteLastChar() {
		StringBuilder builder = new StringBuilder(inputField.getText().toString());
		if (builder.length() > 0) {
			builder.deleteCharAt(builder.length() - 1);
			inputField.setText(builder.toString());
			Editable etext = inputField.getText();
			Selection.setSelection(etext, etext.length());
		}
	}

	public final void handleBackKey() {
		// With an empty field the host, cast to Activity, is finished; deleteLastChar then has
		// nothing to remove.
		if (inputField.length() == 0) {
			Activity a=(Activity) getContext();
			a.finish();
		}
		deleteLastChar();
	}

	public final void appendText(String text) {
		inputField.append(text);
	}

	/**
	 * Runs the search with the current text on demand, again only when hosted by a SearchActivity.
	 */
	public final void submitSearch() {
		if (getContext() instanceof SearchActivity) {
			((SearchActivity) getContext()).search(inputField.getText().toString());
		}
	}
}
