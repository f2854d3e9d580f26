/*
 * Phone verification panel for a withdrawal. It collects a phone number and a code, shows the
 * withdrawal details, and forwards taps on its get-code and confirm buttons to a
 * PhoneCheckInterface set by the owner. Every constructor runs init once to wire the views. When
 * get-code is tapped with a non-blank phone, the callback fires and the button is locked behind a
 * 60-second CountDownTimer, which is cancelled when the view leaves the window. The only check on
 * input here is for blankness; any further validation is up to the callback's receiver.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.autosize.ScreenScaler;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.util.TextUtil;

public class ZenithAwardPhoneCheckView extends XZenithLinearLayout {
    private XZenithTextView accountTv;
    /**
     * Shared by the click handler and the countdown, which disables the button and rewrites its
     * label.
     */
    XZenithButton getCodeBtn;
    /**
     * Set by startCountdownTask and nulled by cancelCountdownTask. It stays set after a countdown
     * finishes on its own.
     */
    private CountDownTimer countDownTimer;
    private PhoneCheckInterface phoneCheckInterface;

    public ZenithAwardPhoneCheckView(Context context) {
        super(context);
        init();
    }

    public ZenithAwardPhoneCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithAwardPhoneCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the layout is inflated exactly once per instance. The
     * lookups below rely on the ids in that layout.
     */
    private void init() {
        View.inflate(getContext(), R.layout.zenith_view_dialog_award_phone_check, this);
        EditText phoneEditText = (EditText) findViewById(R.id.view_dialog_award_phone_check_phone_etv);
        EditText codeEditText = (EditText) findViewById(R.id.view_dialog_award_phone_check_code_etv);
        ViewCompat.setBackground(phoneEditText, ZenithGlideHelper.generateEditTextStrokeDrawable(ScreenScaler.scale(50)));
        ViewCompat.setBackground(codeEditText, ZenithGlideHelper.generateEditTextStrokeDrawable(ScreenScaler.scale(50)));
        phoneEditText.requestFocus();

        accountTv = (XZenithTextView) findViewById(R.id.view_dialog_award_phone_check_account_tv);
        accountTv.setTypeface(null);

        getCodeBtn = (XZenithButton) findViewById(R.id.view_dialog_award_phone_check_code_btn);

        XZenithButton confirmBtn = (XZenithButton) findViewById(R.id.view_dialog_award_phone_check_confirm_btn);
        ViewCompat.setBackground(confirmBtn, ZenithGlideHelper.generateButtonGradientPurpleDrawable(ScreenScaler.scale(50)));

        // The keyboard is requested 500 ms later rather than right away. If imm is null, nothing
        // is shown.
        phoneEditText.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) phoneEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(phoneEditText, 0);
            }
        }, 500);
        // Enter on key-down with non-empty text moves focus to the get-code button and consumes
        // the event. Any other case returns false so the default handling runs, including a null
        // event from a soft-keyboard action.
        phoneEditText.setOnEditorActionListener((v, actionId, event) -> {
                    if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (!TextUtil.isEmpty(phoneEditText.getText())) {
                            getCodeBtn.requestFocus();
                            return true;
                        }
                    }
                    return false;
                }
        );

        // Same rule for the code field, moving focus on to the confirm button.
        codeEditText.setOnEditorActionListener((v, actionId, event) -> {
                    if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (!TextUtil.isEmpty(codeEditText.getText())) {
                            confirmBtn.requestFocus();
                            return true;
                        }
                    }
                    return false;
                }
        );

        ViewCompat.setBackground(getCodeBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenScaler.scale(50)));
        getCodeBtn.setOnClickListener(view -> {
            String phoneNumStr = phoneEditText.getText().toString();
            if (TextUtil.isBlank(phoneNumStr)) {
                Toast.makeText(getContext(), "请输入有效手机号码", Toast.LENGTH_SHORT).show();
                return;
            }

            // With no listener set, the tap does nothing and no countdown starts.
            if (phoneCheckInterface != null) {
                codeEditText.requestFocus();
                phoneCheckInterface.onClickPhoneCheckGetCodeBtn(phoneNumStr);
                startCountdownTask();
            }
        });

        // The phone is checked before the code, so a blank phone shows only the phone toast even
        // when the code is also blank.
        confirmBtn.setOnClickListener(view -> {
            String phoneNumStr = phoneEditText.getText().toString();
            if (TextUtil.isBlank(phoneNumStr)) {
                Toast.makeText(getContext(), "请输入有效手机号码", Toast.LENGTH_SHORT).show();
                return;
            }

            String codeNumStr = codeEditText.getText().toString();
            if (TextUtil.isBlank(codeNumStr)) {
                Toast.makeText(getContext(), "请输入有效验证码", Toast.LENGTH_SHORT).show();
                return;
            }

            if (phoneCheckInterface != null) {
                phoneCheckInterface.onClickPhoneCheckConfirmBtn(phoneNumStr, codeNumStr);
            }
        });

    }

    /**
     * Disables the button for 60000 ms and relabels it every second. With 42300 ms left the label
     * shows 42, because the integer division truncates. onFinish re-enables the button and sets
     * the retry label.
     */
    private void startCountdownTask() {
        getCodeBtn.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText(String.valueOf(millisUntilFinished / 1000) + "＂");
            }

            @Override
            public void onFinish() {
                getCodeBtn.setClickable(true);
                getCodeBtn.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    /**
     * After the first call clears the field, repeated calls do nothing.
     */
    private void cancelCountdownTask() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stops the timer so its callbacks no longer update the button once the view is detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountdownTask();
    }


    /**
     * Replaces the whole account text with a two-line summary: the price on the first line, then
     * the name and account on the second.
     */
    public void setAccountInfo(String price, String alipayName, String account) {
        accountTv.setText("提现金额：" + price + "\n姓名：" + alipayName + " | 支付宝账号：" + account);
    }


    public void setPhoneCheckInterface(PhoneCheckInterface phoneCheckInterface) {
        this.phoneCheckInterface = phoneCheckInterface;
    }

    public interface PhoneCheckInterface {

        /**
         * get code
         *
         * @param phoneNum 手机号码
         */
        void onClickPhoneCheckGetCodeBtn(String phoneNum);

        /**
         * check code
         *
         * @param phoneNum 手机号码
         * @param code     验证码
         */
        void onClickPhoneCheckConfirmBtn(String phoneNum, String code);
    }
}
