package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import app.autosize.ScreenScaler;

/**
 * The tip window (app.base.ui.TipDialog) in a theme of the caller's, centred, cancelable as the
 * caller says and of the given design width.
 */
public class TipDialog extends app.base.ui.TipDialog {

    public TipDialog(Context context, int theme, boolean cancelable, int width) {
        super(context, theme);
        setCancelable(cancelable);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ScreenScaler.scaleWidth(width), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
