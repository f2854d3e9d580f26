/*
 * Lets the user choose which main navigation tabs are shown and saves the choice when back is
 * pressed. onCreate injects the presenter, reads the edit flag from preferences, builds the grid
 * and asks the presenter to load tabs. showTabs, the NavEditView callback, then builds the rows
 * held in tabGroups. setEditable and onTabClick change shownTabs and set isModified. onBackPressed
 * writes to the application and to preferences, and posts a NavEditEvent, only when isModified is
 * true.
 */
package com.tv.wellavex.ui.main.nav_edit

import android.os.Bundle
import android.view.KeyEvent
import app.autosize.ScreenScaler
import app.event.EventBus
import app.navedit.NavEditCallback
import app.navedit.NavEditPresenterImpl
import app.navedit.NavEditView
import app.navedit.adapter.NavEditRowAdapter
import app.navedit.model.NavEditModel
import app.util.ResourceUtil
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.NavEditEvent
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_nav_edit.*
import kotlin.properties.Delegates

class NavEditActivity : BaseActivity(), NavEditView, NavEditCallback, BaseGridView.OnUnhandledKeyListener {
    @Inject
    lateinit var navEditPresenter: NavEditPresenterImpl

    private var navEditSubscription: Flowable<NavEditEvent>? = null

    /**
     * Set by setEditable, onTabClick and incoming NavEditEvents; while it is false, onBackPressed
     * saves nothing.
     */
    private var isModified = false

    // 是否可编辑
    var allowEdit: Boolean by Delegates.notNull()


    /**
     * This one adapter receives tabGroups in both showTabs and setEditable, and it stays null
     * until initRecyclerView runs.
     */
    private var navEditAdapter: NavEditRowAdapter? = null

    // 显示的tabGroup list
    private val tabGroups: MutableList<NavEditModel> = ArrayList()

    // 当前展示的tab
    // 当前收藏的tab list
    private var shownTabs: MutableList<MainTabEntity> = ArrayList()

    // 固定的tab
    private val fixedTabs = ArrayList<MainTabEntity>()

