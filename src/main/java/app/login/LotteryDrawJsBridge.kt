/*
 * Exposes goback, jump and keyup to page JavaScript in the lottery draw web view, forwarding each
 * call to the hosting activity or the router.
 */
package app.login

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.router.JumpHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.ui.lotterydraw.webview.LotteryDrawWebViewActivity

internal class LotteryDrawJsBridge(private val context: Context, webView: WebView) {

    /**
     * Both goback and keyup cast the context, so any context other than LotteryDrawWebViewActivity
     * throws ClassCastException.
     */
    @JavascriptInterface
    fun goback() {
        (context as LotteryDrawWebViewActivity).dismissByPresenter()
    }

    @JavascriptInterface
    fun jump(jumpJsonStr: String?) {
        // Null or empty input is ignored; malformed JSON makes Gson throw.
        if (!jumpJsonStr.isNullOrEmpty()) {
            val routerInfo: RouterInfo = Gson().fromJson<RouterInfo>(jumpJsonStr, object : TypeToken<RouterInfo>() {

            }.type)

            JumpHelper.jumpTo(context, routerInfo)
        }
    }

    @JavascriptInterface
    fun keyup() {
        (context as LotteryDrawWebViewActivity).focusDefaultButton();
    }

    companion object
}
