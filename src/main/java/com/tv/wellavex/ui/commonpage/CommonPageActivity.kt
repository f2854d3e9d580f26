/*
 * Shows a page of content rows chosen by a nav id and a cid that arrive as intent extras. onCreate
 * injects the presenter and passes this activity to it through onRadioItemSelected. It then reads
 * both extras, and if either is missing or empty it shows a toast and finishes before anything
 * loads. Otherwise it sets up the list and asks the presenter for the custom page, the home rows
 * and the paged rows. The presenter answers through showCustomPage, showRows, showRefreshedRows
 * and showErrorState, which all act on the same adapter.
 */
package com.tv.wellavex.ui.commonpage

import android.os.Bundle
import android.view.KeyEvent
import app.commonpage.di.HomeRowsPresenterImpl
import app.commonpage.di.HomeRowsView
import app.home.rows.empty.EmptyRowsAdapter
import app.util.ResourceUtil as ResUtil
import app.util.ToastUtils
import app.autosize.ScreenScaler
import com.wellavex.provider.dal.net.http.entity.home.HomeCustomPageInfoEntity
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_home_category.*

class CommonPageActivity : BaseActivity(), HomeRowsView {
    companion object {
        const val KEY_NAV_ID = "navId"
        const val KEY_NAV_CID = "cid"
    }

    // Read from the intent in onCreate; the `!!` uses later rely on the early finish when it is
    // null or empty.
    private var navId: String? = null

    private var cid: String? = null

    @Inject
    lateinit var commonPagePresenter: HomeRowsPresenterImpl

    private var adapter: EmptyRowsAdapter? = null

    override fun showCustomPage(entity: HomeCustomPageInfoEntity) {
        loadBackgroundImage(entity.customBg)
    }

    // The retry action clears the adapter before reloading, so rows that came back before the
    // error are not added twice.
    override fun showErrorState(isNetworkError: Boolean) {
        showError(isNetworkError) {
            adapter?.clearRows()
            commonPagePresenter.loadHomeRows(navId!!, cid!!)
            commonPagePresenter.loadPagedRows(navId!!, cid!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewerComponent().inject(this)
        commonPagePresenter.onRadioItemSelected(this)

        setContentView(2131427665)
        setTitleVisible(false)
        navId = intent.getStringExtra(KEY_NAV_ID)
        cid = intent.getStringExtra(KEY_NAV_CID)
        if (navId.isNullOrEmpty() || cid.isNullOrEmpty()) {
            ToastUtils.showToast("参数错误，无法进入!")
            finish()
            return
        }
        initRecyclerView()
        requestData()
    }

    // The custom page only supplies the background, so a retry in showErrorState reloads only the
    // two row requests.
    private fun requestData() {
        commonPagePresenter.loadCustomPage(navId!!, cid!!)
        commonPagePresenter.loadHomeRows(navId!!, cid!!)
        commonPagePresenter.loadPagedRows(navId!!, cid!!)
    }

    private fun initRecyclerView() {
        ScreenScaler.applyLayoutSize(commonPageRv)
        commonPageRv.setTopSpace(ScreenScaler.scaleHeight(10))
        commonPageRv.setBottomSpace(ScreenScaler.scaleHeight(50))
        // Built after the extras check, so navId is known to be non-null here.
        adapter = EmptyRowsAdapter(navId!!)
        commonPageRv.adapter = adapter
    }

    // Appends rows. rootPosition is the row count before the append: with 4 rows and 3 new ones,
    // items 4..6 are notified. The first batch instead refreshes the whole list and moves
    // selection and focus to row 0.
    override fun showRows(list: List<HomeAppRowVM>) {
        setTitleVisible(true)
        val rootPosition = adapter?.rows!!.size
        adapter?.addRows(list, false)
        if (rootPosition > 0) {
            adapter?.notifyItemRangeChanged(rootPosition, list.size)
            if (commonPageRv.findFocus() != null) {
                commonPageRv.requestFocus()
            }
        } else {
            adapter?.notifyDataSetChanged()
            commonPageRv.selectedPosition = 0
            commonPageRv.requestFocus()
        }
    }

    // Like showRows, but addRows gets true and the changed range starts at position 0 for
    // list.size items.
    override fun showRefreshedRows(list: List<HomeAppRowVM>) {
        setTitleVisible(true)
        val rowsCount = adapter?.rows!!.size
        adapter?.addRows(list, true)
        if (rowsCount > 0) {
            adapter?.notifyItemRangeChanged(0, list.size)
            if (commonPageRv.findFocus() != null) {
                commonPageRv.requestFocus()
            }
        } else {
            adapter?.notifyDataSetChanged()
            commonPageRv.selectedPosition = 0
            commonPageRv.requestFocus()
        }

    }

    // In touch mode every key goes to default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (ResUtil.isInTouchMode()!!) return false

        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // Back first jumps from a deeper row to row 0 and only finishes when row 0 or no
                // row (-1) is selected.
                if (commonPageRv.selectedPosition != 0 && commonPageRv.selectedPosition != -1) {
                    commonPageRv.selectedPosition = 0
                    return true
                } else {
                    finish()
                    return true
                }
            }

            // Up on the first row hands focus to the title bar instead of leaving the list.
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP &&
                commonPageRv.selectedPosition == 0 ) {
                titleView.focusSearch()
                return true
            }
        }
        return false
    }

    override fun hasTitleBar() = true

}
