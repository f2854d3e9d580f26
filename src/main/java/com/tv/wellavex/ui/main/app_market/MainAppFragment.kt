/*
 * Shows one app tab's rows in a vertical grid and passes focus back up on certain keys. onCreate
 * injects the presenter, registers this fragment as its view, reads the tab from the "tabBean"
 * argument and starts loading. Rows can therefore reach showRows before or after the view exists.
 * showRows caches them in appRows, and onViewCreated builds the adapter from that cache. As the
 * grid's key interceptor, the fragment posts TopRecommendKeyUpEvent on BACK, or on UP from the
 * first row.
 */
package com.tv.wellavex.ui.main.app_market

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent
import com.tv.wellavex.ui.main.base.BaseFragment
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

import app.autosize.ScreenScaler
import app.home.row2.HomeAppRowAdapter
import app.home.rows3.HomePresenter
import app.home.rows3.HomeView
import app.util.ResourceUtil
import app.event.EventBus
import kotlinx.android.synthetic.main.fragment_main_app.*

import javax.inject.Inject

class MainAppFragment : BaseFragment(), HomeView, BaseGridView.OnKeyInterceptListener {
    @Inject
    lateinit var presenter: HomePresenter
    private var adapter: HomeAppRowAdapter? = null
    private var tabBean: MainTabEntity? = null
    /**
     * Holds the latest rows so that an adapter created later in onViewCreated starts with data
     * that arrived earlier; it starts empty.
     */
    private var appRows: List<HomeAppRowVM> = ArrayList()

    override fun getPageTag(): String = "app"

    override fun onLeavePage() {
        // The synthetic view property is null when no view exists, so focus is moved only while
        // the layout is alive.
        if (mainAppRecycle != null) {
            mainAppRecycle.requestFocus()
        }
    }

    private fun fetchData() {
        presenter.onCompatComplete()
        presenter.loadRows()
    }

    override fun createGridView(): VerticalGridView {
        return mainAppRecycle
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buildRequest().inject(this)
        // Registers this fragment as the presenter's view before loading starts, so results can
        // come back through showRows.
        presenter.onRadioItemSelected(this)
        // This is a plain cast, so the "tabBean" argument must be present: without it, casting
        // null throws.
        tabBean = arguments?.getSerializable("tabBean") as MainTabEntity
        fetchData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return (inflater.inflate(R.layout.fragment_main_app, container, false) as ViewGroup).apply {
            ScreenScaler.scaleViewTree(this)
        }
    }

    override fun onDestroyView() {
        // Once the view is gone, showRows only updates appRows until a new view and adapter are
        // created.
        adapter = null
        super.onDestroyView()
    }


    override fun onInterceptKeyEvent(event: KeyEvent?): Boolean {
        // While the cached flag is true, every key passes through to the grid; a null flag throws
        // because of !!.
        return if (ResourceUtil.getCachedFlag()!!) {
            false
        } else if (event != null) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    // BACK resets the selection to the first row, posts the event and consumes the
                    // key.
                    mainAppRecycle.setSelectedPosition(0)
                    EventBus.getInstance().post(TopRecommendKeyUpEvent())
                    true
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    // UP is consumed only from adapter position 0; for example, with focus on
                    // position 3 it returns false and the grid moves focus normally.
                    if (mainAppRecycle.getChildAdapterPosition(mainAppRecycle.focusedChild) == 0) {
                        EventBus.getInstance().post(TopRecommendKeyUpEvent())
                        true
                    } else {
                       false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreate having set tabBean; the adapter starts with whatever rows arrived
        // before this point.
        adapter = HomeAppRowAdapter(tabBean!!, appRows)
        mainAppRecycle.setOnKeyInterceptListener(this)
        mainAppRecycle.setAdapter(adapter)
    }

    override fun showRows(rows: List<HomeAppRowVM>) {
        appRows = rows
        // The adapter is null before the view exists and after onDestroyView, so the rows then
        // wait in appRows.
        adapter?.setRows(rows)
    }
}
