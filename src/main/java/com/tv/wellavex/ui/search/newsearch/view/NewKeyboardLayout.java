/*
 * A TV search keyboard: a 6x6 grid of letter and digit keys, plus clear, delete and back controls,
 * types into an edit box capped at 15 characters, and each text change is passed to the host when
 * it is a NewSearchActivity. Two mode rows switch between the on-screen grid and the system soft
 * input; the choice is saved in SpUtil and replayed on the next start by clicking the system row.
 * D-pad handling in onKey keeps focus inside the keyboard, except when Right is pressed on a view
 * tagged right_row_tag. That hands focus to the activity and remembers the view in
 * lastFocusedView, so restoreFocus can return to it. initView binds the views before anything else
 * uses the fields, because every bound field comes from the inflated layout.
 */
package com.tv.wellavex.ui.search.newsearch.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.wellavex.provider.dal.prefs.SpUtil;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSEditText;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSLinearLayout;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.ui.search.newsearch.NewSearchActivity;

import app.focus.ViewAnimations;
import app.util.DrawableFactory;
import app.util.view.BackgroundUtil;
import app.autosize.ScreenScaler;
import app.util.ResourceUtil;
import app.common.track.StatsTracker;

public class NewKeyboardLayout extends KSRelativeLayout implements TextWatcher, View.OnKeyListener {

    /**
     * Indexed as [row][column]. The loops in initView hard-code 6 rows of 6, so shrinking this
     * array would throw ArrayIndexOutOfBoundsException, and any extra entries would never be
     * shown.
     */
    public final String[][] keyChars = {
            {"A", "B", "C", "D", "E", "F"},
            {"G", "H", "I", "J", "K", "L"},
            {"M", "N", "O", "P", "Q", "R"},
            {"S", "T", "U", "V", "W", "X"},
            {"Y", "Z", "1", "2", "3", "4"},
            {"5", "6", "7", "8", "9", "0"},
    };
    @BindView(R.id.new_keyboard_back_iv)
    public KSImageView newKeyboardBackIv;
    @BindView(R.id.new_keyboard_edit)
    public KSEditText newKeyboardEdit;
    @BindView(R.id.new_keyboard_edit_line)
    public KSView newKeyboardEditLine;
    @BindView(R.id.new_keyboard_clear_iv)
    public KSImageView newKeyboardClearIv;
    @BindView(R.id.new_keyboard_clear_tv)
    public KSTextViewRemovePadding newKeyboardClearTv;
    @BindView(R.id.new_keyboard_clear_rl)
    public KSRelativeLayout newKeyboardClearRl;
    @BindView(R.id.new_keyboard_delete_iv)
    public KSImageView newKeyboardDeleteIv;
    @BindView(R.id.new_keyboard_delete_tv)
    public KSTextViewRemovePadding newKeyboardDeleteTv;
    @BindView(R.id.new_keyboard_delete_rl)
    public KSRelativeLayout newKeyboardDeleteRl;
    @BindView(R.id.new_keyboard_ll_keys)
    public KSLinearLayout newKeyboardLlKeys;
    @BindView(R.id.new_keyboard_key_input_check)
    public KSImageView newKeyboardKeyInputCheck;
    @BindView(R.id.new_keyboard_key_input_tv)
    public KSTextViewRemovePadding newKeyboardKeyInputTv;
    @BindView(R.id.new_keyboard_key_input_rl)
    public KSRelativeLayout newKeyboardKeyInputRl;
    @BindView(R.id.new_keyboard_system_input_check)
    public KSImageView newKeyboardSystemInputCheck;
    @BindView(R.id.new_keyboard_system_input_tv)
    public KSTextViewRemovePadding newKeyboardSystemInputTv;
    @BindView(R.id.new_keyboard_system_input_rl)
    public KSRelativeLayout newKeyboardSystemInputRl;
    /**
     * Fetched in initView. It hides the soft input at start-up and shows it when the system input
     * row is clicked.
     */
    public InputMethodManager inputMethodManager;
    public View lastFocusedView;  //向右离开键盘时所在的焦点，用于恢复焦点

    public NewKeyboardLayout(Context context) {
        this(context, null);
    }

    public NewKeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so initView runs once per instance whether the view
     * is built in code or inflated from XML.
     */
    public NewKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds the whole keyboard in one pass: background, inflated layout and bindings, edit box
     * setup, listeners, the saved input mode and finally the 6x6 key grid.
     */
    public final void initView() {
        //背景
        setBackgroundDrawable(DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.RIGHT_LEFT, 0x07FFFFFF, 0x00FFFFFF));

        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // ButterKnife binds against the inflated children. Binding must come before every later
        // line that touches a bound field.
        View rl = RelativeLayout.inflate(getContext(), 2131427668, this);
        ButterKnife.bind(this, rl);

