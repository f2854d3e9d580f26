/*
 * Shows a QR login dialog placed at a fixed scaled offset from the screen's top-left corner.
 * onCreate runs its steps in a set order: find the views, scale their layout, attach key, focus
 * and click listeners, then configure the WebView. When a page finishes loading, the dialog calls
 * the page's enable function. Page script can call back through JsBridge with HTML whose first img
 * src becomes an absolute address handed to the ActionHandler for download. Confirming posts
 * LoginEvent 1 and dismisses, Back posts LoginEvent 0, and dismissal either notifies the
 * ActionHandler or tears down the WebView.
 */
package app.login.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.ui.login.event.LoginEvent;

import app.R;
import app.autosize.ScaleFacade;
import app.autosize.ScreenScaler;
import app.event.EventBus;
import app.util.ToastUtils;
import app.util.view.BackgroundUtil;
import app.util.system.CacheDirs;
import app.util.system.MiscUtils;

import java.util.List;

public class WeChatLoginDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnFocusChangeListener,
        View.OnClickListener, View.OnKeyListener {
    /**
     * When true, loadImage ignores every request.
     */
    public boolean sourceLoaded;
    public RelativeLayout rootLayout;
    public RelativeLayout contentLayout;
    public Button confirmButton;
    public ImageView bgImage, frameImage, logoImage, qrImage, avatarImage, iconBorder;
    public TextView tipText, hintTopText, hintText, titleText, tipBottomText;
    public ImageView closeButton;
    /**
     * Optional; when set, it receives downloads from loadImage and the exit notice on dismiss, and
     * the WebView teardown is then skipped.
     */
    public ActionHandler actionHandler;
    public WebView webView;
    /**
     * Chooses the tip text in bindViews, so it must be fixed before onCreate; the constructor sets
     * it.
     */
    public boolean isPaidVideo = false;
    /**
     * Window x position in design units, scaled through ScaleFacade in onCreate; changing it after
     * onCreate does not move the window.
     */
    public int xOffset = 615;

    public WeChatLoginDialog(Context context, int theme, boolean isPaidVideo) {
        super(context, theme);
        this.isPaidVideo = isPaidVideo;
        setOnDismissListener(this);
    }

    /**
     * Static entry that JsBridge uses to reach loadImage on the enclosing dialog.
     */
    public static void loadImageFromBridge(WeChatLoginDialog dialog, String imageUrl) {
        dialog.loadImage(imageUrl);
    }

    /**
     * Keys while the close control has focus; only ACTION_DOWN is handled. Down gives focus to
     * the confirm button, and Up from that button restores it through handleButtonKey.
     */
    public final boolean handleCloseKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    dismiss();
                    return true;
                // Up, Left and Right change nothing here apart from returning true.
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    closeButton.setFocusable(false);
                    confirmButton.requestFocus();
                    return true;
            }
        }
        return false;
    }

    /**
     * Both controls get key and focus listeners, but only the confirm button gets a click
     * listener, so the close control reacts to keys alone.
     */
    public final void bindKeyListeners() {

        closeButton.setOnKeyListener(this);
        confirmButton.setOnKeyListener(this);
        confirmButton.setOnFocusChangeListener(this);
        closeButton.setOnFocusChangeListener(this);
        confirmButton.setOnClickListener(this);
    }

    public final void bindViews() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.dialog_login_wechat_root);
        this.contentLayout = (RelativeLayout) findViewById(R.id.dialog_login_wechat_content);
        this.webView = (WebView) findViewById(R.id.dialog_login_wechat_content_webview);
        this.frameImage = (ImageView) findViewById(R.id.dialog_login_wechat_content_frame);
        this.hintTopText = (TextView) findViewById(R.id.dialog_login_wechat_content_hint_top);
        this.qrImage = (ImageView) findViewById(R.id.dialog_login_wechat_content_qr);
        this.avatarImage = (ImageView) findViewById(R.id.dialog_login_wechat_content_avatar);
        this.bgImage = (ImageView) findViewById(R.id.dialog_login_wechat_content_logo_bg);
        this.logoImage = (ImageView) findViewById(R.id.dialog_login_wechat_content_logo);
        this.iconBorder = (ImageView) findViewById(R.id.dialog_login_wechat_content_close_border);
        this.closeButton =
                (ImageView) findViewById(R.id.dialog_login_wechat_content_close);
        this.titleText = (TextView) findViewById(R.id.dialog_login_wechat_content_title);
        this.tipBottomText = (TextView) findViewById(R.id.dialog_login_wechat_content_message);
        this.confirmButton = (Button) findViewById(R.id.dialog_login_wechat_btn);
        this.tipText = (TextView) findViewById(R.id.dialog_login_wechat_content_tip_qr);
        this.hintText = (TextView) findViewById(R.id.dialog_login_wechat_content_tip_wechat);
        // The hint and tip texts are set here in code, so they replace whatever the layout
        // supplies.
        this.hintText.setText("微信扫一扫");
        // A paid video swaps in the prompt to log in before buying.
        if (!this.isPaidVideo) {
            this.tipText.setText("登录后自动备份观看记录");
        } else {
            this.tipText.setText("本片是付费影片,请先登录后购买");
        }
        // Keeps the button from taking focus on touch, so touching it clicks at once.
        this.confirmButton.setFocusableInTouchMode(false);
        this.hintTopText.setGravity(Gravity.CENTER);
        this.tipText.setGravity(Gravity.CENTER);
        this.hintText.setGravity(Gravity.CENTER);
        this.tipText.setTextColor(Color.WHITE);
        this.hintText.setTextColor(Color.WHITE);
        this.bgImage.setVisibility(View.VISIBLE);

    }

    /**
     * 屏幕适应
     */
    public final void layoutViews() {
        // All sizes and margins are in the same 690 by 762 design units as the window, and
        // ScreenScaler converts them for the current screen. The first four views each take the
        // full design size.
        ScreenScaler.setScaledLayout(contentLayout, 690, 762,
                0, 0, 0, 0);

        ScreenScaler.setScaledLayout(rootLayout, 690, 762,
                0, 0, 0, 0);

        ScreenScaler.setScaledLayout(webView, 690, 762,
                0, 0, 0, 0);

        ScreenScaler.setScaledLayout(frameImage, 690, 762,
                0, 0, 0, 0);

        ScreenScaler.setScaledLayout(hintTopText, -1, -2,
                0, 347,
                0, 0);

        ScreenScaler.setScaledLayout(qrImage, 420, 420,
                135, 179,
                135, 0);

        ScreenScaler.setScaledLayout(avatarImage, 690, 762,
                0, 0,
                0, 0);

        ScreenScaler.setScaledLayout(closeButton, 270, 270,
                210, 111,
                210, 0);

        ScreenScaler.setScaledLayout(iconBorder, 345, 345,
                172, 74,
                172, 0);

        ScreenScaler.setScaledLayout(logoImage, -1, -2,
                48, 33,
                48, 0);

        ScreenScaler.setScaledLayout(titleText, -1, -2,
                0, 407,
                0, 0);

        ScreenScaler.setScaledLayout(tipBottomText, -1, -2,
                0, 45,
                0, 0);

        ScreenScaler.setScaledLayout(confirmButton, 242, 112,
                224, 0,
                224, 32);


        ScreenScaler.setScaledLayout(hintText, 690, -2,
                0, 42,
                0, 0);

        ScreenScaler.setScaledLayout(bgImage, 504, 504,
                93, 136,
                93, 0);

        ScreenScaler.setScaledLayout(tipText, 690, -2, 0, 0,
                0, 41);


        ScreenScaler.setScaledTextSize(hintText, 36.0F);
        ScreenScaler.setScaledTextSize(hintTopText, 32.0F);
        ScreenScaler.setScaledTextSize(tipText, 32.0F);
        ScreenScaler.setScaledTextSize(titleText, 36.0F);

        ScreenScaler.setScaledTextSize(confirmButton, 32.0F);
        ScreenScaler.setScaledTextSize(tipBottomText, 32.0F);

    }

    public final void setupWebView() {
        // Colour 0 is fully transparent, so the WebView paints no background of its own.
        this.webView.setBackgroundColor(0);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript exists from API 19; older systems run the same call through a
                // javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript("enable();", null);
                } else {
                    view.loadUrl("javascript:enable();");
                }
            }
        });
        // Page script reaches JsBridge as window.java_obj, so this name must match what the page
        // calls.
        this.webView.addJavascriptInterface(new JsBridge(), "java_obj");
        // The WebView never takes focus, so D-pad focus stays on the close and confirm controls.
        this.webView.setFocusable(false);
        this.webView.setFocusableInTouchMode(false);

        WebSettings s = this.webView.getSettings();
        s.setRenderPriority(WebSettings.RenderPriority.LOW);
        // JavaScript must be enabled for both the enable call and the bridge to work.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(false);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(false);
        s.setSavePassword(false);
        this.webView.setScrollBarStyle(0);
        s.setBuiltInZoomControls(false);
        s.setSupportZoom(false);
        s.setAllowFileAccess(true);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

    }

    /**
     * Shows the signed-out toast and broadcasts LoginEvent 1 on the shared EventBus.
     */
    public final void postLogoutEvent() {
        ToastUtils.showToastIfNotEmpty("您已退出帐号");
        EventBus.getInstance().post(new LoginEvent(1));
    }

    @Override
    public void onBackPressed() {
        EventBus.getInstance().post(new LoginEvent(0));
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == this.confirmButton) {
            confirmLogout();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_login_wechat);
        Window window = getWindow();
        // Window attributes are set only when a window exists. The dialog is pinned to the
        // top-left corner, so x and y act as offsets from that corner.
        if (null != window) {
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            window.setLayout(ScreenScaler.scaleWidth(690), ScreenScaler.scaleHeight(762));

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = ScaleFacade.scaleWidth(this.xOffset);
            attributes.y = ScaleFacade.scaleVertical(159);
            attributes.alpha = 1.0F;
            // A dimAmount of 0.5 darkens what lies behind the dialog by half, provided dimming is
            // enabled for the window.
            attributes.dimAmount = 0.5F;
            window.setAttributes(attributes);
        }

        // Order matters: layoutViews and bindKeyListeners use the fields that bindViews fills, and
        // setupWebView needs webView.
        this.bindViews();
        this.layoutViews();
        this.bindKeyListeners();
        this.setupWebView();
        onEmptyHook();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // With a handler set, the WebView is not torn down here. Without one, the WebView is
        // paused, emptied, destroyed and cleared, so a later dismissal skips this branch.
        if (this.actionHandler != null) {
            this.actionHandler.onExit();
        } else if (dialog != null && this.webView != null) {
            this.webView.onPause();
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == this.confirmButton) {

            BackgroundUtil.setBackgroundRes(this.confirmButton,
                    hasFocus ? R.drawable.dialog_general_button_bg_bold : R.drawable.dialog_general_button_bg_norm);
        }

        // Focus on the close control restyles iconBorder, not closeButton itself.
        if (v == this.closeButton) {
            BackgroundUtil.setBackgroundRes((View) this.iconBorder,
                    hasFocus ? R.drawable.login_wechat_close_bold : R.drawable.login_wechat_close_normal);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (v == this.closeButton) {
            // The handlers' boolean results are not used; onKey always returns false, so Android's
            // default key handling still runs after them.
            handleCloseKey(keyCode, event);
        }

        if (v == this.confirmButton) {
            handleButtonKey(keyCode, event);
        }
        return false;
    }

    /**
     * Reached from a click or from DPAD_CENTER on the confirm button.
     */
    public final void confirmLogout() {
        postLogoutEvent();
        dismiss();
    }

    public final boolean handleButtonKey(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    dismiss();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    this.closeButton.setFocusable(true);
                    this.closeButton.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                // Center on the confirm button logs out just as a click does.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    confirmLogout();
                    return true;
            }
        }
        return false;
    }

    /**
     * 根据所给图片地址取得文件名，并下载图片
     *
     * @param path 图片地址的字符串
     */
    public final void loadImage(String path) {
        // Empty paths and a set sourceLoaded flag skip the request. For example, a path ending in
        // /a/qr.png yields the local name qr.png, the text after the last slash. A path with no
        // slash is used whole.
        if (!TextUtils.isEmpty(path) && !this.sourceLoaded) {
            String fileLocalPath = path.substring(path.lastIndexOf("/") + 1);
            CacheDirs.initCacheDir();
            // Without an ActionHandler nothing is downloaded, though the cache directory is still
            // initialised.
            if (this.actionHandler != null) {
                this.actionHandler.downloadFile(fileLocalPath, path);
            }
        }
    }

    /**
     * Runs as the final onCreate step and has an empty body.
     */
    public final void onEmptyHook() {
    }

    /**
     * getSource is called by page script on the WebView's bridge thread rather than the UI thread,
     * so loadImage and the download start on that thread.
     */
    public class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public void getSource(String html) {
            // Collects every img src value in the HTML; HTML with no images leads to no download.
            List<String> imageUrls = MiscUtils.findAttributeValues(html, "img", "src");
            if (imageUrls.size() > 0) {
                // Only the src value of the first image is used, for example "/a/qr.png".
                String urlString = imageUrls.get(0);
                // The src value is treated as a path on that host.
                final String share_url = "http://open.weixin.qq.com" +
                        urlString;

                loadImageFromBridge(WeChatLoginDialog.this, share_url);
            }
        }
    }
}
