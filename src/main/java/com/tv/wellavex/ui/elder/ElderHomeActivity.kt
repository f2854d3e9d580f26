/*
 * Elder-mode home screen that loads rows page by page. onCreate switches the user mode to 3,
 * finishes every other activity in the stack, injects the presenter and builds the list. It then
 * requests page 1 with throttling, the background and the message list. page, lastId, loading and
 * reachedEnd are shared by two paging triggers: scroll-idle near the end in touch mode, and D-pad
 * selection near the end. The two callbacks showElderRows and showErrorState reset loading.
 * Leaving the screen always goes through onBackPressed, which switches the mode to 1 and opens the
 * main activity.
 */
package com.tv.wellavex.ui.elder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zip.collection.CollectionUtils
import app.base2.ActivityStack
import app.home.rows.empty.EmptyRowsAdapter
import app.elder.di.ElderHomePresenterImpl
import app.elder.di.ElderHomeView
import data.message.MessageListCache
import app.children.mode.ChildrenModeHelper
import app.util.ResourceUtil as ResUtil
import app.util.ToastUtils
import app.autosize.ScreenScaler
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.main.KSMainActivity
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_home_category.*

/**
 * 长辈模式首页
 */
class ElderHomeActivity : BaseActivity(), ElderHomeView {

    companion object {
        /**
         * Returns the same context it was given.
         */
        fun start(context: Context): Context {
            context.startActivity(Intent(context, ElderHomeActivity::class.java))
            return context
        }
    }

    @Inject
    lateinit var presenter: ElderHomePresenterImpl

    private var adapter: EmptyRowsAdapter ? = null

    // True while a page request is in flight, which blocks a second request until a result or an
    // error clears it.
    private var loading = false

    // Set from showElderRows once loaded reaches total; after that no more pages are requested.
    private var reachedEnd = false

    // Id of the last row's model, sent with the next page request together with the incremented
    // page.
    private var lastId: String? = null
    private var page = 1

    private fun loadData() {
        presenter.loadRowsWithThrottle(page, lastId, false)
        presenter.loadCustomBackground()
        // The loaded messages go straight to the title bar.
        MessageListCache.requestMessages {
            titleView.setMessageList(it)
        }
    }

    private fun initRecyclerView() {
        ScreenScaler.applyLayoutSize(commonPageRv)
        commonPageRv.setTopSpace(ScreenScaler.scaleHeight(10))
        commonPageRv.setBottomSpace(ScreenScaler.scaleHeight(50))

        // Empty nav id, since this screen is not reached through a navigation entry.
        adapter = EmptyRowsAdapter("")
        commonPageRv.adapter = adapter
        commonPageRv.setOnChildViewHolderSelectedListener(this)
        commonPageRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Records the direction of the most recent scroll, so loading only triggers after
            // scrolling toward the end.
            private var scrolledDown = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrolledDown = dy > 0
            }

            override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
                super.onScrollStateChanged(view, newState)

                // Outside touch mode, paging is driven by onChildSelected instead.
                if (!ResUtil.isInTouchMode()) {
                    return
                }
                //滚动状态为静止时
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null && view.layoutManager is LinearLayoutManager) {
                    val position = (view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Near-end test: with 10 items, a last visible position of 7 or more triggers
                    // it. Position 0 never does.
                    if (position > 0 && position >= adapter!!.itemCount - 3) {
                        if (scrolledDown && !reachedEnd && !loading) {
                            // getOrNull yields null for an empty list, so nothing loads. The row's
                            // model must be a HomeRowEntity, or the cast throws.
                            CollectionUtils.getOrNull(adapter!!.rows, adapter!!.rows.size - 1)?.let { lastItem ->
                                loading = true
                                page++
                                lastId = (lastItem.model as HomeRowEntity).id
                                presenter.loadRows(page, lastId)
                            }
                        }
                    }
                }
            }
        })

    }

    private fun initEmpty() {}

    // D-pad counterpart of the scroll trigger, using the same near-end rule, with no direction
    // check.
    override fun onChildSelected(view: RecyclerView?, holder: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
        if (reachedEnd || loading) {
            return
        }
        if (position > 0 && adapter?.let { position >= it.itemCount - 3} == true) {
            CollectionUtils.getOrNull(adapter!!.rows, adapter!!.rows.size - 1)?.let { lastItem ->
                loading = true
                page++
                lastId = (lastItem.model as HomeRowEntity).id
                presenter.loadRows(page, lastId)
            }
        }
    }

    override fun onBackPressed() {
        // Restores user mode 1 before returning to the main activity, undoing the switch made in
        // onCreate.
        ChildrenModeHelper.switchUserMode(1)
        KSMainActivity.start(this, null, null)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        ChildrenModeHelper.switchUserMode(3)
        ActivityStack.finishOthers(this)
        createViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        setContentView(2131427665)
        initRecyclerView()
        initEmpty()
        loadData()
    }

    override fun hasTitleBar() = true

    override fun showBackground(background: String) {
        loadBackgroundImage(background)
    }

    override fun showErrorState(isNetworkError: Boolean) {
        val message = "onRequestRecDataError isNetworkError = $isNetworkError + page = $page"
        loading = false
        // A failure on the first page shows a retry that clears rows and reloads page 1. A later
        // failure undoes the page++ from the trigger, so the next trigger asks for the same page
        // again.
        when (page)  {
             1 -> {
                 showError(isNetworkError) {
                     adapter?.clearRows()
                     presenter.loadRows(page, lastId)
                 }
             }
            else -> {
                page--
                ToastUtils.showToast("数据请求失败，请稍后再试！")
            }
        }
    }

    override fun showElderRows(list: List<HomeAppRowVM>, loaded: Int, total: Int) {
        setTitleVisible(true)
        loading = false
        // Example: loaded 20 of total 20 stops paging.
        reachedEnd = loaded >= total
        val rowsCount = adapter?.rows!!.size
        val message = "onRequestMainCustomPageRec $loaded - $total - ${list.size} - $rowsCount"
        adapter?.addRows(list, false)
        // Incremental update starts one row before the old end: with 10 rows and 5 new ones,
        // positions 9..14 are notified, so the previous last row is rebound too.
        if (ResUtil.isInTouchMode() || rowsCount == 0) adapter?.notifyDataSetChanged() else adapter?.notifyItemRangeChanged(rowsCount - 1, list.size + 1)
        if (commonPageRv.findFocus() != null) {
            commonPageRv.requestFocus()
        }
    }

    // Unlike the common page, keys are handled here in touch mode as well.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (commonPageRv.selectedPosition != 0 && commonPageRv.selectedPosition != -1) {
                    commonPageRv.selectedPosition = 0
                    return true
                } else {
                    // Routed through onBackPressed so the mode switch and the main-screen launch
                    // still happen.
                    onBackPressed()
                    return true
                }
            }

            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP &&
                commonPageRv.selectedPosition == 0 ) {
                titleView.focusSearch()
                return true
            }
        }
        return false
    }
}
