/*
 * Hosts a lottery draw web page under three native buttons (login, record and rule) for TV remote
 * navigation. onCreate injects the presenter, subscribes to login events, reads the current user
 * and calls bindLoginState. bindLoginState styles the buttons for the login state, builds a URL
 * with device and user query parameters, and loads it into a WebView that exposes a javaInterface
 * bridge. The WebViewClient tracks loadError and canGoBack, which decide where focus lands after a
 * load and whether Back goes to the page's goback() script or to the presenter. A login event of
 * type 2 runs the user read and bindLoginState again.
 */
package com.tv.wellavex.ui.lotterydraw.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.focus.ViewAnimations
import app.anim.hideView
import app.anim.showView
import app.net.ApiRequest
import app.login.LoginPresenter
import app.login.LoginView
import app.login.LotteryDrawJsBridge
import app.util.ChannelUtils
import app.util.DrawableFactory
import app.util.PlayUtils
import app.util.ResourceUtil
import app.install3.DeviceIdUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.provider.ProviderApplication
import app.config.DeviceInfoUtil
import app.net.url.UrlHelper
import app.event.EventBus
import app.data.rx.RxTransformers
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.ui.lotterydraw.record.LotteryDrawRecordActivity
import com.tv.wellavex.ui.web.CommonWebViewActivity
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.android.synthetic.main.im_activity_lottery_draw_webview.*

class LotteryDrawWebViewActivity : BaseActivity(), LoginView, View.OnFocusChangeListener, View.OnClickListener {

    @Inject
    lateinit var presenter: LoginPresenter

    private var userInfo: UserInfoEntity? = null
    // Holds the observable returned by EventBus so that onDestroy can pass it back to
    // EventBus.remove.
    private var loginDisposable: Flowable<LoginEvent>? = null
    // Set only by a main-frame load error and cleared at each page start; it is read in
    // onPageFinished.
    private var loadError = false
    // True only after a page finishes without a main-frame error; it decides whether Back goes to
    // the page script or to dismissByPresenter.
    private var canGoBack = false


