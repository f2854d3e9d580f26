/*
 * An about dialog shows a logo loaded from a stored URL and a button that starts an update check,
 * and it can also open a debug menu. onCreate inflates and sizes the layout before initViews wires
 * the listeners, since the views exist only after setContentView. Logo clicks and the MENU key
 * both go to handleMenuPress and share one press-time buffer, so presses from either source count
 * together. The button's click and its centre or enter key both lead to checkUpdate, whose
 * callback cancels the dialog once the result arrives.
 */
package app.mysetting.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dalsaria.update.Update;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;

import app.autosize.ScreenScaler;
import app.debug.menu.DebugMenuDialog;
import app.install3.UpdateChecker;
import app.util.BrandFilter;
import app.util.ChannelUtils;
import app.util.ThreadUtils2;
import app.util.ToastUtils;
import app.util.image.ImageLoader;

public class AboutDialog extends Dialog implements View.OnClickListener, View.OnKeyListener {

    /**
     * Uptime timestamps of the five most recent menu presses, oldest at index 0; handleMenuPress
     * shifts the array left on each press.
     */
    public long[] clickTimes = new long[5];

    /**
     * Created on the first checkUpdate and reused by later checks.
     */
    public UpdateCallbackImpl updateCallback;

    public AboutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);
        ViewGroup contentView = findViewById(android.R.id.content);
        View layout = contentView.getChildAt(0);
        ScreenScaler.setLayoutSize(layout, 890, 835);
        initViews();
    }

    public final void initViews() {

        LinearLayout ll = findViewById(R.id.ll_logo);

        String url_about = SpUtil.getString(SpUtil.SpKey.SP_KEY_ABOUT, "");
        ImageLoader.loadBackground(url_about, ll);

        ll.setOnClickListener(this);

        Button btn = findViewById(R.id.dialog_about_btn_confirm);

        ScreenScaler.setScaledLayout(btn, -2, 66, 0, 0, 0, 20);
        ScreenScaler.setScaledTextSize(btn, 34.0F);

        btn.setOnClickListener(this);
        btn.setOnKeyListener(this);
        btn.requestFocus();

        btn.setVisibility(BrandFilter.isFilteredBrand() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_logo:
                handleMenuPress();
                break;
            case R.id.dialog_about_btn_confirm:
                checkUpdate();
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int _keyCode = event.getKeyCode();
            switch (_keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    checkUpdate();
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        Log.i("AboutDialog", "keyCode--->" + keyCode + ";event--->" + event.getAction());
        // Returns true only when this press opened the debug menu; otherwise the key goes on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (handleMenuPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 1秒内连续触发5次时打开调试菜单
    public boolean handleMenuPress() {
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        //将当前的时间的值复制到行尾(clickTimes.length为5的话，就是数组的[4])
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        // Example: presses at uptime 5000, 5200, 5400, 5600 and 5800 fill the buffer, and 5800 −
        // 5000 = 800 ≤ 1000 opens the menu. A sixth press at 6000 checks 6000 − 5200 and opens it
        // again, because the buffer is not cleared.
        if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {
            String version = "release_3.15.1_3151_" + ChannelUtils.getChannelCode();
            DebugMenuDialog.Companion.show(getContext());
            return true;
        }
        return false;
    }

    public final void checkUpdate() {
        // getOwnerActivity returns null unless the dialog's creator called setOwnerActivity.
        Activity activity = getOwnerActivity();
        if (updateCallback == null) {
            updateCallback = new UpdateCallbackImpl();
        }
        UpdateChecker.startUpdateWithCallback(activity, true, updateCallback);
    }

    public class UpdateCallbackImpl implements Update.UpdateCallback {
        @Override
        public void whetherUpdate(final boolean needUpdate) {
            // The dialog is cancelled whether or not an update is needed; the toast appears only
            // when none is needed.
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    if (!needUpdate) {
                        ToastUtils.showToastIfNotEmpty("您使用的是最新版本");
                    }
                    AboutDialog.this.cancel();
                }
            });
        }

        @Override
        public void onUpdateDialogShow() {
        }

        @Override
        public void onUpdateDialogDismiss() {
        }
    }
}
