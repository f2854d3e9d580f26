/*
 * Shows the user's watch-film tickets on a TV screen, with a horizontal row of status tabs above a
 * vertical ticket list. The activity is the view for MineCouponPresenter. onCreate asks it for
 * tabs. showTabs uses login and VIP status to either show a prompt or request coupons for the
 * selected tab. showCouponList then fills the list or shows the empty state. updateState keeps
 * ticketState matched to what is on screen, and onClick and dispatchKeyEvent read it to pick the
 * button action and where D-pad focus goes, while EventBus login and ticket-change events trigger
 * reloads.
 */
package com.tv.wellavex.ui.main.mine.filmticket

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity
import app.mine.coupon.MineCouponPresenter
import app.mine.coupon.MineCouponView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.NewNoDataView
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.MineAwardFilmTickeChangeEvent
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.login.event.LoginEvent

import app.anim.hideView
import app.anim.showView
import app.autosize.ScreenScaler
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import app.adapter.Mapper
import app.base.list.SingleItemAdapter
import app.data.rx.RxTransformers
import app.device.util.StringUtils2
import app.jump.route.JumpDispatcher
import app.mine.filmticket.model.WatchFilmTicketStatusEntity
import com.tv.wellavex.ui.main.mine.filmticket.adapter.WatchFilmTicketStatusViewHolder
import app.mine.filmticket.viewholder.FilmTicketUnusedViewHolder
import app.mine.filmticket.viewholder.FilmTicketUsedViewHolder
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.VipUtils
import app.zip.collection.CollectionUtils

import app.event.EventBus
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.adapter.BaseViewHolder

import io.reactivex.Flowable

import javax.inject.Inject

class WatchFilmTicketListActivity : BaseActivity(), MineCouponView, View.OnFocusChangeListener {

    companion object {
        /**
         * Launches the screen from any context and returns that same context unchanged.
         */
        fun start(context: Context): Context {
            context.startActivity(Intent(context, WatchFilmTicketListActivity::class.java))
            return context
        }
    }

    @Inject
    lateinit var presenter: MineCouponPresenter

    /**
     * Starts at 0, which matches none of the four states handled by updateState, so the no-data
     * button does nothing until the first updateState call.
     */
    private var ticketState = 0

    private lateinit var statusRv: DalsariaHorizontalRecyclerView

    private lateinit var ticketRv: DalsariaRecyclerView

    private var statusAdapter: MultiTypeAdapter<WatchFilmTicketStatusEntity>? = null

    private var ticketAdapter: MultiTypeAdapter<MineCouponEntity>? = null

    private lateinit var noDataView: NewNoDataView

    private lateinit var noDataBtn: TextView

    private lateinit var leftIconIv: ImageView

    private lateinit var titleTv: TextView

    /**
     * Tracks the tab holder currently drawn as checked, so the next selection can uncheck it
     * before checking the new one.
     */
    private var selectedStatusHolder: WatchFilmTicketStatusViewHolder? = null

    /**
     * Holds the current tab's name, which is also the coupon category key sent to loadCoupons. It
     * defaults to "1", the category whose list items map to view type 1.
     */
    private var selectedTab = "1"

    /**
     * Kept so onDestroy can unregister the exact stream that subscribeEvents registered.
     */
    private var loginEventStream: Flowable<LoginEvent>?= null