    @SuppressLint("AddJavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before anything reads presenter, which is lateinit and would throw if
        // read first.
        createViewerComponent().inject(this)
        setContentView(R.layout.im_activity_lottery_draw_webview)

        subscribeLoginEvents()
        loadUserInfo()
        bindLoginState()
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    // Posts presenter.loadUserInfo() to the UI thread; onBackPressed runs this when the page
    // cannot take Back.
    fun dismissByPresenter() {
        runOnUiThread(object : Runnable {
            override fun run() {
                presenter.loadUserInfo()
            }
        })
    }

    private fun loadUserInfo() {
        userInfo = TV_application.getInstance().userInfo
    }

    // Runs from onCreate and again after a type 2 login event, so each call also reapplies the
    // WebView settings, re-adds the javaInterface bridge and reloads the built URL. A logged-in
    // user gets the avatar and a login button with no background that cannot be focused. Otherwise
    // the login button is a focusable rounded button.
    @SuppressLint("AddJavascriptInterface")
    private fun bindLoginState() {
        if (userInfo != null && userInfo!!.isLogin) {
            ImageLoader.loadImage(userInfo!!.headimgurl, webViewLoginPic, 0)
            webViewLoginTv.hideView()
            webViewLoginBt.background = null
            webViewLoginBt.isClickable = false
            webViewLoginBt.isFocusable = false
        } else {
            webViewLoginPic.setImageDrawable(DrawableFactory.createCircleDrawable(this, ResourceUtil.getColorSafe(R.color.white)))
            webViewLoginTv.showView()
            webViewLoginBt.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.lotterydraw_btn_n), ScreenScaler.scaleWidth(34).toFloat())
            webViewLoginBt.isClickable = true
            webViewLoginBt.isFocusable = true
        }
        webViewRecordBt.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.lotterydraw_btn_n), ScreenScaler.scaleWidth(34).toFloat())
        webViewRuleBt.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.lotterydraw_btn_n), ScreenScaler.scaleWidth(34).toFloat())

        webViewLoginBt.setOnFocusChangeListener(this)
        webViewRecordBt.setOnFocusChangeListener(this)
        webViewRuleBt.setOnFocusChangeListener(this)

        webViewLoginBt.setOnClickListener(this)
        webViewRecordBt.setOnClickListener(this)
        webViewRuleBt.setOnClickListener(this)

        // Must come after focusability is set, since focusDefaultButton picks the login button
        // only while it is focusable.
        focusDefaultButton()

        /**WebView start*/
        val url = intent.getStringExtra("url")
        val newUrl: String
        // A null or empty url extra leaves newUrl empty, and the load at the end is then skipped.
        newUrl = if (url.isNullOrEmpty()) {
            ""
        } else {
            buildUrl(url)
        }
        //获取WebView
        val webSetting = lotteryDrawWebView.settings
        lotteryDrawWebView.setBackgroundColor(0)
        lotteryDrawWebView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        //设置优先级
        webSetting.setRenderPriority(WebSettings.RenderPriority.LOW)
        //设置支持js
        webSetting.javaScriptEnabled = true
        webSetting.domStorageEnabled = true
        webSetting.useWideViewPort = false
        webSetting.loadWithOverviewMode = true
        //设置不保存密码
        webSetting.savePassword = false
        //设置不支持随意缩放
        webSetting.setSupportZoom(false)
        //设置不支持缩放
        webSetting.builtInZoomControls = false
        //设置允许可以访问文件
        webSetting.allowFileAccess = true
        //设置支持javascript自动弹出
        webSetting.javaScriptCanOpenWindowsAutomatically = true
        //设置监听
        lotteryDrawWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Pairs with showLoading in onPageStarted. After an error, focus returns to a
                // native button; after a successful load, focus moves into the WebView.
                dismissLoading()
                if (loadError) {
                    canGoBack = false
                    focusDefaultButton()
                } else {
                    canGoBack = true
                    lotteryDrawWebView.requestFocus()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                loadError = false
                canGoBack = false
                showLoading("")
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures count. A failed image or script inside the page still
                // ends in a normal onPageFinished that moves focus into the page.
                if (request?.isForMainFrame == true) {
                    loadError = true
                }
            }
        }

        // The bridge receives this activity and the WebView, and page scripts reach it under the
        // name javaInterface.
        lotteryDrawWebView.addJavascriptInterface(LotteryDrawJsBridge(this, lotteryDrawWebView), "javaInterface")
        if (newUrl.length > 0) {
            lotteryDrawWebView.loadUrl(newUrl)
        }

        /**WebView end*/
    }

    // Appends twelve query parameters in a fixed order, each passed through appendQuery. child is
    // "1" when the child lock is on, and time, the current epoch milliseconds, comes last.
    private fun buildUrl(urlStr: String): String {
        //获取渠道号
        val channel = ChannelUtils.getChannelCode()
        val versionName = "3.15.1"
        val versionCode = 3151.toString() + ""
        val compact = ""
        val childMode = if (PlayUtils.isChildLockOn()) "1" else "0"
        val model = DeviceInfoUtil.getSystemModel()
        val brand = DeviceInfoUtil.getDeviceBrand()
        val oldDeviceId = DeviceIdUtil().getDeviceId(TV_application.getInstance())
        val deviceEid = ProviderApplication.getInstance().deviceEid
        val userId = TV_application.getInstance().userId

        var url = appendQuery(urlStr.toString(), "isencrypt", "1")
        url = appendQuery(url, "channel", channel)
        url = appendQuery(url, "vname", versionName)
        url = appendQuery(url, "version", versionCode)
        url = appendQuery(url, "compact", compact)
        url = appendQuery(url, "child", childMode)
        url = appendQuery(url, "model", model)
        url = appendQuery(url, "brand", brand)
        url = appendQuery(url, "device_id", oldDeviceId)
        url = appendQuery(url, "deviceEid", deviceEid)
        url = appendQuery(url, "user_id", userId)
        url = appendQuery(url, "time", System.currentTimeMillis().toString())
        return url
    }

    private fun appendQuery(url: String, key: String, value: String): String {
        var value = value

        value = ApiRequest.decrypt(value)

        // 去掉所有空格
        value = Regex(" ").replace(value, "")


        val connector = if (url.contains("?")) "&" else "?"

        val sb = StringBuilder()
                .append(url)
                .append(connector)
                .append(key).append("=")
                .append(URLEncoder.encode(value))
                .append("&")
        return sb.deleteCharAt(sb.length - 1).toString()
    }

    // Subscribes on the network scheduler and observes on the db scheduler, so the type 2 branch
    // must switch to the UI thread before it touches views. Other login types are ignored, and
    // errors are only printed.
    private fun subscribeLoginEvents() {
        loginDisposable = EventBus.getInstance()
                .observe(LoginEvent::class.java)
        loginDisposable!!
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext(Consumer<LoginEvent> { loginEvent ->
                    if (loginEvent.loginType == 2) {
                        runOnUiThread {
                            loadUserInfo()
                            bindLoginState()
                        }
                    }
                })
                .subscribe(Consumer<LoginEvent> { }, Consumer<Throwable> { it.printStackTrace() })
    }

    // Calls the base onBackPressed directly and skips this class's override, so the default Back
    // action runs even when the page could go back.
    override fun refreshLoginState() {
        super.onBackPressed()
    }

    fun focusDefaultButton() {
        runOnUiThread {
            if (webViewLoginBt.isFocusable) {
                webViewLoginBt.requestFocus()
            } else {
                webViewRecordBt.requestFocus()
            }
        }
    }

    // A DPAD_DOWN press while any of the three buttons has focus moves focus into the WebView and
    // calls the page's keydown() script. The event is consumed, so the default focus search does
    // not also run.
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null
                && event.action == KeyEvent.ACTION_DOWN
                && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                && (
                webViewLoginBt.hasFocus()
                        || webViewRecordBt.hasFocus()
                        || webViewRuleBt.hasFocus())
        ) {
            lotteryDrawWebView.requestFocus()
            lotteryDrawWebView.loadUrl("javascript:keydown()")
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    // Back goes to the page's goback() script only after a successful load; while loading or after
    // an error, it goes to dismissByPresenter.
    override fun onBackPressed() {
        if (canGoBack) {
            lotteryDrawWebView.loadUrl("javascript:goback()")
        } else {
            dismissByPresenter()
        }
    }

    override fun onClick(v: View?) {
        if (v == webViewLoginBt) {
            NewLoginActivity.start(this)
        } else if (v == webViewRecordBt) {
            LotteryDrawRecordActivity.start(this)
        } else if (v == webViewRuleBt) {
            CommonWebViewActivity.start(this, "http://${UrlHelper.getStageHost()}/v4/luckdraw/rule")
        }
    }

    // On focus, the button gets a left-to-right gradient with the same corner radius and zooms in;
    // losing focus restores the normal rounded color and zooms out.
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            v?.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(34), GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            ViewAnimations.zoomInDefault(v)
        } else {
            v?.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.lotterydraw_btn_n), ScreenScaler.scaleWidth(34).toFloat())
            ViewAnimations.zoomOutDefault(v)

        }
    }

    // Removes the login observable from EventBus before the WebView is paused, emptied and
    // destroyed.
    override fun onDestroy() {
        super.onDestroy()
        loginDisposable?.let {
            EventBus.getInstance().remove(LoginEvent::class.java, it)
        }

        //释放WebView
        val webView: WebView? = lotteryDrawWebView
        if (webView != null) {
            webView.onPause()
            webView.removeAllViews()
            webView.destroy()
        }
    }

    companion object
}
