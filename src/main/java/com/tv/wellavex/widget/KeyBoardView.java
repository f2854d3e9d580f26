/*
 * Builds a six-by-six on-screen keyboard of letters and digits with clear and delete buttons, and
 * keeps the typed text in a StringBuffer mirrored into an EditText. Each edit (key press, delete,
 * clear, or a keyword pushed in through setKeyword) rewrites the buffer, copies it to the EditText
 * and sends the whole text on. That text goes to the hosting NewSearchActivity, or in any other
 * context to the KeySearchController from ControllerManager. The grid and child views are built
 * once, in the three-argument constructor, to which the other two delegate.
 */
package com.tv.wellavex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.resource.ResourceLoader;
import base.view.ViewStyler;

import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.controllerlyer.manager.ControllerManager;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;
import app.device2.ScreenAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyBoardView extends LinearLayout implements View.OnClickListener{
    private View rootView;
    private EditText inputEdit;
    /**
     * Static, so shared by every instance; in this class only initInput, clearInput and deleteLast
     * write it, so after appends it still holds the length seen at the last clear or delete.
     */
    public static int inputLength=0;
    /**
     * Holds the typed text; the EditText is only a display copy, rewritten from this buffer after
     * each change.
     */
    private StringBuffer inputBuffer;
    Button emptyButton,deleteButton;
    /**
     * Key labels in row order; initChildViews reads exactly six rows of six, so changing this
     * shape needs the loop bounds changed too.
     */
    private String[][] keyRows = new String[][]{
            {"A", "B", "C", "D", "E", "F"},
            {"G", "H", "I", "J", "K", "L"},
            {"M", "N", "O", "P", "Q", "R"},
            {"S", "T", "U", "V", "W", "X"},
            {"Y", "Z", "1", "2", "3", "4"},
            {"5", "6", "7", "8", "9", "0"}
    };

    /**
     * The only constructor that calls initView, so the view tree is built once whichever
     * constructor is used.
     */
    public KeyBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public KeyBoardView(Context context){
        this(context,null);
    }
    public KeyBoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(){
        // Inflated without a parent and then added as the single child of this layout.
        rootView = inflate(getContext(), R.layout.dalsaria_center_search_view, null);
        initChildViews();
        initInput();
        addView(rootView);
        // a keyword picked outside the keys (a hot search, a history entry) is typed in here
        ControllerManager.setSearchInputController(this::setKeyword);
    }

    /**
     * A null keyword appends the text "null", because StringBuffer.append does that. The activity
     * is notified when the context is the search screen; else the search centre's registered
     * KeySearchController gets the keyword.
     */
    public void setKeyword(String keyword) {
        TV_application.isKeywordSet = true;
        // Emptying the buffer before appending makes the keyword replace what was typed rather
        // than extend it.
        inputBuffer=inputBuffer.delete(0, inputBuffer.length());
        inputBuffer.append(keyword);
        inputEdit.setText(inputBuffer.toString());
        moveCursorToEnd(inputEdit);
        if (getContext() instanceof NewSearchActivity) {
            NewSearchActivity activity = (NewSearchActivity) getContext();
            activity.onKeywordChanged(inputBuffer.toString());
        } else {
            ControllerManager.getKeySearchController().Search(inputBuffer.toString());
        }
    }

    private void initChildViews() {
        inputEdit = (EditText) rootView.findViewById(R.id.edtInput);
        ScreenAdapter.setSize(inputEdit, 542, 78);
        ScreenAdapter.setTextSize(inputEdit, 35.0F);

        ImageView iv_search =  (ImageView) rootView.findViewById(R.id.iv_search);
        iv_search.setImageBitmap(ResourceLoader.getInstance().getBitmapLoader().loadBitmap("dalsaria_center_search_bg.jpg"));

        TextView text_one = (TextView) rootView.findViewById(R.id.text_one);
        ScreenAdapter.setSizeAndMargins(text_one, -2, -2, 50, 15);
        ScreenAdapter.setTextSize(text_one, 28.0F);

        TextView text_two = (TextView) rootView.findViewById(R.id.text_two);
        ScreenAdapter.setSizeAndMargins(text_two, -2, -2, 50, 5);
        ScreenAdapter.setTextSize(text_two, 28.0F);

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0); //强制隐藏键盘

        emptyButton = (Button) rootView.findViewById(R.id.btn_empty);
        ScreenAdapter.setSizeAndMargins(emptyButton, 188, 94, 37, 20);
        emptyButton.setOnClickListener(this);
        emptyButton.setOnKeyListener(new EmptyKeyListener(this));

        deleteButton = (Button) rootView.findViewById(R.id.btn_del);
        ScreenAdapter.setSizeAndMargins(deleteButton, 188, 94, 192, 0);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnKeyListener(new DelKeyListener(this));

        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout);

        // One horizontal row per keyRows entry and one 95 by 95 button per label; digits get a
        // blue-tinted colour and a KeyFocusListener, while letters are white and get no focus
        // listener.
        for (int i = 0; i < 6; i++) {
            LinearLayout hl = new LinearLayout(getContext());
            hl.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (int j = 0; j < 6; j++) {
                Button b1 = new Button(getContext());

                b1.setBackgroundResource(R.drawable.focus_keyho);

                if (isNumeric(keyRows[i][j])) {
                    b1.setTextColor(Color.parseColor("#829bff"));
                    b1.setOnFocusChangeListener(new KeyFocusListener(this, b1));
                } else {
                    b1.setTextColor(Color.WHITE);
                }
                ScreenAdapter.setTextSize(b1, 35.0F);
                b1.getPaint().setFakeBoldText(true); //加粗
                b1.setText(keyRows[i][j]);
                // The first key, A, takes the initial focus, so directional navigation starts in
                // the top-left corner.
                if (i == 0 && j == 0) {
                    b1.requestFocus();
                }
                b1.setOnClickListener(new KeyClickListener(this));
                hl.addView(b1);
                ScreenAdapter.setSize(b1, 95, 95);
            }
            linearLayout.addView(hl);
        }

        ImageView leftArrow = (ImageView) rootView.findViewById(R.id.iv_arrow_left);
        ScreenAdapter.setSizeAndMargins(leftArrow, 20, 37, 37, 33);
        leftArrow.setOnClickListener(new ArrowClickListener(this));

        TextView tv_title_history = (TextView) rootView.findViewById(R.id.tv_title_history);
        ViewStyler.setTextSize(tv_title_history, 38);
        ViewStyler.setSizeAndMargins(tv_title_history, -2, -2, 81, 24, 0, 0);
        tv_title_history.setTextColor(Color.WHITE);
    }

    private void initInput() {
        inputBuffer = new StringBuffer();
        inputLength = inputBuffer.length();
    }

    @Override
    public void onClick(View v) {
        // Both ids are checked separately; a click on any other view does nothing.
        if (v.getId()== R.id.btn_empty) {
            clearInput();
        }
        if (v.getId()== R.id.btn_del) {
            deleteLast();
        }
    }

    /**
     * With text present it empties the buffer and sends an empty string on; with nothing typed it
     * only blanks the EditText and sends nothing.
     */
    private void clearInput(){
        inputLength =inputBuffer.length();
        if(inputLength>0) {
            inputBuffer=inputBuffer.delete(0, inputBuffer.length());
            inputEdit.setText(inputBuffer);
            if (getContext() instanceof NewSearchActivity) {
                NewSearchActivity activity = (NewSearchActivity) getContext();
                activity.onKeywordChanged(inputBuffer.toString());
            } else {
                ControllerManager.getKeySearchController().Search(inputBuffer.toString());
            }
        }else if(inputLength ==0){
            inputEdit.setText("");
        }
    }

    /**
     * Removes one trailing character and sends the shorter text, so "AB7" becomes "AB"; on an
     * empty buffer it only blanks the EditText and sends nothing.
     */
    public void deleteLast(){
        inputLength =inputBuffer.length();
        if (inputLength > 0) {
            inputBuffer=inputBuffer.deleteCharAt(inputBuffer.length() - 1);
            inputEdit.setText(inputBuffer);
            moveCursorToEnd(inputEdit);
            if (getContext() instanceof NewSearchActivity) {
                NewSearchActivity activity = (NewSearchActivity) getContext();
                activity.onKeywordChanged(inputBuffer.toString());
            } else {
                ControllerManager.getKeySearchController().Search(inputBuffer.toString());
            }
        } else if (inputLength == 0) {
            inputEdit.setText("");
        }
    }

    /**
     * Adds the button's label to the end of the buffer, so pressing C then 5 gives "C5", and sends
     * the full text after each press; inputLength is left unchanged here.
     */
    public void appendKey(Button button){
        inputBuffer.append(button.getText().toString());
        inputEdit.setText(inputBuffer.toString());
        moveCursorToEnd(inputEdit);
        if (getContext() instanceof NewSearchActivity) {
            NewSearchActivity activity = (NewSearchActivity) getContext();
            activity.onKeywordChanged(inputBuffer.toString());
        } else {
            ControllerManager.getKeySearchController().Search(inputBuffer.toString());
        }
    }

    public void moveCursorToEnd(EditText editText){
        CharSequence text = editText.getText();
        if (text != null) {
            // An EditText's text is an Editable, which implements Spannable, so the cast holds; a
            // selection whose start and end both equal the text length puts the caret after the
            // last character.
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }

    public static boolean isNumeric(String str) {
        // One or more digits must span the whole string, so "7" matches while "A", "7A" and "" do
        // not.
        Pattern pattern = Pattern.compile("^[0-9]+$");
        Matcher isNum = pattern.matcher(str);
        return isNum.find();
    }
    /**
     * Acts only on focus loss: an empty buffer finishes the host, which requires the context to be
     * an Activity, and in every loss case deleteLast then runs, removing the last character when
     * there is one.
     */
    public void handleFocusChange(boolean hasFocus){
        if (!hasFocus) {
            if(inputBuffer.length()==0){
                ((Activity)getContext()).finish();
            }
            deleteLast();
        }
    }

    public void setListener(KeyboardListener listener){
        this.listener =listener;
    }
    KeyboardListener listener;
}
