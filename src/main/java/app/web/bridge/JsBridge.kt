/*
 * Exposes methods to page JavaScript that close the page, step back, or route a jump described in
 * JSON. JavaScript interface calls arrive off the UI thread, so activity calls are posted with
 * runOnUiThread. The close and back calls act only when the context is a CommonWebViewActivity.
 */
package app.web.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.router.JumpHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.ui.web.CommonWebViewActivity

/**
 * WebView 与 js 的交互
 */

class JsBridge(val mContext: Context, mWebView: WebView) {

    @JavascriptInterface
    fun finish() {
        // Any other context type makes this call a no-op.
        if (mContext is CommonWebViewActivity) {
            mContext.runOnUiThread(Runnable {
                mContext.finish()
            })
        }
    }

    @JavascriptInterface
    fun onBackPressed() {
        if (mContext is CommonWebViewActivity) {
            mContext.runOnUiThread(Runnable {
                mContext.onBackPressed()
            })
        }
    }

    @JavascriptInterface
    fun jump(jumpJsonStr: String?) {
        jumpJsonStr?.let{
            // Null and empty strings are skipped. Otherwise Gson parses the text into a
            // RouterInfo, which JumpHelper routes from mContext.
            if (it.isNotEmpty()) {
                val gson = Gson()
                val jumpData: RouterInfo = gson.fromJson<RouterInfo>(it, object : TypeToken<RouterInfo>(){}.type)
                JumpHelper.jump(mContext, jumpData)
            }
        }
    }

    companion object Defaults
}
