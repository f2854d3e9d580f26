/*
 * Draws a 6x6 letter/digit key grid and lets the user switch between it and the system input
 * method, both feeding one EditText. initViews inflates the layout, sizes each view through
 * LayoutAdapter, builds the key rows and restores the last chosen mode from SpUtil. Key clicks
 * append text, and because this view is the EditText's TextWatcher, every change (append, delete,
 * clear) calls search on the hosting SearchActivity. onKey steers D-pad focus: views tagged
 * rightRowTag ask the activity to focus its category on a right press, and the empty and delete
 * buttons hand focus to each other.
 */
package com.tv.wellavex.ui.search.oldsearch.view;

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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.ui.search.oldsearch.SearchActivity;
import com.tv.wellavex.utils.layout.LayoutAdapter;

import java.util.regex.Pattern;

import app.common.track.StatsTracker;
import app.util.view.BackgroundUtil;

/**
 * 搜索关键词界面键盘和拼音/系统输入法的自定义view
 */
public class KeyboardLayout extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnKeyListener {

    EditText inputText;
    /**
     * Six rows of six labels; initViews loops exactly six rows, and column index 5 is treated as
     * the right edge of the grid.
     */
    private String[][] keyRows = {{"A", "B", "C", "D", "E", "F"}, {"G", "H", "I", "J", "K", "L"}, {"M", "N", "O", "P", "Q", "R"}, {"S", "T", "U", "V", "W", "X"}, {"Y", "Z", "1", "2", "3", "4"}, {"5", "6", "7", "8", "9", "0"}};
    private Button emptyButton;
    private Button deleteButton;
    /**
     * Marks views on the grid's right edge; onKey compares tags with equals, so any view without
     * this tag ignores the right-press hook.
     */
    private final String rightRowTag = "right_row_tag";
    private ImageView keyboardCheck;
    private ImageView inputMethodCheck;
    private InputMethodManager inputMethodManager;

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
        inflate(getContext(), R.layout.layout_keyboard, this);

        inputText = (EditText) findViewById(R.id.edtInput);

        LayoutAdapter.setSizeAndLeftTopMargin(inputText, 542, 78, 0, 46);
        LayoutAdapter.setTextSize(inputText, 35.0F);
        inputText.setPadding(LayoutAdapter.scaleSize(20), 0, 0, 0);
        // Registering here means every later text change, including programmatic setText from the
        // empty and delete buttons, reaches afterTextChanged and starts a search.
        inputText.addTextChangedListener(this);

        //隐藏系统输入法键盘，显示软件键盘
        inputMethodManager.hideSoftInputFromInputMethod(inputText.getWindowToken(), 0);

        BackgroundUtil.setImage((ImageView) findViewById(R.id.iv_search), R.drawable.dalsaria_center_search_bg);

        //拼音部分按钮布局
        Button keyboardButton = (Button) findViewById(R.id.btn_keyboard);
        LayoutAdapter.setSizeAndLeftTopMargin(keyboardButton, 289, 108, 28, 0);
        LayoutAdapter.setTextSize(keyboardButton, 28.0F);
        keyboardButton.setOnClickListener(this);
        keyboardButton.setOnKeyListener(this);
        //是否显示勾号
        keyboardCheck = (ImageView) findViewById(R.id.img_keyboard_check);
        LayoutAdapter.setSizeAndLeftTopMargin(keyboardCheck, 32, 32, 70, 38);

        //系统输入法按钮
        Button inputMethodButton = (Button) findViewById(R.id.btn_input_method);
        LayoutAdapter.setSize(inputMethodButton, 289, 108);
        LayoutAdapter.setTextSize(inputMethodButton, 28.0F);
        inputMethodButton.setOnClickListener(this);
        inputMethodButton.setOnKeyListener(this);
        // With this tag, a right press on the input-method button reaches focusCategoryIfEmpty in
        // onKey.
        inputMethodButton.setTag(rightRowTag);
        //是否显示勾号
        inputMethodCheck = (ImageView) findViewById(R.id.img_input_method_check);
        LayoutAdapter.setSizeAndLeftTopMargin(inputMethodCheck, 32, 32, 34, 38);

