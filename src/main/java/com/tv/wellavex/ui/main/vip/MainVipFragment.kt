/*
 * Shows the VIP recommendation page as a vertical grid fed by a presenter. onCreate injects
 * dependencies, attaches the fragment as the presenter's view and requests data before any view
 * exists. The top and extra results arrive separately, and each is stored in the shared pageData
 * and pushed to the adapter. Because the adapter is built from pageData in onViewCreated, rows
 * that arrive before the view exists still appear. A failed request swaps the grid for an error
 * view whose retry reloads everything, and the back and up keys hand focus back up through
 * TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.vip

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.R
import com.tv.wellavex.common.dialog.error.ErrorView
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent
import com.tv.wellavex.ui.main.base.BaseFragment
import com.tv.wellavex.ui.main.common.model.MainPageCommonData
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import com.tv.wellavex.ui.main.vip.adapter.MainVipAdapter

import kotlinx.android.synthetic.main.fragment_main_home.*

import app.util.ResourceUtil
import app.zip.collection.CollectionUtils
import app.autosize.ScreenScaler
import app.main.presenter.MainContract
import unnamed.MainVipPresenter
import app.common.base.rx.action.ActionCallback
import app.event.EventBus as RxBus

class MainVipFragment : BaseFragment(), ErrorView.ButtonUpListener, BaseGridView.OnKeyInterceptListener, MainContract.View {

    override fun createGridView(): VerticalGridView {
        return fragment_main_home_dataRv
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: vipPresenter is lateinit, so touching it before this line
        // throws UninitializedPropertyAccessException.
        buildRequest().inject(this)
        vipPresenter.attachView(this)
        // This runs before onCreateView, so the adapter is still null here; results that land
        // early only fill pageData.
        reloadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_main_home, container, false)
        ScreenScaler.scaleViewTree(view as ViewGroup)
        return view
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built from pageData rather than an empty model, so rows already loaded are bound right
        // away.
        adapter = MainVipAdapter(25.toString(), pageData)
        fragment_main_home_dataRv.adapter = adapter
        fragment_main_home_dataRv.setOnKeyInterceptListener(this)
    }

    private val navId = "vip"

    lateinit var vipPresenter: MainVipPresenter

    private var adapter: MainVipAdapter? = null

    private var pageData: MainPageCommonData = MainPageCommonData()

    /**
     * Called on first creation and again from the error view's retry callback; clearing first
     * stops stale rows from surviving a reload.
     */
    fun reloadData() {
        //请求新首推数据前，先清除页面数据
        pageData.clear()
        //请求vip推荐页头部vip最新首推app数据
        vipPresenter.loadNewTopData()
        //请求其他额外推荐数据
        vipPresenter.loadExtraData()
    }

    fun getNavId(): String {
        return navId
    }

    override fun showHomeTopData(homeTopData: List<HomeAppRowVM>) {
        // An empty or missing result is ignored, so the grid keeps its current rows and
        // visibility.
        if (!CollectionUtils.isEmpty(homeTopData)) {
            fragment_main_home_dataRv?.visibility = View.VISIBLE
            pageData.homeNewTopData = homeTopData
            adapter?.refreshNewTopData(pageData)
        }
    }

    override fun showHomeExtraData(homeExtraData: List<HomeAppRowVM>) {
        if (!CollectionUtils.isEmpty(homeExtraData)) {
            fragment_main_home_dataRv?.visibility = View.VISIBLE
            pageData.homeExtraData = homeExtraData
            adapter?.refreshExtraData(pageData)
        }
    }

    override fun showRequestError(compatException: RxCompatException) {
        val isNetworkError: Boolean =
                compatException.isNetWorkError()
        showErrorView(isNetworkError)
    }

    /**
     * The grid is hidden with INVISIBLE, which keeps its layout space, and the error view takes
     * over; pressing its button reloads both data sets.
     */
    fun showErrorView(isNetworkError: Boolean) {
        showErrorView(view as ViewGroup?, isNetworkError, object : ActionCallback {
            override fun call() {
                reloadData()
            }
        })
        // errorView is set by the showErrorView call above, so the listener has to be attached
        // after it.
        errorView.setErrorBtnUpListener(this)
        fragment_main_home_dataRv?.visibility = View.INVISIBLE
    }

    override fun onButtonUp() {
        RxBus.getDefault().post(TopRecommendKeyUpEvent())
    }

    override fun onLeavePage() {
        // The error view gets focus whenever it exists, even if the grid has since become visible
        // again.
        if (errorView != null) errorView?.requestFocus()
        else fragment_main_home_dataRv?.requestFocus()
    }

    override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
        // When the cached flag is true, no key is intercepted and the grid handles every key
        // itself.
        if (ResourceUtil.getCachedFlag()!!) return false
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            //返回键返回上一层
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // The selection is reset to the first row before focus leaves, so the page is back
                // at its top the next time it is entered.
                fragment_main_home_dataRv.setSelectedPosition(0)
                RxBus.getDefault().post(TopRecommendKeyUpEvent())
                return true
            }
            //上键退回上层
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                val focusedChild = fragment_main_home_dataRv.focusedChild
                val focusedChildAdapterPosition = fragment_main_home_dataRv.getChildAdapterPosition(focusedChild)
                // Only the first row passes focus upward; on any other row, up falls through to
                // the grid's normal movement.
                if (focusedChildAdapterPosition == 0) {
                    RxBus.getDefault().post(TopRecommendKeyUpEvent())
                    return true
                }
            }
        }
        // Returning false lets the grid process the key as usual.
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
