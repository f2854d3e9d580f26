/*
 * Shows messages through TipDialog and falls back to a short system Toast if that throws; the
 * remaining methods are aliases that route to the same two entry points, all using the application
 * instance.
 */
package app.util;

import android.widget.Toast;

import com.tv.wellavex.TV_application;

import app.base.ui.TipDialog;
import app.device.util.StringUtils2;

public class ToastUtils {

    /**
     * The text is resolved through the application's resources, so an unknown id throws before any
     * message is shown.
     */
    public static void showToastRes(int resId){
        showToast(TV_application.getInstance().getResources().getText(resId).toString());
    }
    public static void showToastIfNotEmpty(String message){
        if (!StringUtils2.isEmpty(message)){
            showToast(message);
        }
    }
    public static void showToast(final String message) {
        // Any exception from TipDialog is caught here, and the message is shown as a short Toast
        // instead.
        try {
            TipDialog.getInstance(TV_application.getInstance()).showMessage(message);
        }catch (Exception e){
            Toast.makeText(TV_application.getInstance(),message,Toast.LENGTH_SHORT).show();
        }
    }
    public static void skipToast(String message){

    }

    // The same messages under the names part of the app calls.

    public static void show(String message) {
        showToast(message);
    }

    public static void show(int resId) {
        showToastRes(resId);
    }

    public static void showText(String message) {
        showToast(message);
    }

    /**
     * Goes through showToast like the other aliases, so no longer duration is applied.
     */
    public static void showLong(String message) {
        showToast(message);
    }

    public static void showRes(int resId) {
        showToastRes(resId);
    }
}
