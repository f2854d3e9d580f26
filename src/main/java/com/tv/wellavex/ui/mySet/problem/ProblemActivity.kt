/*
 * Shows a two-pane help screen: a list of problems on the left and a WebView on the right that
 * displays the selected problem's page. The presenter is injected and attached in onCreate, then
 * loadProblems fills the list through showProblems. Showing the first item, or a picked one, goes
 * through loadPageUrl. The WebView clients show a loading indicator while the page loads and
 * reveal the view once progress reaches 100. A key listener moves focus from the list to the page
 * with the right key, and back closes the screen only when the list has focus.
 */
package com.tv.wellavex.ui.mySet.problem

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.LinearLayoutManager
import app.mysetting.problem.ProblemPresenterImpl
import app.mysetting.problem.ProblemView
import app.autosize.ScreenScaler
import app.anim.hideView
import app.anim.showView
import com.wellavex.provider.dal.net.http.response.mine.Problem
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.ui.base.BaseActivity
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_problem.*

class ProblemActivity : BaseActivity(), ProblemView, ProblemListAdapter.OnProblemSelectListener {

    @Inject
    lateinit var problemPresenter: ProblemPresenterImpl
    private lateinit var problemListAdapter: ProblemListAdapter

    companion object {
        fun start(context: Context) = with(Intent(context, ProblemActivity::class.java)) {
            context.startActivity(this)
            context
        }
    }

    override fun hasTitleBar() = false
    override fun canShowScreenSaver() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problem)
        // Injection and attachView must run before loadProblems at the end of onCreate, or the
        // presenter would be uninitialised or have no view to report to.
        createViewerComponent().inject(this)
        problemPresenter.attachView(this)
        recyclerView.apply {
            // The adapter is assigned here, before the key listener that reads its itemCount is
            // installed.
            problemListAdapter = ProblemListAdapter().apply {
                setOnProblemSelectListener(this@ProblemActivity)
            }
            ScreenScaler.setLayoutSize(this, 340, ViewGroup.LayoutParams.MATCH_PARENT)
            ScreenScaler.setScaledPadding(this, 0, 40, 0, 0)
            setOnUnhandledKeyListener(FocusKeyListener(this, this@ProblemActivity))
            adapter = problemListAdapter
            setLayoutManager(LinearLayoutManager(this@ProblemActivity))
            requestFocus()
        }
        //初始化浏览器
        webView.apply {
            // A colour of 0 is fully transparent, so the activity background shows until page
            // content paints over it.
            setBackgroundColor(0)
            scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

            settings.apply {
                setRenderPriority(WebSettings.RenderPriority.LOW)
                javaScriptEnabled = true
                domStorageEnabled = true

                useWideViewPort = false
                loadWithOverviewMode = true
                setSavePassword(false)
                setSupportZoom(false)
                builtInZoomControls = false
                allowFileAccess = true
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    hideHostLoading()
                }

                // Loading is shown on every page start and hidden on finish, so each selection
                // brings up the indicator again.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    showLoading("")
                }
            }

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // The WebView is hidden in onProblemSelected and only made visible 500 ms
                    // after progress reaches 100, which keeps the previous page's content off
                    // screen while the new one loads.
                    if (newProgress == 100) {
                        webView.postDelayed({
                            webView.showView()
                            webView.invalidate()
                        }, 500)
                    }
                }
            }
        }
        problemPresenter.loadProblems()
    }

    override fun showProblems(list: List<Problem>) {
        // An empty result changes nothing: the list stays empty and no page is loaded.
        if (list.isNotEmpty()) {
            // The first item is flagged before setData so the adapter can show it as selected,
            // matching the page loaded below.
            list[0].isSelected = true
            problemListAdapter.setData(list)
            webView.postDelayed({
                loadPageUrl(list[0].url)
            }, 100)
        }
    }

    // Hides the page first, so it stays hidden until the progress callback above shows it again.
    override fun onProblemSelected(modelPosition: Int, url: String) {
        webView.hideView()
        loadPageUrl(url)
    }

    private class FocusKeyListener(private val view: DalsariaRecyclerView, private val activity: ProblemActivity) : BaseGridView.OnUnhandledKeyListener {
        override fun onUnhandledKey(event: KeyEvent): Boolean {
            //没有数据
            if (activity.problemListAdapter.itemCount <= 0) return false

            when {
                view.hasFocus() -> //如果焦点在左侧列表上
                    when {
                        // Only a right-key press while the list has focus is consumed, moving
                        // focus to the page; all other keys and key-ups return false and are
                        // handled normally.
                        event.action == KeyEvent.ACTION_DOWN -> when (event.keyCode) {
                            KeyEvent.KEYCODE_DPAD_RIGHT -> { //右
                                activity.webView.requestFocus()
                                return true
                            }
                        }
                    }
            }
            return false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != webView) {
            // The page is replaced with empty HTML and the view is detached from its parent before
            // destroy is called on it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            webView.clearHistory()
            (webView.parent as ViewGroup).removeView(webView)
            webView.destroy()
        }
    }


    private fun loadPageUrl(url: String) {
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        when {
            // Back closes the screen only when the list has focus; from the page it does not close
            // and only rebinds the list items.
            recyclerView.hasFocus() -> super.onBackPressed()
            else -> problemListAdapter.notifyDataSetChanged()
        }
    }
}
