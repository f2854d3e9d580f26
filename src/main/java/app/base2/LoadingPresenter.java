/*
 * Shows a loading dialog and toasts for a host built on a context; the dialog is created on first
 * use and reused afterwards.
 */
package app.base2;

import android.content.Context;

import app.mvp.view.DefaultPlayerHost;
import app.ui.loading.LoadingDialog;
import app.util.ToastUtils;

public class LoadingPresenter extends DefaultPlayerHost {

    public LoadingDialog loadingDialog;

    public LoadingPresenter(Context context) {
        super(context);
    }

    public void showLoading(String message) {
        // Without a live context, nothing is shown and no dialog is created.
        if (contextRef == null || contextRef.get() == null) return;
        if (loadingDialog == null) {
            // style resource for the dialog
            loadingDialog = new LoadingDialog(contextRef.get(), 2131755213);
        }

        loadingDialog.showLoading();
    }

    public void showToast(int msgResId) {
        ToastUtils.showToastRes(msgResId);
    }

    @Override
    public void hideHostLoading() {
        // Does nothing when showLoading has never created the dialog.
        if (loadingDialog != null) {
            loadingDialog.hideLoading();
        }
    }

    @Override
    public void showHostToast(String tag) {
        ToastUtils.showToastIfNotEmpty(tag);
    }

    @Override
    public void showHostLoading(String name) {
        showLoading(name);
    }


}
