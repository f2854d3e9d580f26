/*
 * Shows the user's awards on a TV screen as a two-column grid, filtered by a vertical menu list
 * and a horizontal status row. Loading runs as a chain: onCreate asks the presenter for statuses,
 * showStatusFilters then asks for menu entries, and showCouponFilters then loads awards for the
 * current ids. Moving focus or selecting an entry in either filter list changes selectedId or
 * secondaryId and reloads the grid. The key listeners move D-pad focus between the menu, the
 * status row and the grid, and the grid takes focus only when it has items.
 */
package com.tv.wellavex.ui.main.mine.award

import com.tv.wellavex.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.adapter.BaseViewHolder
import app.adapter.Mapper
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import app.device.util.StringUtils2 as StringUtils
import app.zip.collection.CollectionUtils
import app.base.list.SingleItemAdapter
import app.mine.award.injection.MineAwardPresenterImpl
import app.mine.award.injection.MineAwardView
import mine.award.entity.MineAwardMenuEntity
import mine.award.entity.MineAwardStatusEntity
import app.mine.award.presenter.holder.AwardViewHolder
import app.mine.award.presenter.holder.CouponViewHolder
import app.mine.award.presenter.holder.StatusViewHolder
import app.autosize.ScreenScaler
import app.anim.hideView
import app.anim.showView
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2 as OnChildSelectedListener

import com.tv.wellavex.common.view.baseView.NewNoDataView
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.main.mine.award.vm.MineAwardInfoEntityVM

/**
 * Implements MineAwardView, so the presenter calls back into showStatusFilters, showCouponFilters
 * and showAwards. The Activity itself is the click listener for the back controls.
 */
class MineAwardActivity : BaseActivity(), MineAwardView {
    companion object {
        /**
         * Returns the same context it was given, so a caller can chain further calls on it.
         */
        fun start(context: Context): Context {
            context.startActivity(Intent(context, MineAwardActivity::class.java))
            return context
        }
    }

    // Views
    private var backIcon: ImageView? = null
    private var backLabel: TextView? = null
    private var noDataView: NewNoDataView? = null
    private var itemRecyclerView: DalsariaRecyclerView? = null
    private var statusRecyclerView: DalsariaHorizontalRecyclerView? = null
    private var infoGridView: VerticalGridView? = null


    // Adapters
    private var itemAdapter: MultiTypeAdapter<MineAwardMenuEntity>? = null
    private var statusAdapter: MultiTypeAdapter<MineAwardStatusEntity>? = null
    private var infoAdapter: MultiTypeAdapter<MineAwardInfoEntityVM>? = null

    // Selected holders
    private var selectedStatusHolder: StatusViewHolder? = null
    /**
     * Hold the holder last marked checked so the next selection can uncheck it; at most one holder
     * per list shows as checked.
     */
    private var selectedItemHolder: CouponViewHolder? = null

    // Whether the award grid still has to take the first focus
    private var isFirstFocus = true

    // Selected menu id
    private var selectedId = "1"

    // Selected status id
    private var secondaryId = "1"

    /**
     * Must be set by the injection in onCreate before any load or selection callback runs.
     */
    lateinit var presenter: MineAwardPresenterImpl

