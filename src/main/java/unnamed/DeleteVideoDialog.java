package unnamed;

import android.content.Context;

import net.calnovan.NetworkUtil;

import app.ui.dialog.DeleteRecordDialog;

/**
 * The older settings page's "clear" dialog (written from MySetActivity): the build's
 * DeleteRecordDialog, whose delete type is its message type; a clear that fails is told to the
 * listener as a network error without a network, else as a server error.
 */
public class DeleteVideoDialog extends DeleteRecordDialog {

    public interface DeleteVideoListener {
        void onNetError();

        void onServerError();
    }

    public DeleteVideoListener deleteVideoListener;

    public DeleteVideoDialog(Context context) {
        super(context);
    }

    public void setDeleteType(int type) {
        setMessageType(type);
    }

    public void setOnDeleteVideoListener(DeleteVideoListener listener) {
        deleteVideoListener = listener;
    }

    /** The records are cleared (a clear by type reports through onConfirmClick, a delete through onSelectItem). */
    @Override
    public void onSelectItem(String what) {
        dismiss();
    }

    @Override
    public void onConfirmClick() {
        dismiss();
    }

    /** The clear failed. */
    @Override
    public void onCancelClick() {
        dismiss();
        if (deleteVideoListener == null) {
            return;
        }
        if (NetworkUtil.isNetworkAvailable()) {
            deleteVideoListener.onServerError();
        } else {
            deleteVideoListener.onNetError();
        }
    }
}