        TextView tipText = (TextView) findViewById(R.id.txt_tip);
        // -2 has the same value as ViewGroup.LayoutParams.WRAP_CONTENT.
        LayoutAdapter.setSizeAndMargins(tipText, -2, -2, 52, 0, 0, 59);
        LayoutAdapter.setTextSize(tipText, 24.0F);

        emptyButton = (Button) findViewById(R.id.btn_empty);
        LayoutAdapter.setSizeAndLeftTopMargin(emptyButton, 188, 94, 37, 20);
        emptyButton.setOnClickListener(this);
        emptyButton.setOnKeyListener(this);
        deleteButton = (Button) findViewById(R.id.btn_del);
        LayoutAdapter.setSizeAndLeftTopMargin(deleteButton, 188, 94, 192, 0);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnKeyListener(this);
        deleteButton.setTag(rightRowTag);

        LinearLayout keysLayout = (LinearLayout) findViewById(R.id.ll_keys);
        for (int i = 0; i < 6; i++) {
            String[] row = keyRows[i];

            LinearLayout linearLayout = new LinearLayout(getContext());
            //居中对齐
            linearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

            for (int j = 0; j < row.length; j++) {
                TextView keyButton = new TextView(getContext());
                keyButton.setFocusable(true);
                keyButton.setGravity(Gravity.CENTER);

                // Only the last key of each row gets the key listener and tag, so only those keys
                // pass right presses to focusCategoryIfEmpty; other keys have no onKey handling.
                if (j == 5) {
                    keyButton.setOnKeyListener(this);
                    keyButton.setTag(rightRowTag);
                }

                BackgroundUtil.setBackground(keyButton, R.drawable.sel_search_keyword);
                // Digits are drawn in partly transparent white and turn fully white only while
                // focused; letters stay white. With one-character labels, "1" matches and "A" does
                // not.
                if (isDigitsOnly(row[j])) {
                    keyButton.setTextColor(Color.parseColor("#66ffffff"));
                    keyButton.setOnFocusChangeListener(new OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) keyButton.setTextColor(Color.WHITE);
                            else keyButton.setTextColor(Color.parseColor("#66ffffff"));
                        }
                    });
                } else {
                    keyButton.setTextColor(Color.WHITE);
                }
                LayoutAdapter.setTextSize(keyButton, 35.0F);
                keyButton.getPaint().setFakeBoldText(true);
                keyButton.setText(row[j]);
                //第一个按钮设置为焦点
                if (i == 0 && j == 0) {
                    // Key "A" in the top-left corner takes the initial focus.
                    keyButton.requestFocus();
                }
                // The click appends the key's own label, e.g. "A" then "B" gives "AB", which
                // afterTextChanged then searches for.
                keyButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String value = ((TextView) view).getText().toString();
                        appendText(value);
                    }
                });

                linearLayout.addView(keyButton);
                LayoutAdapter.setSize(keyButton, 95, 95);
            }

            keysLayout.addView(linearLayout);
        }

        //左箭头
        ImageView arrowLeftImage = (ImageView) findViewById(R.id.iv_arrow_left);
        LayoutAdapter.setSizeAndLeftTopMargin(arrowLeftImage, 20, 37, 37, 33);
        arrowLeftImage.setOnClickListener(this);

        //历史记录
        TextView historyTextView = (TextView) findViewById(R.id.tv_title_history);
        LayoutAdapter.setSizeAndLeftTopMargin(historyTextView, -2, -2, 24, 24);
        LayoutAdapter.setTextSize(historyTextView, 38.0F);

        //上次选择了系统输入法时，自动切换到系统输入法
        if (SpUtil.getBoolean(SpUtil.SpKey.IS_INPUT_METHOD, false)) {
            // The 50 ms delay lets construction finish before the simulated click; it runs the
            // btn_input_method branch of onClick, which saves true again and logs the tracking
            // event again.
            postDelayed(() -> inputMethodButton.performClick(), 50);
        }

        // Consumes IME_ACTION_NEXT so the system keyboard's next action is swallowed; every other
        // action gets default handling.
        inputText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                return true;
            }
            return false;
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Grid mode disables the EditText and takes away its focusability so D-pad focus stays
            // on the grid, then stores false so the next launch keeps this mode.
            case R.id.btn_keyboard:
                inputMethodCheck.setVisibility(View.INVISIBLE);
                keyboardCheck.setVisibility(View.VISIBLE);

                inputText.setEnabled(false);
                inputText.setFocusable(false);
                inputText.setFocusableInTouchMode(false);

                SpUtil.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD, false);

                StatsTracker.getInstance().onEvent("click_search_pinyin");
                break;
            // Input-method mode enables and focuses the EditText before showSoftInput so the
            // system keyboard has a target, then stores true for the restore in initViews.
            case R.id.btn_input_method:
                inputText.setEnabled(true);
                inputText.setFocusable(true);
                inputText.setFocusableInTouchMode(true);
                inputText.requestFocus();
                inputMethodManager.showSoftInput(inputText, 0);

                keyboardCheck.setVisibility(View.INVISIBLE);
                inputMethodCheck.setVisibility(View.VISIBLE);

                SpUtil.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD, true);

                StatsTracker.getInstance().onEvent("click_search_xitongshuru");
                break;
            case R.id.btn_empty:
                // Setting empty text still fires afterTextChanged, so search is called with "".
                inputText.setText("");
                break;
            case R.id.btn_del:
                deleteLastChar();
                break;
            case R.id.iv_arrow_left:
                // The activity is closed only when the host is a SearchActivity; otherwise the
                // click does nothing.
                if (getContext() instanceof SearchActivity) {
                    ((SearchActivity) getContext()).finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the text without its last character, e.g. "ABC" becomes "AB", then moves the cursor
     * to the end. On empty text nothing is set, so no search fires.
     */
    private void deleteLastChar() {
        StringBuilder builder = new StringBuilder(inputText.getText().toString());

        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);

            inputText.setText(builder.toString());
            Editable ea = inputText.getText();
            Selection.setSelection(ea, ea.length());
        }
    }

    /**
     * Compiles the pattern on each call; the anchors require the whole string to be digits, so an
     * empty string returns false.
     */
    private boolean isDigitsOnly(String charSequence) {
        Pattern pattern = Pattern.compile("^[0-9]+$");
        return pattern.matcher(charSequence).find();
    }

    /**
     * On empty text this finishes the host, cast to Activity, and then still calls deleteLastChar,
     * which does nothing on empty text; otherwise it removes one character.
     */
    public void handleBackKey() {
        if (inputText.length() == 0) {
            ((Activity) getContext()).finish();
        }

        deleteLastChar();
    }

    /**
     * Appending goes through the TextWatcher, so a search follows.
     */
    public void appendText(String value) {
        inputText.append(value);
    }

    /**
     * Searches the current text directly, without waiting for a text change.
     */
    public void notifySearch() {
        if (getContext() instanceof SearchActivity) {
            ((SearchActivity) getContext()).search(inputText.getText().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (getContext() instanceof SearchActivity) {
            ((SearchActivity) getContext()).search(s.toString());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up always returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // This runs before the switch and does not consume the event, so default focus
                // movement still follows unless a case below returns true.
                if (v.getTag() != null && v.getTag().equals(rightRowTag)) {
                    if (getContext() instanceof SearchActivity) {
                        ((SearchActivity) getContext()).focusCategoryIfEmpty();
                    }
                }
            }

            switch (v.getId()) {
                case R.id.btn_input_method:
                case R.id.btn_keyboard:
                    // Consuming down on the two mode buttons stops focus from leaving them
                    // downward.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return true;
                    }
                    break;
                case R.id.btn_empty:
                    // Right from the empty button is routed to the delete button and consumed,
                    // instead of using default focus search.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        deleteButton.requestFocus();
                        return true;
                    }
                    break;
                case R.id.btn_del:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        emptyButton.requestFocus();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }

        // Returning false lets the system's default key and focus handling go on.
        return false;
    }
}
