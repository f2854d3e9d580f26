/*
 * Shows a sports schedule grouped by date, with a left menu of dates and a right list of the
 * selected date's items. onCreate injects the presenter, hands it this view, builds both lists and
 * then asks the presenter to load; the presenter answers through showSportList. The menu has a
 * header row at position 0, so a menu position is always the data index plus one; selectedIndex
 * and sportInfoList hold the current choice and data for every callback. D-pad presses the lists
 * do not consume are routed between the menu, the right list and the title bar.
 */
package com.tv.wellavex.ui.main.sport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.main.sport.presenter.SportListPresenter
import app.main.sport.presenter.SportListView
import app.main.home.adapter.SportListAdapter
import app.util.ResourceUtil as ResUtil
import app.autosize.ScreenScaler
import com.wellavex.provider.dal.net.http.response.sport.SportLeftMenuItem
import com.wellavex.provider.dal.net.http.response.sport.SportListInfo
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.main.sport.adapter.SportListMenuAdapter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_sport_list.*

class SportListActivity : BaseActivity(), SportListView {

    // Holds the data from the last showSportList call; it stays null until then, so selection
    // callbacks before loading change nothing.
    private var sportInfoList: List<SportListInfo>? = null
    @Inject lateinit var presenter: SportListPresenter

    companion object {
        /**
         * Returns the same context it was given, so calls can be chained.
         */
        fun start(context: Context): Context {
            context.startActivity(Intent(context, SportListActivity::class.java))
            return context
        }
    }

    override fun hasTitleBar(): Boolean = true

    private lateinit var sportListMenuAdapter: SportListMenuAdapter
    lateinit var sportListAdapter: SportListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sport_list)
        // Injection has to run before the presenter is used on the next line.
        createViewerComponent()
                .inject(this)
        presenter
                .onRadioItemSelected(this)
        initViews()
        // Loading comes after initViews because showSportList writes into the lateinit adapters
        // created there.
        presenter.loadSportList()
    }

    // Index into sportInfoList, equal to the menu position minus one: menu position 3 gives index
    // 2.
    private var selectedIndex: Int = 0

    fun initViews() {
        ScreenScaler.setLayoutSize(menuRv, 350, -1)
        ScreenScaler.setLayoutSize(sportListRv, -2, -1)

        sportListMenuAdapter = SportListMenuAdapter()
        sportListMenuAdapter.setListener(object : SportListMenuAdapter.OnMenuItemClickListener {
            override fun onItemClick(position: Int) {
                // Position 0 is the header row, which has no data behind it.
                if (position > 0) {
                    selectedIndex = position - 1
                    sportInfoList?.let {
                        sportListAdapter.setData(it[selectedIndex].items)
                    }
                }
            }
        })
        menuRv.adapter = sportListMenuAdapter
        menuRv.setOnUnhandledKeyListener { keyEvent ->
            if (menuRv.hasFocus()) {
                when (keyEvent.action) {
                    KeyEvent.ACTION_DOWN -> when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Position 1 is the first date row, so Up from it leaves the menu for
                            // the title bar.
                            if (menuRv.selectedPosition == 1) {
                                titleView.requestItemFocus(0)
                                return@setOnUnhandledKeyListener true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            sportListRv.requestFocus()
                            // Adds one to convert the data index back to a menu position, so the
                            // chosen date keeps its selected look after focus moves right.
                            val viewHolder = menuRv.findViewHolderForAdapterPosition(selectedIndex + 1)
                            if (viewHolder is SportListMenuAdapter.MenuViewHolder) {
                                viewHolder.updateUI(true)
                            }
                            return@setOnUnhandledKeyListener true
                        }
                    }
                }
            }

            return@setOnUnhandledKeyListener false
        }

        sportListAdapter = SportListAdapter()
        sportListRv.adapter = sportListAdapter
        sportListRv.setItemMargin(ScreenScaler.scaleHeight(14))

        // With the d-pad, moving through the menu refills the right list at once, using the same
        // position-minus-one rule as clicks.
        menuRv.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener2 {
            override fun onChildSelected(parent: RecyclerView, view: RecyclerView.ViewHolder, position: Int, subposition: Int) {
                if (position > 0) {
                    selectedIndex = position - 1
                    sportInfoList?.let {
                        sportListAdapter.setData(it[selectedIndex].items)
                    }
                }
            }
        })
        sportListRv.setOnUnhandledKeyListener { keyEvent ->
            if (sportListRv.hasFocus()) {
                when (keyEvent.action) {
                    KeyEvent.ACTION_DOWN -> when (keyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            // Up from the first item of the right list goes to the title bar.
                            if (sportListRv.selectedPosition == 0) {
                                titleView.requestItemFocus(4)
                                return@setOnUnhandledKeyListener true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            menuRv.requestFocus()
                            return@setOnUnhandledKeyListener true
                        }
                    }
                }
            }

            return@setOnUnhandledKeyListener false
        }

    }

    override fun showSportList(sportInfos: List<SportListInfo>?) {
        // Menu position of the matching date; it stays 0, the header, when no date matches.
        var todayIndex = 0
        sportInfos?.let { sportInfos ->
            sportInfoList = sportInfos
            val menuItems = mutableListOf<SportLeftMenuItem>()
            sportInfos.forEachIndexed { index, sportListInfo ->
                // menu position is shifted by one because of the header item
                val allPosition = index + 1
                if (sportListInfo.date.contains("今天")) {
                    todayIndex = allPosition
                }
                // Inserting at index equals appending here, because index always equals the list's
                // current size.
                menuItems.add(index, SportLeftMenuItem(sportListInfo.date))
            }
            sportListMenuAdapter.setData(menuItems)

            // Touch mode has no focus-driven selection, so the right list is filled directly: a
            // match at index 2 gives todayIndex 3 and selectedIndex 2.
            if (ResUtil.isInTouchMode() && todayIndex > 0) {
                selectedIndex = todayIndex - 1
                sportInfoList?.let {
                    sportListAdapter.setData(it[selectedIndex].items)
                }

            }
        }

        // focus today's entry once the menu has been laid out
        Handler().postDelayed({
            // The 50 ms delay gives the menu time to lay out rows; the view holder lookup can
            // still return null, hence the safe calls. This also runs when sportInfos is null,
            // with todayIndex 0.
            menuRv.requestFocus()
            menuRv.findViewHolderForAdapterPosition(todayIndex)?.itemView?.requestFocus()
            menuRv.selectedPosition = todayIndex
        }, 50)

    }
}