        //系统通用输入法
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        newKeyboardEdit.addTextChangedListener(this);
        // Posted so it runs after the edit box is attached and has a window token; during
        // construction the token is still null.
        newKeyboardEdit.post(() -> inputMethodManager.hideSoftInputFromWindow(newKeyboardEdit.getWindowToken(), 0));
        // Returns true only for editor action id 5, consuming it; every other action falls back to
        // the default handling.
        newKeyboardEdit.setOnEditorActionListener((v, actionId, event) -> 5 == actionId);
        //配置输入框
        newKeyboardEdit.setTextSize(ScreenScaler.toSpValue(34));
        // The hint gets colored spans over characters 0-5, 5-8 and 8-11, so the hint string must
        // be at least 11 characters long or setSpan throws IndexOutOfBoundsException.
        SpannableString ss = new SpannableString(ResourceUtil.getStringSafe(2131689672));
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColorSafe(2131034248)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColorSafe(2131034318)), 5, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColorSafe(2131034248)), 8, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        newKeyboardEdit.setHint(ss);
        // onKey treats Right on any view tagged right_row_tag as leaving the keyboard. The edit
        // box, the delete row, the system input row and each grid row's last key carry the tag;
        // the clear and key input rows do not.
        newKeyboardEdit.setTag("right_row_tag");
        newKeyboardDeleteRl.setTag("right_row_tag");
        newKeyboardSystemInputRl.setTag("right_row_tag");
        //有焦点的布局添加按键监听
        newKeyboardEdit.setOnKeyListener(this);
        newKeyboardClearRl.setOnKeyListener(this);
        newKeyboardDeleteRl.setOnKeyListener(this);
        newKeyboardKeyInputRl.setOnKeyListener(this);
        newKeyboardSystemInputRl.setOnKeyListener(this);

        //上次是否选择了系统输入法
        boolean isSystemInputMethod = SpUtil.getBoolean(SpUtil.SpKey.IS_INPUT_METHOD, false);
        // When the saved flag is true, a click on the system input row is replayed half a second
        // later. That runs onClick, which enables the edit box and shows the soft input.
        if (isSystemInputMethod) {
            postDelayed(() -> newKeyboardSystemInputRl.performClick(), 500);
        }

        //6x6按键布局
        for (int j = 0; j < 6; j++) {
            LinearLayout ll = new LinearLayout(getContext());
            ll.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            for (int i = 0; i < 6; i++) {
                TextView textView = new TextView(getContext());
                textView.setFocusable(true);
                textView.setGravity(Gravity.CENTER);
                // Column 5 is the last key of a row. For example, Right on "F" (row 0, column 5)
                // calls requestInitialFocus and stores "F" in lastFocusedView.
                if (5 == i) {
                    //每行的第6个在右侧
                    textView.setOnKeyListener(this);
                    textView.setTag("right_row_tag");
                }
                textView.setTextColor(ResourceUtil.getColorSafe(2131034386));
                ScreenScaler.setScaledTextSize(textView, 38.0F);
                textView.setText(keyChars[j][i]);
                // A focused key gets an orange gradient and zooms in; losing focus clears the
                // background and zooms back out. onFocusChange gives the button rows the same
                // look.
                textView.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        BackgroundUtil.setBackground(textView, DrawableFactory.createGradientDrawable(0.0F, GradientDrawable.Orientation.LEFT_RIGHT,
                                0xFFF19F02, 0xFFFE7A00));
                        ViewAnimations.zoomInDefault(textView);
                    } else {
                        BackgroundUtil.setBackground(textView, null);
                        ViewAnimations.zoomOutDefault(textView);
                    }
                });
                // The top-left key "A" takes the initial focus as soon as it is created.
                if (j == 0 && i == 0)
                    textView.requestFocus();
                // Each click appends the key's own label through appendChar, so the 15-character
                // limit applies to grid input.
                textView.setOnClickListener(v -> appendChar(((TextView) v).getText().toString()));
                ll.addView(textView);
                // Runs after addView, so the key already carries the default LinearLayout params
                // that the row assigned it.
                ScreenScaler.setScaledLayout(textView, 68, 68, 7, 9, 7, 9);
            }
            newKeyboardLlKeys.addView(ll);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every change ends here, whether it comes from grid keys, clear, delete or the system soft
     * input, and the full current text is sent to the activity. With any other host context the
     * change is not reported.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //数据改变
        if (getContext() instanceof NewSearchActivity) {
            ((NewSearchActivity) getContext()).onKeywordChanged(s.toString());
        }
    }

    /**
     * True when none of the clear, delete, key input and system input rows holds focus, even if a
     * grid key or the edit box has it. The null checks keep it usable after unbind has set these
     * fields to null.
     */
    public boolean hasNoRowFocus() {
        //没有焦点
        return (newKeyboardClearRl == null || !newKeyboardClearRl.hasFocus()) && (newKeyboardDeleteRl == null || !newKeyboardDeleteRl.hasFocus())
                && (newKeyboardKeyInputRl == null || !newKeyboardKeyInputRl.hasFocus()) && (newKeyboardSystemInputRl == null ||
                !newKeyboardSystemInputRl.hasFocus());
    }

    /**
     * With empty text the activity is finished; deleteLastChar still runs afterwards but does
     * nothing on empty text. Otherwise one trailing character is removed, e.g. "ABC" becomes "AB".
     * The cast requires the context to be an Activity.
     */
    public void handleBackPress() {
        //输入为空时关闭页面
        if (newKeyboardEdit.length() == 0)
            ((Activity) getContext()).finish();
        deleteLastChar();
    }

    /**
     * Null-checked because unbind can clear the field. restoreFocus falls back to this.
     */
    public void requestDeleteFocus() {
        if (newKeyboardDeleteRl != null)
            newKeyboardDeleteRl.requestFocus();
    }

    /**
     * Focus goes back to the last view Right was pressed on, or to the delete row if Right has
     * never left the keyboard. lastFocusedView is never reset, so it always holds the most recent
     * exit point.
     */
    public void restoreFocus() {
        if (lastFocusedView != null) {
            lastFocusedView.requestFocus();
        } else {
            //没有默认焦点，指向删除
            requestDeleteFocus();
        }
    }

    /**
     * The binding class routes clicks on these five ids here through debounced click listeners.
     */
    @OnClick({R.id.new_keyboard_back_iv, R.id.new_keyboard_clear_rl, R.id.new_keyboard_delete_rl, R.id.new_keyboard_key_input_rl,
            R.id.new_keyboard_system_input_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_keyboard_back_iv:
                //返回
                ((Activity) getContext()).finish();
                break;
            case R.id.new_keyboard_clear_rl:
                //清除
                newKeyboardEdit.setText("");
                break;
            case R.id.new_keyboard_delete_rl:
                //删除
                deleteLastChar();
                break;
            case R.id.new_keyboard_key_input_rl:
                //键盘选择
                newKeyboardSystemInputCheck.setVisibility(GONE);
                newKeyboardKeyInputCheck.setVisibility(VISIBLE);
                // Grid mode disables the edit box and makes it unfocusable, so the grid is the
                // only input and Up from clear or delete stays put. The saved flag becomes false.
                newKeyboardEdit.setEnabled(false);
                newKeyboardEdit.setFocusable(false);
                newKeyboardEdit.setFocusableInTouchMode(false);
                SpUtil.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD, false);
                StatsTracker.getInstance().trackEvent("click_search_pinyin");
                break;
            case R.id.new_keyboard_system_input_rl:
                //系统输入法选择
                newKeyboardKeyInputCheck.setVisibility(GONE);
                newKeyboardSystemInputCheck.setVisibility(VISIBLE);
                // These three calls must come before requestFocus: requestFocus on a view that is
                // not focusable returns false, and showSoftInput then targets the focused edit
                // box.
                newKeyboardEdit.setEnabled(true);
                newKeyboardEdit.setFocusable(true);
                newKeyboardEdit.setFocusableInTouchMode(true);
                newKeyboardEdit.requestFocus();
                inputMethodManager.showSoftInput(newKeyboardEdit, 0);
                // Saving true here is what makes initView replay this click on the next start.
                SpUtil.putBoolean(SpUtil.SpKey.IS_INPUT_METHOD, true);
                StatsTracker.getInstance().trackEvent("click_search_xitongshuru");
                break;
            default:
                break;
        }
    }

    /**
     * Each focused row gets the same orange gradient as the grid keys. When unfocused, clear and
     * delete fall back to one color resource and the two mode rows to another. The mode rows also
     * switch their label between white and the grid key text color.
     */
    @OnFocusChange({R.id.new_keyboard_clear_rl, R.id.new_keyboard_delete_rl, R.id.new_keyboard_key_input_rl,
            R.id.new_keyboard_system_input_rl})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.new_keyboard_clear_rl:
                if (hasFocus) {
                    BackgroundUtil.setBackground(newKeyboardClearRl, DrawableFactory.createGradientDrawable(0.0F,
                            GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02, 0xFFFE7A00));
                } else {
                    BackgroundUtil.setBackgroundColor(newKeyboardClearRl, 2131034379);
                }
                break;
            case R.id.new_keyboard_delete_rl:
                if (hasFocus) {
                    BackgroundUtil.setBackground(newKeyboardDeleteRl, DrawableFactory.createGradientDrawable(0.0F,
                            GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02, 0xFFFE7A00));
                } else {
                    BackgroundUtil.setBackgroundColor(newKeyboardDeleteRl, 2131034379);
                }
                break;
            case R.id.new_keyboard_key_input_rl:
                if (hasFocus) {
                    BackgroundUtil.setBackground(newKeyboardKeyInputRl, DrawableFactory.createGradientDrawable(0.0F,
                            GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02, 0xFFFE7A00));
                    newKeyboardKeyInputTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    BackgroundUtil.setBackgroundColor(newKeyboardKeyInputRl, 2131034377);
                    newKeyboardKeyInputTv.setTextColor(ResourceUtil.getColorSafe(2131034386));
                }
                break;
            case R.id.new_keyboard_system_input_rl:
                if (hasFocus) {
                    BackgroundUtil.setBackground(newKeyboardSystemInputRl, DrawableFactory.createGradientDrawable(0.0F,
                            GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02, 0xFFFE7A00));
                    newKeyboardSystemInputTv.setTextColor(ResourceUtil.getColorSafe(R.color.white));
                } else {
                    BackgroundUtil.setBackgroundColor(newKeyboardSystemInputRl, 2131034377);
                    newKeyboardSystemInputTv.setTextColor(ResourceUtil.getColorSafe(2131034386));
                }
                break;
        }
        // The zoom runs for every bound view, after its background has been set above.
        if (hasFocus) {
            ViewAnimations.zoomInDefault(v);
        } else {
            ViewAnimations.zoomOutDefault(v);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up returns false. The codes are Android D-pad
        // keys: 19 Up, 20 Down, 21 Left, 22 Right.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //右键往右移
            if (22 == keyCode && "right_row_tag".equals(v.getTag()) && getContext() instanceof NewSearchActivity) {
                //记录离开键盘前的焦点
                lastFocusedView = v;
                //已在最右侧，交给页面处理
                ((NewSearchActivity) getContext()).requestInitialFocus();
                return true;
            }

            // The tag check runs before these per-id branches, so Right on the delete row, the
            // system input row or the edit box leaves the keyboard instead of being handled below.
            int id = v.getId();
            if (id == R.id.new_keyboard_clear_rl) {
                // The clear row is untagged, so Right moves focus explicitly to delete on the same
                // line.
                if (22 == keyCode) {
                    //往右移动
                    newKeyboardDeleteRl.requestFocus();
                    return true;
                }
                if (19 == keyCode) {
                    //向上消耗掉，编辑框可获焦时移到编辑框
                    if (newKeyboardEdit.isFocusable())
                        newKeyboardEdit.requestFocus();
                    return true;
                }
            } else if (id == R.id.new_keyboard_delete_rl) {
                // Left from delete returns to clear; Right from delete is taken earlier by the tag
                // check.
                if (21 == keyCode) {
                    newKeyboardClearRl.requestFocus();
                    return true;
                }
                if (19 == keyCode) {
                    //向上消耗掉，编辑框可获焦时移到编辑框
                    if (newKeyboardEdit.isFocusable())
                        newKeyboardEdit.requestFocus();
                    return true;
                }
            } else if (id == R.id.new_keyboard_key_input_rl || id == R.id.new_keyboard_system_input_rl) {
                // Down is consumed on both mode rows, so focus cannot move below them.
                if (20 == keyCode)
                    return true;
            } else if (id == R.id.new_keyboard_edit) {
                if (21 == keyCode || 19 == keyCode) {
                    //编辑框有焦点时，向左或者向上焦点不变
                    return true;
                }
            }
        }
        // Unhandled keys return false, so the framework's own focus search moves focus.
        return false;
    }

    /**
     * 增加字符到结果，最多15个字符
     */
    public void appendChar(String append) {
        // Length is checked before appending. At 14 characters one more key is accepted, making
        // 15; from then on presses are ignored.
        if (newKeyboardEdit.length() < 15) {
            newKeyboardEdit.append(append);
        }
    }

    /**
     * 删除最后一个字符
     */
    public final void deleteLastChar() {
        // Rebuilds the text without its last character and sets it back, which fires
        // afterTextChanged once with the shorter text. Empty text is left untouched and no change
        // is reported.
        StringBuilder sb = new StringBuilder(newKeyboardEdit.getText().toString());
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            newKeyboardEdit.setText(sb.toString());
            // After setText, the cursor is placed back at the end of the remaining text.
            Editable editable = newKeyboardEdit.getText();
            Selection.setSelection(editable, editable.length());
        }
    }
}
