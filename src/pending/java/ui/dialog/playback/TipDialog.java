/*
 * Shows a full-screen tip with a title, message, formatted countdown and one or two buttons,
 * configured by an integer dialog type. Title, message and countdown are read only in onCreate, so
 * the setters must be called before the dialog is first shown. Each button click or Back press
 * closes the dialog first. It then forwards to TipListener, choosing the callback from the button
 * and the type.
 */
package ui.dialog.playback;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.dalsaria.gonzalez.view.GonTextView;

import app.R;
import app.util.DateUtils;
import app.util.ResourceUtil;

public class TipDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener {
    // Dialog type (1, 2 or 3): selects the buttons shown and the callbacks fired
    public final int dialogType;
    public final TipListener listener;

    public String message;
    public String title;

    /**
     * Milliseconds shown once, through DateUtils.formatDuration, when onCreate runs; later changes
     * are not displayed.
     */
    public long countdownMillis;

    public TipDialog(Context context, int dialogType, TipListener listener) {
        super(context, R.style.dialog);
        this.dialogType = dialogType;
        this.listener = listener;

    }

    public void setMessageText(String message) {
        this.message = message;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens before the callback, and it happens even without a listener.
        dismiss();
        if (listener != null) {
            switch (v.getId()) {
                // Confirm maps type 1 to onConfirm(1), type 2 to onRestartClick and type 3 to
                // onCancelClick.
                case R.id.dialog_tip_btn_confirm:
                    switch (dialogType) {
                        case 1:
                            listener.onConfirm(dialogType);
                            break;
                        case 2:
                            listener.onRestartClick();
                            break;
                        case 3:
                            listener.onCancelClick();
                            break;
                    }
                    break;
                // Resume maps type 2 to onRetryClick and type 3 to onConfirm(3); type 1 hides this
                // button.
                case R.id.dialog_tip_btn_resume:
                    switch (dialogType) {
                        case 2:
                            listener.onRetryClick();
                            break;
                        case 3:
                            listener.onConfirm(dialogType);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        Window window = getWindow();
        if (null != window) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            window.setLayout(-1, -1);
        }

        GonTextView tvTitle = (GonTextView) findViewById(R.id.dialog_tip_tv_title);
        tvTitle.setText(title);
        GonTextView tvMessage = (GonTextView) findViewById(R.id.dialog_tip_message);
        tvMessage.setText(message);
        GonTextView countdown = (GonTextView) findViewById(R.id.dialog_tip_tv_countdown);
        // Only the confirm button is wired for every type; the resume button gets its listeners
        // just for types 2 and 3.
        GonTextView cancel = (GonTextView) findViewById(R.id.dialog_tip_btn_confirm);
        cancel.setOnFocusChangeListener(this);
        cancel.setOnClickListener(this);
        GonTextView resume = (GonTextView) findViewById(R.id.dialog_tip_btn_resume);

        // Any type other than 1, 2 or 3 leaves the countdown text and the resume button as the
        // layout defines them.
        switch (dialogType) {
            case 2:
                countdown.setText(DateUtils.instance.formatDuration(countdownMillis));
                resume.setVisibility(View.VISIBLE);

                resume.setOnFocusChangeListener(this);
                resume.setOnClickListener(this);
                // Type 2 relabels resume and keeps confirm's layout text; type 1 relabels confirm
                // instead.
                resume.setText("重新开始");
                break;
            case 1:
                countdown.setText(DateUtils.instance.formatDuration(countdownMillis));
                resume.setVisibility(View.GONE);
                cancel.setText("确定");
                break;
            case 3:
                countdown.setText(DateUtils.instance.formatDuration(countdownMillis));

                resume.setVisibility(View.VISIBLE);
                resume.setOnFocusChangeListener(this);
                resume.setOnClickListener(this);
                break;
        }


    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only GonTextViews are recoloured: accent_bold while focused, white otherwise.
        if (v instanceof GonTextView) {
            ((GonTextView) v).setTextColor(ResourceUtil.getColorSafe(hasFocus ? R.color.accent_bold : R.color.white));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Action 0 is ACTION_DOWN. Back is handled here only when a listener exists; otherwise it
        // falls through to the default Dialog handling with no callback.
        if (event.getAction() == 0 && keyCode == KeyEvent.KEYCODE_BACK && listener != null) {
            dismiss();
            // Back maps type 1 to onConfirm(1), type 2 to onRestartBack and type 3 to
            // onCancelBack; any other type only dismisses.
            if (dialogType == 1) {
                if (listener != null) {
                    listener.onConfirm(dialogType);
                }
            } else if (dialogType == 2) {
                listener.onRestartBack();
            } else if (dialogType == 3) {
                listener.onCancelBack();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void resetCountdown(long countdownMillis) {
    }

    public void setCountdown(long countdownMillis) {
        this.countdownMillis = countdownMillis;
    }

    /**
     * Callbacks are chosen per type. A type 1 dialog only ever calls onConfirm, while types 2 and
     * 3 use separate callbacks for button clicks and for Back.
     */
    public interface TipListener {

        void onConfirm(int dialogType);

        void onCancelClick();

        void onRetryClick();

        void onCancelBack();

        void onRestartClick();

        void onRestartBack();
    }
}
