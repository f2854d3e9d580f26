/*
 * Both helpers post their work with runOnUiThread, so they may be called off the main thread, and
 * both do nothing when the activity is null. The two dialogs differ only in the type number passed
 * to AccountDialog and in the page that confirm opens; cancel runs no code.
 */
package app.player2;

import android.app.Activity;
import android.content.Context;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.ui.login.NewLoginActivity;
import com.tv.wellavex.ui.login.event.LoginEvent;
import com.tv.wellavex.ui.mySet.SettingActivity;

import app.account.dialog.AccountDialog;
import app.event.EventBus;
import app.player.iqiyi.IqiyiPlayerManager;

public class PromptDialogs {

    /**
     * Shows an account dialog whose confirm button opens the settings page.
     */
    public static void showSettingsPrompt(Activity activity) {
        if (activity != null) {
            // The dialog is built inside the runnable because views must be created on the UI
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AccountDialog accountDialog = new AccountDialog(activity, 3);
                    accountDialog.setListener(new AccountDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            SettingActivity.Companion.startWithIndex(activity, 5);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    accountDialog.show();
                }
            });
        }
    }

    /**
     * Logs the player out, switches the application user and shows an account dialog
     * whose confirm button opens the login page.
     */
    public static void showLoginPrompt(Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Logout, the user switch and the LoginEvent all happen before the dialog
                    // appears, so the session has already ended whether or not the user confirms.
                    IqiyiPlayerManager.getInstance().logout();
                    TV_application.getInstance().switchUser(-3377459L, null);
                    EventBus.getInstance().post(new LoginEvent(1));
                    AccountDialog accountDialog = new AccountDialog(activity, 4);
                    accountDialog.setListener(new AccountDialog.Listener() {
                        @Override
                        public void onConfirm() {
                            NewLoginActivity.start((Context) activity);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    accountDialog.show();
                }
            });

        }
    }

}