    private var ticketChangeStream: Flowable<MineAwardFilmTickeChangeEvent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_film_ticket)
        // Injection must run first because presenter is lateinit and the next line reads it.
        createViewerComponent()?.inject(this)
        presenter.onRadioItemSelected(this)
        // Views are bound before the first load, because showTabs and showCouponList touch the
        // lateinit views.
        initViews()
        subscribeEvents()
        refreshTabs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each stream is unregistered with the same event class it was registered under; a null
        // stream is skipped.
        loginEventStream?.let { EventBus.getInstance().unregister(LoginEvent::class.java,it) }
        ticketChangeStream?.let { EventBus.getInstance().unregister(MineAwardFilmTickeChangeEvent::class.java,it) }
    }

    // 1: not logged in, 2: not a member, 3: no tickets, 4: ticket list shown
    private fun updateState(state: Int){
        ticketState = state
        when (state) {
            1 -> {
                noDataBtn.showView()
                noDataView.showView()
                ticketRv.hideView()
                noDataBtn.text = "立即登录"
                noDataView.textView.text = "登录后查看您的观影券~"
                noDataBtn.requestFocus()
            }
            2 -> {
                noDataBtn.showView()
                noDataView.showView()
                ticketRv.hideView()
                noDataBtn.text = "开通会员"
                noDataView.textView.text = "购买会员每月可得4张观影"

                noDataBtn.requestFocus()
            }
            3 -> {
                noDataBtn.showView()
                noDataView.showView()
                ticketRv.hideView()
                noDataBtn.text = "返回"
                // Only tabs "1" and "2" have a message; any other tab leaves the previous text in
                // place.
                if(selectedTab=="1") {
                    noDataView.textView.text = "本月无可用观影券~"
                } else if(selectedTab=="2") {
                    noDataView.textView.text = "无兑换记录"
                }
                noDataBtn.requestFocus()
            }
            4 -> {
                noDataBtn.hideView()
                noDataView.hideView()
                ticketRv.showView()
                // Clears the message left over from a no-data state, so it does not reappear if
                // the view is shown again.
                noDataView.textView.text = ""
            }
        }
    }

    private fun refreshTabs(){
        presenter.loadTabs()
    }

    private fun subscribeEvents(){
        // Handler work runs on whatever scheduler dbScheduler supplies, not necessarily the main
        // thread.
        loginEventStream = EventBus.getInstance().register(LoginEvent::class.java)
        loginEventStream!!
            .subscribeOn(RxTransformers.networkScheduler())
            .observeOn(RxTransformers.dbScheduler())
            .doOnNext {
                // Login types 1 and 2 both reload the tabs, which rechecks login and VIP status in
                // showTabs; any other type is ignored.
                when (it.loginType) {
                    1 -> {
                        refreshTabs()
                    }
                    2 -> {
                        refreshTabs()
                    }
                }
            }
            .subscribe()

        ticketChangeStream = EventBus.getInstance().register(MineAwardFilmTickeChangeEvent::class.java)
        ticketChangeStream!!
            .subscribeOn(RxTransformers.networkScheduler())
            .observeOn(RxTransformers.dbScheduler())
            .doOnNext {
                // Any change to the tickets reloads the tab currently selected, not every tab.
                presenter.loadCoupons(selectedTab)
            }
            .subscribe()
    }

    private fun initViews(){
        noDataBtn = findViewById(R.id.activity_watch_film_ticket_no_data_btn)
        noDataBtn.apply {
            // The same rounded background, with a radius of 35 scaled to the screen width, is
            // restored in onFocusChange when the button loses focus.
            background = DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(R.color.menu_bg_color),
                    ScreenScaler.scaleWidth(35).toFloat()
            )
            onFocusChangeListener = this@WatchFilmTicketListActivity
            setOnClickListener(this@WatchFilmTicketListActivity)
        }
        noDataView = findViewById(R.id.activity_watch_film_ticket_no_data_view)

        leftIconIv = findViewById(R.id.activity_watch_film_ticket_left_arrow_iv)
        titleTv = findViewById(R.id.activity_watch_film_ticket_title_tv)
        leftIconIv.setOnClickListener(this)
        titleTv.setOnClickListener(this)

        statusRv = findViewById(R.id.activity_watch_film_ticket_status_rv)
        ticketRv = findViewById(R.id.activity_watch_film_ticket_rv)
        ScreenScaler.setScaledLayout(statusRv, ViewGroup.LayoutParams.MATCH_PARENT, 64, 70, 130, 0, 0)
        statusRv.setItemMargin(ScreenScaler.scaleWidth(25))
        statusAdapter = MultiTypeAdapter()
        statusAdapter!!.setTypeMapper(StatusKeyFunction)
        // The key must equal the value StatusKeyFunction returns, so every tab is built by
        // StatusViewHolderFactory.
        statusAdapter!!.registerFactory(-214340, StatusViewHolderFactory(this, this))
        val sa = SingleItemAdapter.of(statusAdapter)
        statusAdapter!!.registerAttachListener(statusRv)
        statusRv.adapter = sa
        // Moving the selection between tabs is what switches categories; see
        // StatusSelectedListener.
        statusRv.setOnChildViewHolderSelectedListener(StatusSelectedListener(statusRv, this))

        ScreenScaler.setScaledLayout(ticketRv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 200, 0, 0)
        ScreenScaler.setScaledPadding(ticketRv, 118, 0, 118, 0)
        ticketRv.setBottomSpace(ScreenScaler.scaleHeight(100))
        ticketRv.setTopSpace(ScreenScaler.scaleHeight(40))
        ticketRv.setItemMargin(ScreenScaler.scaleWidth(40))
        ticketAdapter = MultiTypeAdapter<MineCouponEntity>()

        // Keys 1 and 2 are registered here with unused-ticket and used-ticket holders.
        // showCouponList later sets TicketTypeKeyFunction, which picks between these two keys from
        // the tab number.
        ticketAdapter!!.setTypeMapper(ValidTicketKeyFunction)
        ticketAdapter!!.registerFactory(1, TicketViewHolderFactory(this, this))

        ticketAdapter!!.setTypeMapper(ExchangeTicketKeyFunction)
        ticketAdapter!!.registerFactory(2, CouponViewHolderFactory(this, this))

        val ta = SingleItemAdapter.of(ticketAdapter)
        ticketAdapter!!.registerAttachListener(ticketRv)
        ticketRv.adapter = ta
    }



    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(v?.id){
            R.id.activity_watch_film_ticket_no_data_btn->{
                if(hasFocus){
                    // The focused button gets a left-to-right gradient between two colours and
                    // white text, so it stands out from the unfocused state.
                    noDataBtn.background = DrawableFactory.createGradientDrawable(
                            ScreenScaler.scaleWidth(35),
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
                    )
                    noDataBtn.setTextColor(ResourceUtil.getColorSafe(R.color.white))

                } else {
                    noDataBtn.background = DrawableFactory.createRoundRectDrawable(
                            ResourceUtil.getColorSafe(R.color.menu_bg_color),
                            ScreenScaler.scaleWidth(35).toFloat()
                    )
                    noDataBtn.setTextColor(ResourceUtil.getColorSafe(R.color.white_trans_x))

                }
            }
        }

    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (ticketRv.hasFocus()) {
                        // Only the item at position 0 hands focus up to the tabs. From lower rows
                        // the event falls through to normal D-pad handling.
                        when (ticketRv.selectedPosition) {
                            0 -> {
                                statusRv.requestFocus()
                                return true
                            }
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN ->{
                    // While the tabs have focus, DOWN is always consumed. In state 0 it therefore
                    // moves focus nowhere, and in state 4 with an empty adapter focus stays on the
                    // tabs.
                    if (statusRv.hasFocus()) {
                        when(ticketState){
                            1,2,3->{
                                noDataBtn.requestFocus()
                            }
                            4->{
                                // State 4 is only set when coupons are non-empty, so the count
                                // check guards against the adapter being cleared afterwards.
                                val count = ticketRv.adapter?.itemCount
                                if (count!! > 0) {
                                    ticketRv.requestFocus()
                                }
                            }
                        }
                        return true
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    override fun showTabs(tabs: List<WatchFilmTicketStatusEntity>) {
        // Tabs are shown before the login check, so they appear even when the user is logged out
        // or not a VIP.
        statusAdapter?.setItems(tabs)
        statusAdapter?.notifyDataChanged()


        // Coupons are only requested for a logged-in VIP. Otherwise the prompt state is shown and
        // showCouponList is never reached from here.
        if(!VipUtils.isLogin()) {
            updateState(1)
        } else if(!VipUtils.isVip1()) {
            updateState(2)
        } else {
            presenter.loadCoupons(selectedTab)
        }


    }

    override fun showCouponList(category: String, coupons: List<MineCouponEntity>) {

        // Drops responses for a tab the user has left. For example, if the user switches from "1"
        // to "2" before the "1" reply arrives, that reply is ignored.
        if (selectedTab != category) {
            return
        }

        // An empty result switches to state 3, leaving the old list items in the adapter but
        // hidden.
        if (CollectionUtils.isEmpty(coupons)) {
            updateState(3)
            return
        }

        updateState(4)

        // Every item maps to the tab number, so tab "1" gives key 1 (FilmTicketUnusedViewHolder)
        // and tab "2" gives key 2 (FilmTicketUsedViewHolder).
        ticketAdapter?.setTypeMapper(TicketTypeKeyFunction(category))

        ticketAdapter?.setItems(coupons.toMutableList())

        ticketAdapter?.notifyDataChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_watch_film_ticket_no_data_btn -> {
                // The button action follows the visible state: state 1 opens login, state 2 opens
                // the VIP purchase link, and state 3 closes the screen. State 4 hides the button.
                when(ticketState){
                    1->{
                        NewLoginActivity.start(this)
                    }
                    2->{
                        JumpDispatcher.openLink(this, "dbys://vipcardpay?category=1&from=6")
                    }
                    3->{
                        finish()
                    }
                }

            }
            // The back arrow and the title both close the screen.
            R.id.activity_watch_film_ticket_left_arrow_iv, R.id.activity_watch_film_ticket_title_tv -> {
                finish()

            }
        }

    }


    private  inner class  StatusViewHolderFactory(context: Context, private val activity: WatchFilmTicketListActivity) : ViewHolderFactory(context) {
        override fun createHolder(parent: ViewGroup): BaseViewHolder {
            // statusAdapter is created in initViews before this factory is registered, so it is
            // set by the time holders are built.
            return WatchFilmTicketStatusViewHolder(parent, activity.statusAdapter!!)
        }
    }

    private  inner class  StatusSelectedListener(private val statusView: DalsariaHorizontalRecyclerView, private val activity: WatchFilmTicketListActivity) : OnChildSelectedListener2 {
        override fun onChildSelected(parent2: RecyclerView, child2: RecyclerView.ViewHolder?, position: Int, subPosition: Int) {
            // Unchecking happens before the reference is replaced. If the new child is not a
            // status holder, nothing is left checked.
            activity.selectedStatusHolder?.updateChecked(false)
            activity.selectedStatusHolder = child2 as? WatchFilmTicketStatusViewHolder
            activity.selectedStatusHolder?.updateChecked(true)
            val item = activity.statusAdapter?.getItem(position)
            if (item != null) {
                // Reselecting the same tab does not reload. A new tab name is stored first, so
                // showCouponList accepts only that tab's reply.
                if (!StringUtils2.equalsSafe(item.name, activity.selectedTab)) {
                    activity.selectedTab = item.name
                    // Matches the gate in showTabs: without login and VIP, switching tabs changes
                    // the name but requests nothing.
                    if (VipUtils.isLogin() && VipUtils.isVip1()) {
                        activity.presenter.loadCoupons(activity.selectedTab)
                    }
                }
            }

        }
    }

    /**
     * Returns one constant key for every status entity, so all tabs share a single view type.
     */
    internal object StatusKeyFunction : Mapper<WatchFilmTicketStatusEntity, Int> {

        override fun apply(entity: WatchFilmTicketStatusEntity): Int? {
            return -214340
        }
    }

    /**
     * Returns key 1 for every entity regardless of its content.
     */
    internal object ValidTicketKeyFunction : Mapper<MineCouponEntity, Int> {
        override fun apply(entity: MineCouponEntity): Int {
            return 1
        }

    }

    /**
     * Returns key 2 for every entity regardless of its content.
     */
    internal object ExchangeTicketKeyFunction : Mapper<MineCouponEntity, Int> {
        override fun apply(entity: MineCouponEntity): Int {
            return 2
        }
    }

    /**
     * The key comes from the tab name, not the entity, so every item in one list shares one view
     * type. For example, tab "2" parses to 2.
     */
    internal class TicketTypeKeyFunction(private val tab: String) : Mapper<MineCouponEntity, Int> {
        override fun apply(entity: MineCouponEntity): Int {

            return Integer.parseInt(tab)
        }

    }


    /**
     * Builds the holder registered under key 1 and passes it the ticket adapter that owns the
     * items.
     */
    private  inner  class TicketViewHolderFactory(context: Context, private val activity: WatchFilmTicketListActivity) : ViewHolderFactory(context) {
        override fun createHolder(parent: ViewGroup): BaseViewHolder  {
            return FilmTicketUnusedViewHolder(parent, activity.ticketAdapter!!)

        }
    }

    /**
     * Builds the holder registered under key 2 and passes it the same ticket adapter.
     */
    private  inner    class CouponViewHolderFactory(context: Context, private val activity: WatchFilmTicketListActivity): ViewHolderFactory(context) {
        override fun createHolder(parent: ViewGroup): BaseViewHolder {

            return FilmTicketUsedViewHolder(parent, activity.ticketAdapter!!)
        }
    }
}
