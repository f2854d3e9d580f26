/*
 * Shows the children-mode home screen as a paged list of rows and handles leaving children mode.
 * On creation it switches the user mode, may suggest setting a password, injects the presenter,
 * builds the list and asks for page 1. The presenter reports back through showRows and
 * showErrorState. Both scrolling (touch mode) and selection changes (D-pad mode) ask for the next
 * page once the end of the list is within three rows. The fields page, lastId, isLoading and
 * isLastPage carry the paging state between those callbacks. A language event resets paging and
 * reloads from page 1.
 */
package com.tv.wellavex.ui.children.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.children.dialog.ChildrenCommonDialog
import com.tv.wellavex.ui.children.event.ChildrenLanguageEvent
import com.tv.wellavex.ui.main.KSMainActivity
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.android.synthetic.main.common_page_activity.*
import app.base2.ActivityStack
import app.child.home.HomeRowPresenter
import app.child.home.HomeRowView
import app.quatafen.ChildTimeLimit
import app.children.mode.ChildrenModeHelper
import app.children.password.dialog.PasswordDialog
import app.home.rows2.HomeRowAdapter
import app.home.rows.empty.EmptyRowsAdapter
import app.util.ResourceUtil as ResUtil
import app.util.ToastUtils
import app.autosize.ScreenScaler
import app.zip.collection.CollectionUtils
import app.event.EventBus
import app.event.EventStream

class ChildrenHomeActivity : BaseActivity(), HomeRowView {
    @Inject
    lateinit var childrenHomePresenter: HomeRowPresenter
    /**
     * Starts as an empty EmptyRowsAdapter and accumulates rows; every page is appended through
     * addRows.
     */
    private var adapter: HomeRowAdapter? = null
    /**
     * One-based page number: raised before each next-page request and lowered again if that
     * request fails.
     */
    private var page = 1
    /**
     * Id of the last row already shown, sent with each request; null for the first load and an
     * empty string after a language change.
     */
    private var lastId: String? = null
    /**
     * True from a next-page request until showRows or showErrorState, so the scroll and selection
     * triggers cannot send the same request twice.
     */
    private var isLoading = false
    /**
     * Set from the last response; once true, neither trigger requests further pages.
     */
    private var isLastPage = false
    private var loadingDialog: ChildrenCommonDialog? = null
    /**
     * Kept so onDestroy can remove this exact subscription from the bus.
     */
    private var languageEvent: EventStream<ChildrenLanguageEvent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ChildrenModeHelper.switchUserMode(2)
        ActivityStack.push(this)
        if (!ChildTimeLimit.isEnabled()) {
            // Suggest setting a password at most once a day
            val lastTime = SpUtil.getLong(SpUtil.SpKey.SP_KEY_CHILD_PASSWORD_TIP, 0L)
            // The window is 24 * 60 * 60 * 1000 = 86,400,000 ms; with the default of 0 the tip
            // shows on the first visit.
            if (System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000) {
                // The time is saved before the dialog appears, so a dismissed tip still waits a
                // full day.
                SpUtil.putLong(SpUtil.SpKey.SP_KEY_CHILD_PASSWORD_TIP, System.currentTimeMillis())
                val dialog = ChildrenCommonDialog.create(
                    this@ChildrenHomeActivity,
                    ChildrenCommonDialog.Type.TYPE_LOCK_SETTING
                )
                dialog.setActionCallback(object : ChildrenCommonDialog.ActionCallback {
                    override fun onConfirm() {
                        PasswordDialog.withMode(this@ChildrenHomeActivity, 1)
                            .show()
                    }

                    override fun onDismiss() {}

                    override fun onCancel() {}
                })
                dialog.show()
            }
        }
        // Injection must run before any use of childrenHomePresenter, which is a lateinit field.
        createViewerComponent().inject(this)
        childrenHomePresenter.onRadioItemSelected(this)
        // The synthetic views titleView and commonPageRv used below only exist after this layout
        // is set.
        setContentView(R.layout.common_page_activity)

