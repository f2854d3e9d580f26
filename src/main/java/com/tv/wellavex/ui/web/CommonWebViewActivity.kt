/*
 * Hosts a full-screen WebView that loads an H5 page from the "url" intent extra, with common query
 * parameters appended first. The page is built in initWebView, which sets up the WebView, exposes
 * a JsBridge to page scripts and loads the final URL. A login event with type 2 runs initWebView
 * again and sets isNeedClearHistory, so the next finished page load wipes the back history. Back
 * presses step through WebView history before closing, and onDestroy tears down the WebView and
 * unregisters the login listener.
 */
package com.tv.wellavex.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import kotlinx.android.synthetic.main.activity_common_web_view.*
import app.net.ApiRequest
import app.web.bridge.JsBridge
import app.util.ChannelUtils
import app.util.PlayUtils
import app.util.ResourceUtil
import app.install3.DeviceIdUtil
import app.provider.ProviderApplication
import app.config.DeviceInfoUtil
import app.event.EventBus
import app.data.rx.RxTransformers
import java.net.URLEncoder

class CommonWebViewActivity : BaseActivity() {


    companion object {
        /**
         * 普通的打开 H5 页面
         */
        fun start(context: Context, url: String): Context {
            // An empty url starts nothing. Either way the same context is returned to the caller.
            if (url.isEmpty()) return context
            val intent = Intent(context, CommonWebViewActivity::class.java)
            // initWebView reads this "url" extra back.
            intent.putExtra("url", url)
            context.startActivity(intent)
            return context
        }

    }


    override fun hasTitleBar(): Boolean {
        return false
    }


    /**
     * Appends one key=value pair. The value goes through ApiRequest.decrypt, has its spaces
     * removed and is URL-encoded. The separator is "?" for the first pair and "&" once the url
     * holds a "?". So "h/p" becomes "h/p?isencrypt=…", and the next pair adds "&isTouchMode=…".
     */
    private fun appendParam(url: String, key: String, value: String): String {
        val sb = StringBuilder(url)
        sb.append(if (url.contains("?")) "&" else "?").append(key).append("=").append(URLEncoder.encode(ApiRequest.decrypt(value).replace(" ".toRegex(), "")))
        sb.append("&")
        // Drops the "&" added on the line above, so the result never ends with a separator.
        return sb.deleteCharAt(sb.length - 1).toString()
    }


    /**
     * The isencrypt, isTouchMode and version pairs are always added, in that order. Each
     * appendParam call wraps the previous result.
     */
    private fun appendCommonParams(url: String): String {
        var newUrl = appendParam(
            appendParam(appendParam(url, "isencrypt", "1"), "isTouchMode", ResourceUtil.isInTouchMode().toString()),
            "version",
            3151.toString()
        )
        // Device and user pairs are added only when the application flag appendDeviceParams is
        // set. Their order is time, channel, vname, compact, child, model, brand, device_id,
        // deviceEid, user_id.
        if (TV_application.getInstance().appendDeviceParams) {
            val withTime = appendParam(newUrl, "time", System.currentTimeMillis().toString())
            val withChild = appendParam(
                appendParam(appendParam(appendParam(withTime, "channel", ChannelUtils.getChannelCode()), "vname", "3.15.1"), "compact", ""),
                "child",
                if (PlayUtils.isChildLockOn()) "1" else "0"
            )
            val withModel = appendParam(withChild, "model", DeviceInfoUtil.getSystemModel())
            val withBrand = appendParam(withModel, "brand", DeviceInfoUtil.getDeviceBrand())
            val deviceId = DeviceIdUtil().getDeviceId(TV_application.getInstance())
            val deviceEid = ProviderApplication.getInstance().getDeviceEid()
            val userId = TV_application.getInstance().userId
            newUrl = appendParam(appendParam(appendParam(withBrand, "device_id", deviceId), "deviceEid", deviceEid), "user_id", userId)
        }
        return newUrl
    }


    @SuppressLint("AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewerComponent().inject(this)
        // The layout must be set before initWebView, because commonWebView comes from this layout.
        setContentView(R.layout.activity_common_web_view)
        subscribeLoginEvent()
        initWebView()
    }


    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initWebView() {
        val url = intent.getStringExtra("url")
        val newUrl = if (url!= null && !url.isEmpty()) {

            // 附带通用参数
            appendCommonParams(url)

        } else ""

        val jsBridge = JsBridge(this, commonWebView)
        commonWebView.setBackgroundColor(Color.TRANSPARENT)
        commonWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        with(commonWebView.settings) {
            setRenderPriority(WebSettings.RenderPriority.LOW)
            javaScriptEnabled = true
            domStorageEnabled = true
            savePassword = false
            useWideViewPort = false
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            allowFileAccess = true // 允许 WebView 访问文件
        }
        // Shows the loading indicator when each page starts and dismisses it when the page
        // finishes.
        commonWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoading()
                // After a login reload, the history is cleared once the new page finishes. Back
                // then cannot return to pages loaded before login.
                if (isNeedClearHistory) {
                    commonWebView.clearHistory()
                    isNeedClearHistory = false
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showLoading("")
            }
        }
        // Page scripts reach jsBridge under the name "javaInterface".
        commonWebView.addJavascriptInterface(jsBridge, "javaInterface")

        if (newUrl.isNotEmpty()) {
            commonWebView.loadUrl(newUrl)
        }
    }

    override fun onBackPressed() {
        // Back steps through WebView history first and closes the activity only when there is
        // none.
        if (commonWebView.canGoBack()) {
            commonWebView.goBack()
        } else super.onBackPressed()
    }

    private var loginSubscription: Flowable<LoginEvent>? = null

    /**
     * Set by the login handler and reset in onPageFinished after one history clear.
     */
    private var isNeedClearHistory = false

    /**
     * 监听登录事件，登录成功后重新加载页面
     */
    private fun subscribeLoginEvent() {
        loginSubscription = EventBus.getDefault().register(LoginEvent::class.java)
        // Only login type 2 is acted on. initWebView runs again, which re-applies settings and
        // reloads with freshly built params, including a new time value.
        loginSubscription!!.subscribeOn(RxTransformers.networkScheduler())
            .observeOn(RxTransformers.dbScheduler())
            .subscribe(Consumer<LoginEvent> { loginEvent ->
                if (loginEvent.getLoginType() == 2) {
                    // 登陆成功，刷新当前页面
                    isNeedClearHistory = true
                    initWebView()
                }
            })
    }





    override fun onDestroy() {
        super.onDestroy()
        if (commonWebView != null) {
            // Blanks the page and clears history, then detaches the WebView from its parent before
            // destroying it.
            this.commonWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            this.commonWebView.clearHistory()
            val view = commonWebView.parent as ViewGroup
            view.removeView(commonWebView)
            commonWebView.destroy()
        }
        // Unregisters the same Flowable obtained at register time, then clears the field.
        val subscription = loginSubscription
        if (subscription != null) {
            EventBus.getDefault().unregister(LoginEvent::class.java, subscription)
            loginSubscription = null
        }
    }
}