    // 保存的tab list
    private val savedTabs = ArrayList<MainTabEntity>()
    // 服务器给的tab list
    private var serverTabs: MutableList<MainTabEntity> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_edit)
        createViewerComponent().inject(this)
        navEditPresenter.attachView(this)

        // Defaults to false when nothing is stored; allowEdit is a notNull delegate, so reading it
        // before this line throws IllegalStateException.
        allowEdit = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_ALLOW_EDIT_NAV, false)

        // initRecyclerView runs before loadData so that navEditAdapter exists if showTabs is
        // called back during loadTabs.
        initRecyclerView()
        loadData()
        subscribeNavEditEvent()
    }

    /**
     * serverTabs is assigned before loadTabs because showTabs reads it to collect the fixed tabs
     * and to build the selectable rows.
     */
    private fun loadData() {
        // 获取全部导航数据--包含固定的、是否显示的
        serverTabs = TV_application.getInstance().serverMainTabList
        // 获取导航数据
        navEditPresenter.loadTabs()
    }

    private fun initRecyclerView() {
        ScreenScaler.scaleViewTree(navEditRv)
        navEditAdapter = NavEditRowAdapter(this)
        navEditRv.adapter = navEditAdapter
        navEditRv.setOnUnhandledKeyListener(this)
    }

    private fun subscribeNavEditEvent() {
        navEditSubscription = EventBus.getInstance().register(NavEditEvent::class.java)
        navEditSubscription!!.doOnNext(object : Consumer<NavEditEvent> {
            override fun accept(t: NavEditEvent) {
                val (modified) = t
                this@NavEditActivity.isModified = modified
            }
        }).subscribe()
    }

    /**
     * Appends rows in an order that the other methods index by position: 0 is an untitled empty
     * row, 1 holds the fixed tabs from serverTabs, 2 holds the given list without fixed tabs, and
     * rows from 3 on hold the non-fixed server tabs in chunks of at most 8.
     */
    override fun showTabs(list: List<MainTabEntity>) {
        val navs = list.toMutableList()
        val sizeMessage = "moveTabList size:${navs.size}"
        tabGroups += NavEditModel("", mutableListOf(), allowEdit)
        // 添加固定数据组
        for (mainTabEntity in serverTabs) {
            if (mainTabEntity.isFixed()) {
                fixedTabs += mainTabEntity
            }
        }

        tabGroups += NavEditModel(ResourceUtil.getStringSafe(R.string.nav_edit_default_title), fixedTabs, allowEdit)
        // 添加收藏导航组
        navs.let {
            val iterator = navs.iterator()
            while (iterator.hasNext()) {
                // 收藏的 去除掉置顶数据
                if (iterator.next().isFixed()) {
                    iterator.remove()
                }
            }

            // The same list instance is stored in shownTabs and passed to row 2, so later edits to
            // shownTabs act on that list.
            shownTabs = navs
            tabGroups += NavEditModel(ResourceUtil.getStringSafe(R.string.nav_edit_move_title), navs, allowEdit)
        }
        // 添加可以收藏导航组
        var canFavList: ArrayList<MainTabEntity>? = null
        for (i in 0 until serverTabs.size) {
            val mainTabEntity = serverTabs[i]
            if (mainTabEntity.isFixed()) {
                continue
            }
            if (canFavList.isNullOrEmpty() || canFavList.size >= 8) {
                canFavList = ArrayList()
                canFavList.add(mainTabEntity)
            } else {
                canFavList.add(mainTabEntity)
            }
            // A chunk is added when it is full or when every later server tab is fixed; at the
            // last index the sublist is empty and all() returns true. For example, 19 non-fixed
            // tabs give rows of 8, 8 and 3.
            if (canFavList.size == 8 || serverTabs.subList(i + 1, serverTabs.size).all { it.isFixed() }) {
                // Only the first chunk, added while the three earlier rows exist, gets a title.
                if (tabGroups.size == 3) {
                    tabGroups += NavEditModel(ResourceUtil.getStringSafe(R.string.nav_edit_show_title), canFavList, allowEdit)
                } else {
                    tabGroups += NavEditModel("", canFavList, allowEdit)
                }
            }
        }
        // 设置adapter数据
        navEditAdapter?.setData(tabGroups)
        navEditAdapter?.notifyDataSetChanged()
    }

    /**
     * savedTabs becomes the fixed tabs followed by each shown tab, in shown order, taken as the
     * equal element from serverTabs and skipped when absent.
     */
    override fun onBackPressed() {
        // 获取保存修改后的数据
        if (isModified) {
            // 获取修改后的保存的全部栏目
            savedTabs.addAll(fixedTabs)
            for (mainTabEntity in shownTabs) {
                val position = serverTabs.indexOf(mainTabEntity)
                if (position >= 0) {
                    savedTabs += serverTabs[position]
                }
            }
            TV_application.getInstance().setMainTabs(savedTabs)
            shownTabs.addAll(0, fixedTabs)
            navEditPresenter.updateTabs(shownTabs)
            // 保存可编辑状态
            SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_ALLOW_EDIT_NAV, allowEdit)
            // 重新设置总的数据集合--保证编辑后的顺序
            val size = tabGroups.size
            // For rows 3 and up, each item is removed and re-added at the end, so serverTabs
            // follows row order while tabs in no such row stay in front. For example, [F, B, A]
            // with the row [A, B] becomes [F, A, B].
            for (i in 0 until size) {
                if (i >= 3) {
                    val dataList = tabGroups[i].dataList
                    for (item in dataList) {
                        if (serverTabs.contains(item)) {
                            serverTabs.remove(item)
                        }
                        serverTabs.add(item)
                    }
                }
            }
            // 保存全部tab数据（包含编辑后和未编辑的置底的数据）
            TV_application.getInstance().setTabList(serverTabs)
            // 发送event 更改数据
            EventBus.getInstance().post(NavEditEvent(isModified))
        }
        super.onBackPressed()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the Flowable taken in subscribeNavEditEvent, then clears it so that a
        // repeated call does nothing.
        if (null != navEditSubscription) {
            EventBus.getInstance().unregister(NavEditEvent::class.java, navEditSubscription!!)
            navEditSubscription = null
        }
    }

    /**
     * Any toggle counts as a modification. Turning editing off marks every non-fixed server tab
     * and every item in rows 3 and up as shown with "1", and rebuilds shownTabs in server order.
     */
    override fun setEditable(isEditable: Boolean) {
        isModified = true
        // 切换编辑状态
        allowEdit = isEditable
        if (!isEditable) { // 切换为不可编辑状态--设置所有导航可展示
            shownTabs.clear()
            for (mainTabEntity in serverTabs) {
                if (!mainTabEntity.isFixed()) {
                    mainTabEntity.setIsShow("1")
                    shownTabs.add(mainTabEntity)
                }
            }
            var size = tabGroups.size
            for (i in 0 until size) {
                if (i >= 3) {
                    val dataList = tabGroups[i].dataList
                    for (item in dataList) {
                        item.setIsShow("1")
                    }
                }
            }
        }
        // 所有的编辑或不可编辑状态一致
        for (navEditModel in tabGroups) {
            navEditModel.allowEdit = isEditable
        }
        navEditAdapter?.setData(tabGroups)
        // Refreshes row 1 through the last row; row 0 is skipped.
        navEditAdapter?.notifyItemRangeChanged(1, tabGroups.size - 1)
    }

    /**
     * A tab whose isShow() is true moves to the end of shownTabs without a duplicate; otherwise it
     * is removed. Only row 2 is redrawn.
     */
    override fun onTabClick(item: MainTabEntity) {
        isModified = true
        // 移动数据列表--收藏
        if (item.isShow()) {
            if (shownTabs.contains(item)) {
                shownTabs.remove(item)
            }
            shownTabs.add(item)
        } // 取消收藏
        else {
            shownTabs.remove(item)
        }
        navEditAdapter?.notifyItemChanged(2)

    }



    /**
     * Returning true marks the key as handled, so a Down press the grid did not use is swallowed
     * while editing is off.
     */
    override fun onUnhandledKey(keyEvent: KeyEvent?): Boolean {
        return if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !allowEdit) {
            true
        } else false
    }

    companion object

}
