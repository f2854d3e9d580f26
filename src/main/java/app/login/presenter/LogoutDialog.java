/*
 * Shows a fixed-size logout prompt whose layout is scaled from design units once onCreate has set
 * the content view. Clicking the action image reports a scan choice to the QrCodeListener, chosen
 * by current network connectivity. Clicking the logout button shows a toast, clears the message
 * text and notifies the LogoutListener. updateState with isQuit true reveals the logout button,
 * hides the action image and loads the avatar. The dialog registers itself as its own dismiss
 * listener, so every dismissal also notifies the LogoutListener.
 */
package app.login.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.autosize.ScaleHelper;
import app.autosize.ScreenScaler;
import net.calnovan.NetworkUtil2;
import app.util.ToastUtils;
import app.util.image.ImageLoader2;

/**
 * 登出dialog
 */

public class LogoutDialog extends Dialog implements
        DialogInterface.OnDismissListener, View.OnClickListener {

    public ImageView avatarImage, actionImage;
    public Button logoutButton;
    public TextView messageText;
    /**
     * Notified both on a logout-button click and on every dismissal, so a logout click followed by
     * closing the dialog reaches it twice.
     */
    public LogoutListener dismissListener;
    /**
     * Must be set before the action image can be clicked, because onClick calls it without a null
     * check.
     */
    public QrCodeListener choiceListener;

    public LogoutDialog(Context context, int theme) {
        super(context, theme);
        setOnDismissListener(this);
    }

    public final void notifyDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismissAction();
        }

    }

    /**
     * Both views are found in initViews, so this only works after the content view is set.
     */
    public final void bindListeners() {

        actionImage.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    public void initViews() {
        messageText = (TextView) findViewById(R.id.general_dialog_qr_code_message);
        logoutButton = (Button) findViewById(R.id.start_scan_quit);
        actionImage = (ImageView) findViewById(R.id.quit_flower);

        TextView titleText = (TextView) findViewById(R.id.general_dialog_qr_code_title);
        ImageView iconImage = (ImageView) findViewById(R.id.star_scan_icon);
        avatarImage = (ImageView) findViewById(R.id.quite_user_icon);


        ScreenScaler.setScaledTextSize(logoutButton, 32f);

        ScaleHelper.setScaledLayout(messageText, -1, -2, 0, 40, 0, 0);

        ScaleHelper.setScaledLayout(logoutButton, 242, 112, 224, 0, 224, 32);

        ScaleHelper.setScaledLayout(avatarImage, 270, 270, 210, 95, 210, 0);

        ScaleHelper.setScaledLayout(iconImage, -1, -2, 48, 34, 48, 0);

        ScaleHelper.setScaledLayout(titleText, 690, -2, 0, 44, 0, 0);

        ScaleHelper.setScaledLayout(actionImage, 354, 74, 169, 0, 169, 51);

        ScreenScaler.setScaledTextSize(titleText, 32.0F);
        ScreenScaler.setScaledTextSize(messageText, 36.0F);
        // The logout button starts hidden; only updateState with isQuit true makes it visible.
        logoutButton.setVisibility(View.INVISIBLE);
        messageText.setGravity(Gravity.CENTER);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quit_flower) {
            // No connection selects onLoggedOutScan; any connection selects onLoggedInScan.
            if (!NetworkUtil2.isNetworkConnected()) {
                choiceListener.onLoggedOutScan();
            } else {
                choiceListener.onLoggedInScan();
            }
        }
        if (v.getId() == R.id.start_scan_quit) {
            ToastUtils.showToastIfNotEmpty("您已退出帐号");
            // With isQuit false, updateState changes no visibility and only sets the message text
            // to empty.
            updateState(false, "", "", "");
            notifyDismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quite_start_dialog);

        // The first child of the content frame is the inflated layout root, which is resized here
        // to the 690 by 762 design size.
        View actionView = ((ViewGroup) findViewById(android.R.id.content))
                .getChildAt(0);
        ScreenScaler.setLayoutSize(actionView, 690, 762);

        initViews();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
            notifyDismiss();
        }
    }

    /**
     * Uses views found in initViews, so it must run after onCreate. For example, updateState(true,
     * h, url, msg) shows the button, hides the action image, loads url into the avatar with a
     * placeholder drawable and sets msg as the message.
     */
    public final void updateState(boolean isQuit, String hintMessage, String userAvatarUrl, String displayMessage) {
        if (isQuit) {
            logoutButton.setVisibility(View.VISIBLE);
            actionImage.setVisibility(View.INVISIBLE);

            ImageLoader2.getInstance().load(userAvatarUrl, avatarImage, R.drawable.un_recommen_pic_icon);
        }
        messageText.setText(displayMessage);
    }

    public void setChoiceListener(LogoutDialog.QrCodeListener listener) {
        this.choiceListener = listener;
    }

    public void setDismissListener(LogoutDialog.LogoutListener listener) {
        this.dismissListener = listener;
    }

    public interface QrCodeListener {
        void onLoggedOutScan();

        void onLoggedInScan();
    }

    public interface LogoutListener {
        void onDismissAction();
    }
}