        loadingDialog =
            ChildrenCommonDialog.create(this, ChildrenCommonDialog.Type.TYPE_ENTERING)
        setTitleVisible(false)
        titleView.setParentSettingVisible(true)

        initRecyclerView()
        subscribeLanguageEvent()
        loadData()
    }

    /**
     * Only the first load passes true as the third argument; later requests use the two-argument
     * form.
     */
    private fun loadData() {
        childrenHomePresenter.loadRows(page, lastId, true)
    }

    private fun subscribeLanguageEvent() {
        languageEvent = EventBus.getInstance().observe(ChildrenLanguageEvent::class.java)
        // Resets paging and empties the list before reloading page 1, so rows in the old language
        // are not kept next to the new ones.
        languageEvent!!.onEvent {
            page = 1
            lastId = ""
            adapter?.clearRows()

            titleView.setChildEnglish(ChildrenModeHelper.isEnglishMode())
            adapter?.notifyDataSetChanged()

            childrenHomePresenter.loadRows(page, lastId)
        }
    }

    private fun initRecyclerView() {
        ScreenScaler.applyLayoutSize(commonPageRv)
        commonPageRv.setTopSpace(ScreenScaler.scaleHeight(10))
        commonPageRv.setBottomSpace(ScreenScaler.scaleHeight(50))
        // The adapter starts empty; showRows fills it page by page.
        adapter = EmptyRowsAdapter("")
        commonPageRv.adapter = adapter
        commonPageRv.setOnChildViewHolderSelectedListener(this)
        commonPageRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Holds the sign of the last scroll delta, because onScrollStateChanged gets no
            // direction.
            private var isScrollingDown: Boolean = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isScrollingDown = dy > 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Paging is checked only once scrolling has stopped, and only in touch mode; D-pad
                // paging goes through onChildSelected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val message = "onScrollStateChanged $isLastPage +  $isLoading"
                    if (ResUtil.isInTouchMode() && adapter != null) {
                        if (recyclerView.layoutManager is LinearLayoutManager) {
                            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                            val lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                            // Load the next page when scrolling down near the end of the list
                            if (lastVisibleItem > 0 && lastVisibleItem >= adapter!!.itemCount - 3 && isScrollingDown && !isLastPage && !isLoading) {
                                // The next request is keyed by the last row's id; if there are no
                                // rows, nothing is requested.
                                val lastItem = CollectionUtils.getOrNull(
                                    adapter!!.rows,
                                    adapter!!.rows.size - 1
                                )
                                if (lastItem != null) {
                                    isLoading = true
                                    page++
                                    val rowModel = lastItem.model as HomeRowEntity
                                    // The cast throws if the last row's model is not a
                                    // HomeRowEntity.
                                    lastId = rowModel.id
                                    childrenHomePresenter.loadRows(page, lastId)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener stops the bus from delivering language events to this destroyed
        // activity.
        languageEvent?.let {
            EventBus.getInstance().remove(ChildrenLanguageEvent::class.java, it)
        }
    }

    /**
     * In touch mode every key opens the exit dialog and is consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (ResUtil.isInTouchMode()) {
            showExitDialog()
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Back first jumps the selection to the top row; only at the top (or with
                    // nothing selected) does it offer to exit.
                    if (commonPageRv.selectedPosition != 0 && commonPageRv.selectedPosition != -1) {
                        commonPageRv.selectedPosition = 0
                    } else {
                        showExitDialog()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the top row moves focus into the title bar instead of leaving it to
                    // the list.
                    if (commonPageRv.selectedPosition == 0) {
                        titleView.focusSearch()
                        return true
                    }
                }
            }
        }
        // Other keys and key-up events are left unhandled here; super.onKeyDown is not called.
        return false
    }

    private fun showExitDialog() {
        val dialog = ChildrenCommonDialog.create(this@ChildrenHomeActivity, ChildrenCommonDialog.Type.TYPE_EXIT)
        dialog.setActionCallback(object : ChildrenCommonDialog.ActionCallback {
            // Cancel leaves children mode for the main screen, behind a password check whenever
            // the time limit is enabled.
            override fun onCancel() {
                if (ChildTimeLimit.isEnabled()) {
                    PasswordDialog.withMode(
                        this@ChildrenHomeActivity,
                        3
                    ).apply {
                        setVerifyCallback(object : PasswordDialog.VerifyCallback {
                            override fun onVerified() {
                                ChildrenModeHelper.switchUserMode(1)
                                KSMainActivity.start(this@ChildrenHomeActivity, null, null)
                                finish()
                            }
                        })
                        show()
                    }
                } else {
                    ChildrenModeHelper.switchUserMode(1)
                    KSMainActivity.start(this@ChildrenHomeActivity, null, null)
                    finish()
                }
            }

            // Confirm closes every activity on the stack and then ends the process with status 1.
            override fun onConfirm() {
                ActivityStack.finishAll()
                finish()
                exitProcess(1)
            }

            override fun onDismiss() {}
        })
        dialog.show()
    }

    override fun showErrorState(isNetworkError: Boolean) {
        val message = "onRequestRecDataError isNetworkError = $isNetworkError + page = $page"
        loadingDialog?.dismiss()
        isLoading = false

        // A failed first page shows the error view; its retry empties the list and requests page 1
        // again.
        if (page == 1) {
            showError(isNetworkError) {
                adapter?.clearRows()
                childrenHomePresenter.loadRows(page, lastId)
            }
        } else {
            // Undoes the increment made before the request, so the next trigger asks for the same
            // page again.
            page--
            ToastUtils.showToast("数据请求失败，请稍后再试！")
        }
    }

    override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
        // Same paging rule as the scroll listener, driven by D-pad selection instead.
        if (isLastPage || isLoading || adapter == null) return
        // Load the next page when the selection is near the end of the list
        if (position > 0 && position >= adapter!!.itemCount - 3) {
            val lastItem = CollectionUtils.getOrNull(
                adapter?.rows,
                adapter!!.rows.size - 1
            )
            if (lastItem != null) {
                isLoading = true
                page++
                val rowModel = lastItem.model as HomeRowEntity
                lastId = rowModel.id
                childrenHomePresenter.loadRows(page, lastId)
            }
        }
    }

    override fun showRows(rows: List<HomeAppRowVM>, curPage: Int, pageCount: Int) {
        if (curPage == 1) loadingDialog?.dismiss()

        setTitleVisible(true)
        isLoading = false
        // With curPage 3 and pageCount 3 this is the last page and paging stops.
        isLastPage = curPage >= pageCount

        // itemCount can be larger than rows.size, which is why both are read before the append to
        // find how many positions were added.
        val oldCount = adapter!!.itemCount
        val oldSize = adapter?.rows!!.size
        adapter?.addRows(rows, false)
        // In touch mode, and on the first page when there were no rows before, the whole list is
        // refreshed.
        if (!ResUtil.isInTouchMode() && oldSize != 0) {
            // Rebinds the row that was last before the append and inserts every new row (and the
            // footer the first append adds); with 10 old rows and 5 new ones that is position 9
            // changed and positions 10 to 14 inserted, and 15 too when the footer comes with them.
            adapter?.notifyItemChanged(oldSize - 1)
            adapter?.notifyItemRangeInserted(oldSize, adapter!!.itemCount - oldCount)
        } else {
            adapter?.notifyDataSetChanged()
        }

        // If focus is inside the list, the list requests focus again after the update.
        if (commonPageRv.findFocus() != null) {
            commonPageRv.requestFocus()
        }
    }

    companion object {
        /**
         * apply returns the given context itself, not the started activity.
         */
        fun start(context: Context) = context.apply {
            startActivity(Intent(this, ChildrenHomeActivity::class.java))
        }
    }

    override fun hasTitleBar(): Boolean {
        return true
    }
}