    private fun initViews() {
        backIcon = findViewById(R.id.iv_back_icon)
        backLabel = findViewById(R.id.tv_back_label)
        backIcon!!.setOnClickListener(this)
        backLabel!!.setOnClickListener(this)
        noDataView = findViewById(R.id.inc_no_data)

        // Status sub menu
        statusRecyclerView = findViewById(R.id.rv_coupon_status)
        ScreenScaler.setScaledLayout(statusRecyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, 64, 320, 130, 0, 0)
        ScreenScaler.setScaledPadding(statusRecyclerView, 40, 0, 0, 0)
        // Selection moves with D-pad focus, so just moving along the status row changes the filter
        // and reloads the grid.
        statusRecyclerView!!.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener {
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                selectedStatusHolder?.setChecked(false)
                // If the child is not a StatusViewHolder the method returns before the assignment,
                // so the old holder stays referenced but is now unchecked.
                selectedStatusHolder = child as? StatusViewHolder ?: return
                selectedStatusHolder!!.setChecked(true)
                val coupon = statusAdapter?.getItem(position)
                if (coupon != null) {
                    val status = coupon.status
                    // Reloads only when the status differs, so landing again on the active status
                    // does not request the same awards twice.
                    if (!StringUtils.equalsSafe(status, secondaryId)) {
                        secondaryId = status
                        presenter.loadAwards(selectedId, secondaryId)
                    }
                }
            }
        })
        statusAdapter = MultiTypeAdapter()
        // Every item maps to the same key, so each list has one view type; this key must equal the
        // one registered with the factory below.
        statusAdapter?.setTypeMapper(Mapper<MineAwardStatusEntity, Int> { -214340 })
        statusAdapter?.registerFactory(-214340, object : ViewHolderFactory(this@MineAwardActivity) {
            override fun createHolder(parent: ViewGroup): BaseViewHolder {
                // The listener is a property initialized when the Activity is built, so it is
                // already set when holders are created here.
                val statusViewHolder = StatusViewHolder(parent, statusAdapter!!)
                statusViewHolder.setListener(statusSelectListener)
                return statusViewHolder

            }
        })
        statusAdapter!!.registerAttachListener(statusRecyclerView)
        statusRecyclerView!!.adapter = SingleItemAdapter.of(statusAdapter)

        // Item menu
        itemRecyclerView = findViewById(R.id.rv_develop_coupon)
        ScreenScaler.setScaledLayout(itemRecyclerView, 320, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 180, 0, 0)
        ScreenScaler.setScaledPadding(itemRecyclerView, 0, 0, 0, 40)
        itemRecyclerView!!.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener {
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subposition: Int) {
                selectedItemHolder?.setChecked(false)
                if (child != null) {
                    // Unlike the status row, this is a hard cast, so a child of another holder
                    // type would throw here.
                    selectedItemHolder = child as CouponViewHolder
                    selectedItemHolder!!.setChecked(true)
                    val coupon = itemAdapter?.getItem(position)
                    if (coupon != null) {
                        val id = coupon.menuId
                        if (!StringUtils.equalsSafe(id, selectedId)) {
                            selectedId = id
                            presenter.loadAwards(selectedId, secondaryId)
                        }
                    }
                }
            }
        })
        itemAdapter = MultiTypeAdapter()
        itemAdapter?.setTypeMapper(Mapper<MineAwardMenuEntity, Int> { -214340 })
        itemAdapter?.registerFactory(-214340, object : ViewHolderFactory(this@MineAwardActivity) {
            override fun createHolder(parent: ViewGroup): BaseViewHolder {
                val couponViewHolder = CouponViewHolder(parent, itemAdapter!!)
                couponViewHolder.setListener(itemSelectListener)
                return couponViewHolder
            }
        })
        itemAdapter!!.registerAttachListener(itemRecyclerView)
        itemRecyclerView!!.adapter = SingleItemAdapter.of(itemAdapter)

        // Award list
        infoGridView = findViewById(R.id.rv_shopping)
        ScreenScaler.setScaledLayout(infoGridView, 1600, ViewGroup.LayoutParams.WRAP_CONTENT, 320, 180, 0, 0)
        ScreenScaler.setScaledPadding(infoGridView, 60, 20, 100, 0)
        // Two columns of 690 scaled units each; all sizes and margins pass through ScreenScaler so
        // they follow the screen size.
        infoGridView?.setNumColumns(2)
        infoGridView?.setVerticalMargin(ScreenScaler.scaleHeight(40))
        infoGridView?.setHorizontalMargin(ScreenScaler.scaleWidth(40))
        infoGridView?.setItemMargin(ScreenScaler.scaleWidth(40))
        infoGridView?.setBottomSpace(ScreenScaler.scaleHeight(100))
        infoGridView?.setColumnWidth(ScreenScaler.scaleWidth(690))
        infoAdapter = MultiTypeAdapter()
        infoAdapter?.setTypeMapper(Mapper<MineAwardInfoEntityVM, Int> { -214340 })
        infoAdapter?.registerFactory(-214340, object : ViewHolderFactory(this@MineAwardActivity) {
            override fun createHolder(parent: ViewGroup): BaseViewHolder {
                val awardViewHolder = AwardViewHolder(parent, infoAdapter!!)
                awardViewHolder.setListener(statusKeyListener)
                return awardViewHolder
            }
        })
        infoAdapter!!.registerAttachListener(infoGridView)
        infoGridView!!.adapter = SingleItemAdapter.of(infoAdapter)
    }

    /**
     * The back icon and the back label both close the screen; other ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back_icon, R.id.tv_back_label -> finish()
        }
    }

    // Page Callback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_award)
        // Injection comes before attachView and initViews because the listeners set up in
        // initViews call the lateinit presenter.
        createViewerComponent()?.inject(this)
        presenter.attachView(this)
        initViews()
        // Starts the load chain only after initViews, since the show methods fill the adapters
        // through safe calls and would drop the data if the adapters were still null.
        presenter.loadStatusTypes()
    }

    override fun showAwards(coupons: List<MineAwardInfoEntityVM>) {
        // Resets the grid to the first position before swapping in the new list, so a shorter
        // result never leaves the selection past its end.
        infoGridView?.setSelectedPosition(0)
        infoAdapter?.setItems(coupons.toMutableList())
        infoAdapter?.notifyDataSetChanged()
        // Only the first result takes focus for the grid, even when that result is empty; later
        // reloads leave focus where the user put it.
        if (isFirstFocus) {
            isFirstFocus = false
            infoGridView?.requestFocus()
        }
        // The no-data view follows each result, for example hidden for three awards and shown
        // after a filter change returns none.
        if (CollectionUtils.isEmpty(coupons)) {
            noDataView?.showView()
        } else {
            noDataView?.hideView()
        }
    }

    /**
     * Runs second in the chain and uses the default ids, so the first grid load uses menu "1" and
     * status "1" whatever the lists contain.
     */
    override fun showCouponFilters(couponMenuEntities: ArrayList<MineAwardMenuEntity>) {
        itemAdapter?.setItems(couponMenuEntities)
        itemAdapter?.notifyDataSetChanged()

        // Load the awards for the current filters
        presenter.loadAwards(selectedId, secondaryId)
    }

    /**
     * Runs first in the chain; the menu entries are requested only after the status row is filled.
     */
    override fun showStatusFilters(statuses: ArrayList<MineAwardStatusEntity>) {
        statusAdapter?.setItems(statuses)
        statusAdapter?.notifyDataSetChanged()

        // Request all coupon filters
        presenter.loadCouponTypes()
    }

    /**
     * Menu selected callback
     */
    private var itemSelectListener: CouponViewHolder.CouponItemListener = object : CouponViewHolder.CouponItemListener {
        // Only key-down events are handled; key-up and other keys return false and keep their
        // default handling.
        override fun onItemKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Reads the count from the grid's adapter itself. With awards, Right
                        // enters the grid; with none, focus goes to the status row instead. The
                        // key is consumed either way.
                        val count = infoGridView?.adapter!!.itemCount
                        if (count > 0) {
                            infoGridView?.requestFocus()
                        } else {
                            statusRecyclerView?.requestFocus()
                        }
                        return true
                    }
                }
            }
            return false
        }

        // Does the same as the menu's focus listener when a holder reports a selection, so an
        // unchanged menuId does not reload.
        override fun onCouponSelected(holder: CouponViewHolder, coupon: MineAwardMenuEntity) {
            selectedItemHolder?.setChecked(false)
            selectedItemHolder = holder
            selectedItemHolder!!.setChecked(true)
            val id = coupon.menuId
            if (!StringUtils.equalsSafe(id, selectedId)) {
                selectedId = id
                presenter.loadAwards(selectedId, secondaryId)
            }
        }
    }


    /**
     * Attached to every award holder: Up from any award returns focus to the status row, not to
     * the award above it.
     */
    private var statusKeyListener: AwardViewHolder.AwardKeyListener = object : AwardViewHolder.AwardKeyListener {
        override fun onItemKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        statusRecyclerView?.requestFocus()
                        return true
                    }
                }
            }
            return false
        }
    }

    /**
     * Connects the status row to the grid below it and to the menu list beside it.
     */
    private var statusSelectListener: StatusViewHolder.StatusItemListener = object : StatusViewHolder.StatusItemListener {
        override fun onDownKey(): Boolean {
            // Down enters the grid only when it has items. It still returns true with an empty
            // grid, so focus stays on the status row.
            val count = infoGridView?.adapter!!.itemCount
            if (count > 0) {
                infoGridView?.requestFocus()
            }
            return true
        }

        // Any key-down event that reaches this handler moves focus to the menu list and is
        // consumed, whatever key it carries.
        override fun onItemKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    itemRecyclerView?.requestFocus()
                    return true
                }
            }
            return false
        }

        // The same uncheck, check and reload steps as the row's focus listener, so either path
        // leaves one checked status holder.
        override fun onStatusSelected(holder: StatusViewHolder, entity: MineAwardStatusEntity) {
            selectedStatusHolder?.setChecked(false)
            selectedStatusHolder = holder
            selectedStatusHolder!!.setChecked(true)
            val status = entity.status
            if (!StringUtils.equalsSafe(status, secondaryId)) {
                secondaryId = status
                presenter.loadAwards(selectedId, secondaryId)
            }
        }
    }
}
