/*
 * Dialog where the user types a code and submits it for redemption. onCreate injects the
 * presenter, inflates the layout and styles the views. The submit click checks the input and calls
 * presenter.redeem. The presenter answers through showMessage for failures or onRedeemResult on
 * success, which shows a toast and closes the dialog. The type value selects the title and the
 * success text, and it is passed to the presenter with the code.
 */
package app.vip.redeem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalsaria.gonzalez.view.GonEditText;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.gonzalez.view.GonView;
import com.tv.wellavex.R;

import app.base.ui.PresenterDialog;
import app.util.DrawableFactory;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.autosize.ScreenScaler;
import app.device.util.StringUtils2;

public class RedeemDialog extends PresenterDialog implements RedeemView {
    /**
     * Only 2 is distinguished: it picks the exchange title and exchange success text, and any
     * other value uses the default texts.
     */
    public int type;
    public GonView panelView;
    public GonEditText inputField;
    public GonTextView submitButton;
    /**
     * Set by the members injector in onCreate; it stays null until then.
     */
    public RedeemPresenter presenter;

    /**
     * Returns a dialog that has not been created yet; chain setType before showing it.
     */
    public static RedeemDialog create(Context context) {
        return new RedeemDialog(context);
    }

    public RedeemDialog(@NonNull Context context) {
        super(context, R.style.FullHeightDialog);
    }

    public final void initViews() {
        //面板
        panelView = (GonView) findViewById(R.id.dialog_redeem_panel);
        panelView.setBackground(DrawableFactory.createRoundRectDrawable(Color.DKGRAY, (float) ResourceUtil.toPx(8)));

        //兑换码兑换按钮
        submitButton = (GonTextView) findViewById(R.id.dialog_redeem_submit_button);
        submitButton.setFocusable(true);
        submitButton.setClickable(true);
        submitButton.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.default_normal_bg_color), (float) ScreenScaler.scaleWidth(8)));

        final TextView title = (GonTextView) findViewById(R.id.dialog_redeem_title);
        // Reads type when initViews runs in onCreate, so setType must be called before the dialog
        // is first shown, or the title keeps the default text.
        if (type == 2) {
            title.setText(R.string.dialog_redeem_exchange_title);
        } else {
            title.setText(R.string.dialog_redeem_title);
        }

        //输入框的处理
        inputField = (GonEditText) findViewById(R.id.dialog_redeem_input_field);
        inputField.setCursorVisible(true);

        // Both change callbacks forward to onInputChanged, which currently has an empty body, so
        // typing has no side effects.
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                onInputChanged(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputChanged(s);
            }

            @Override public void afterTextChanged(Editable s) {}
        });

        // Focus swaps between a left-to-right gradient with white text and the flat default
        // background with the disabled text colour.
        submitButton.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                submitButton.setBackground(DrawableFactory.createGradientDrawable(
                        ScreenScaler.scaleWidth(8),
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[] {ResourceUtil.getColorSafe(R.color.default_gradient_start), ResourceUtil.getColorSafe(R.color.default_gradient_end)}
                ));
                submitButton.setTextColor(ResourceUtil.getColorSafe(R.color.default_text_pure_white_color));
            } else {
                submitButton.setBackground(DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.default_normal_bg_color), (float) ScreenScaler.scaleWidth(8)));
                submitButton.setTextColor(ResourceUtil.getColorSafe(R.color.dialog_operation_text_cannot_click_color));
            }
        });

        //点击按钮的 处理
        submitButton.setOnClickListener(v -> {
            // Empty input shows a hint toast and sends nothing. The emptiness check sees the raw
            // text, while the presenter receives the trimmed text.
            if (StringUtils2.isEmpty(inputField.getText().toString())) {
                ToastUtils.showToast(ResourceUtil.getStringSafe(R.string.vip_paycode_error_hint));
                return;
            }

            presenter.redeem(type, inputField.getText().toString().trim());
        });
    }

    // 输入内容变化时暂不处理
    public final void onInputChanged(CharSequence chars) {
    }

    /**
     * Returns this so it can be chained after create.
     */
    public RedeemDialog setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * On success, shows the text that matches the type and then closes the dialog.
     */
    @Override
    public void onRedeemResult(int type) {
        if (type == 2) {
            ToastUtils.showToast(ResourceUtil.getStringSafe(R.string.dialog_redeem_exchange_success));
        } else {
            ToastUtils.showToast(ResourceUtil.getStringSafe(R.string.dialog_redeem_success));
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run first: presenter is null until inject assigns it (with this dialog
        // as its view).
        createComponent().inject(this);

        // Runs after injection and before initViews, which needs both the presenter and the
        // inflated views.
        setContentView(R.layout.dialog_redeem);

        initViews();
    }
}
