/*
 * Shows a two-pane screen of collection and watch-history lists: a left menu of type codes and a
 * right grid that loads one page at a time through the injected presenter. Choosing a menu entry,
 * by focus or by touch, resets the paging fields and calls requestData. The CollectView callbacks
 * showCollectList, showVideoTopicList and showRecords then fill the grid, and they ignore data
 * whose type no longer matches curType. The loading, deleting and noDataShown flags are shared by
 * key handling, paging and the event handlers, and they decide what a key press or selection may
 * do. Deletion runs through DeleteDialog and DeleteRecordDialog callbacks and through EventBus
 * streams, which are opened in onCreate and released in onDestroy.
 */
package com.tv.wellavex.ui.main.mine.collect_new

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.wellavex.provider.bll.interactor.event.VideoPlayRecordChangeEvent
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.wellavex.provider.dal.net.http.response.collect.CollectListEntity
import com.wellavex.provider.dal.net.http.response.collect.CollectVideoAndTopicResponse
import com.tv.wellavex.R
import com.tv.wellavex.common.dialog.loading.LoadingView
import com.tv.wellavex.common.view.baseView.NewNoDataView
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.PlayRecordListChangeEvent
import com.tv.wellavex.ui.main.mine.collect.model.CollectLeftNavData
import com.tv.wellavex.ui.main.mine.record.event.PlayRecordSingleDeleteEvent
import com.tv.wellavex.ui.video.detail.event.CollcetionEvent
import javax.inject.Inject
import app.event.EventStream
import app.anim.hideView
import app.anim.showView
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2
import app.ui.dialog.DeleteDialog
import app.ui.dialog.DeleteRecordDialog
import app.mine.collect.adapter.LeftNavAdapter
import mine.collect.CollectPresenterImpl
import mine.collect.CollectView
import app.mine.collect.adapter2.CollectContentAdapter
import app.mine.collect.adapter2.MineCollectAdapter
import app.children.mode.ChildrenModeHelper
import app.util.ResourceUtil as ResUtil
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.event.EventBus
import app.data.rx.RxTransformers

/**
 * Implements the presenter's view contract and the listener interfaces of its adapters and
 * dialogs. Every callback therefore lands on this one instance and reads and writes the same
 * paging and mode fields.
 */
class CollectNewActivity : BaseActivity(), CollectView, LeftNavAdapter.OnItemClickListener, MineCollectAdapter.ItemClickListener,
    DeleteRecordDialog.DeleteListener, DeleteDialog.OnDeleteListener, View.OnClickListener {

    /**
     * Injected in onCreate by createViewerComponent().inject(this). It is attached there before
     * the first requestData, so it must not be used earlier.
     */
    @Inject
    lateinit var collectPresenter: CollectPresenterImpl

    /**
     * Created in initViews. showLoading and hideLoading dereference it with !!, so neither may run
     * before initViews.
     */
    private var loadingView: LoadingView? = null

    /**
     * Built once in initViews. curMenuPos and both menu-change paths index into it to read each
     * entry's type code.
     */
    private var menuList: MutableList<CollectLeftNavData>? = null

    private var menuAdapter: MineCollectAdapter? = null

    /**
     * Its entities list is changed directly by this class with clear and removeAt, and each change
     * is followed by a notify call.
     */
    private var resultAdapter: CollectContentAdapter? = null

    /**
     * Kept so onDestroy can unregister the stream from EventBus. Each field is nulled after
     * unregistering, so a second pass does nothing.
     */
    private var collectionEventSubscription: EventStream<CollcetionEvent>? = null

    private var singleDeleteSubscription: EventStream<PlayRecordSingleDeleteEvent>? = null

    private var listChangeSubscription: EventStream<PlayRecordListChangeEvent>? = null

    /**
     * Set when a watch-history record is deleted here. onPause posts one
     * VideoPlayRecordChangeEvent and clears the flag, so several deletions in one visit produce a
     * single post.
     */
    private var recordChanged = false

    //当前栏目position
    private var curMenuPos = 0
    //当前页码
    private var curPage = 1
    //当前列表最大页数
    private var totalPage = 0
    //当前栏目
    private var curType = "3"

    /**
     * Grid column count. The DPAD_LEFT and DPAD_DOWN handling divide positions by it, so it must
     * match what updateResultLayout last applied to the grid.
     */
    private var numColumns = 5
    private var columnWidth = 306

    /**
     * True between showLoading and hideLoading. While it holds, DPAD_RIGHT cannot enter the grid
     * and no further page is requested.
     */
    private var loading = false

    /**
     * Set when the no-data tip is shown and reset on a menu change. While true, DPAD_RIGHT keeps
     * focus on the menu.
     */
    private var noDataShown = false

    /**
     * True while the grid is in per-item delete mode. BACK then leaves the mode instead of
     * finishing, and single-delete events act only while it holds.
     */
    private var deleting = false

    /**
     * Mode value passed to both delete dialogs. It stays -1 until requestData first sets it from
     * curType, and showSortDialog does nothing while it is -1.
     */
    private var sortType = -1

    /**
     * Each access calls findViewById again; the view is not cached.
     */
    private val collectMenuRv: DalsariaRecyclerView
        get() = findViewById(R.id.collectMenuRv)

    private val collectResultRv: DalsariaRecyclerView
        get() = findViewById(R.id.collectResultRv)

    private val collectNoDataView: NewNoDataView
        get() = findViewById(R.id.collectNoDataView)

    private val collectLoadingRoot: GonRelativeLayout
        get() = findViewById(R.id.collectLoadingRoot)

    private val collectBackIv: GonImageView
        get() = findViewById(R.id.collectBackIv)

    private val collectMenuTipIv: GonImageView
        get() = findViewById(R.id.collectMenuTipIv)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427366)
        // Injection must come before attachView and before any use of collectPresenter.
        createViewerComponent().inject(this)
        collectPresenter.attachView(this)
        // The "pos" extra picks the starting menu entry. It must be a valid index into the menu
        // built in initViews, because initViews reads menuList!![curMenuPos].
        curMenuPos = intent.getIntExtra("pos", 0)
        // initViews sets curType and creates the adapters and loading view that requestData uses,
        // so it must run before requestData.
        initViews()
        requestData()
        subscribeEvents()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event?.apply {
            if (action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // In delete mode, BACK only clears every entity's isDeleting flag and
                        // redraws. A second press then finishes the activity.
                        if (deleting) {
                            deleting = false
                            resultAdapter?.apply {
                                for (entity in entities) {
                                    entity.isDeleting = false
                                }
                                notifyDataSetChanged()
                            }
                        } else {
                            finish()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_MENU -> {
                        // The operation dialog opens only when the grid has at least one item, but
                        // the key is consumed either way.
                        if (resultAdapter?.itemCount ?: 0 > 0) {
                            showOperationDialog()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (loading) {
                            return true
                        }
                        // From the menu, focus jumps straight into the grid and the menu entry is
                        // marked with setCurMenuNormal(false). When the no-data tip is up, the key
                        // is consumed and focus stays on the menu.
                        if (collectMenuRv.hasFocus()) {
                            if (!noDataShown) {
                                setCurMenuNormal(false)
                                collectResultRv.requestFocus()
                            }
                            return true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (collectResultRv.hasFocus()) {
                            // LEFT returns to the menu only from the first column, where the
                            // position divides evenly by numColumns. In other columns the grid
                            // handles the key.
                            if (collectResultRv.selectedPosition % numColumns == 0) {
                                setCurMenuNormal(true)
                                collectMenuRv.requestFocus()
                                return true
                            }
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (collectResultRv.hasFocus()) {
                            val pos = collectResultRv.selectedPosition
                            val total = collectResultRv.adapter?.itemCount ?: 0
                            // When the selected row is not the last row but no item sits directly
                            // below, selection jumps to the last item. Example with 5 columns and
                            // 12 items: position 8 is in row 1, and the last row is 11/5 = 2;
                            // since 8 + 5 = 13 > 11, item 11 is selected. From position 3, item 8
                            // exists, so the grid moves normally.
                            if (pos / numColumns != (total - 1) / numColumns) {
                                if (pos + numColumns > total - 1) {
                                    collectResultRv.setSelectedPosition(total - 1)
                                    return true
                                }
                            }
                        }
                    }
                    else -> {
                        // Keys not listed here pass on unchanged. Listed keys that were not
                        // consumed above fall through to the same call at the end.
                        return super.dispatchKeyEvent(event)
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        collectionEventSubscription?.let {
            EventBus.getInstance().unregister(CollcetionEvent::class.java, it)
            collectionEventSubscription = null
        }
        singleDeleteSubscription?.let {
            EventBus.getInstance().unregister(PlayRecordSingleDeleteEvent::class.java, it)
            singleDeleteSubscription = null
        }
        listChangeSubscription?.let {
            EventBus.getInstance().unregister(PlayRecordListChangeEvent::class.java, it)
            listChangeSubscription = null
        }
    }

    override fun onPause() {
        super.onPause()
        if (recordChanged) {
            EventBus.getInstance().post(VideoPlayRecordChangeEvent(4))
            setRecordChanged(false)
        }
    }

    override fun showCollectList(collectListEntity: CollectListEntity) {
        hideLoading()
        // Responses for a type other than curType are dropped, so a late reply for an earlier menu
        // entry cannot overwrite the grid. Page 1 rebuilds the layout and replaces the entities;
        // later pages append through updateEntities.
        if (curType == collectListEntity.type) {
            totalPage = collectListEntity.totalPage.toInt()
            if (curPage == 1) {
                updateResultLayout(collectListEntity.type)
                resultAdapter?.setEntities(collectListEntity.list, collectListEntity.type)
                resultAdapter?.notifyDataSetChanged()
            } else {
                val itemCount = resultAdapter?.itemCount ?: 0
                resultAdapter?.updateEntities(collectListEntity.list, collectListEntity.type)
                resultAdapter?.notifyItemRangeChanged(itemCount - 1, itemCount + collectListEntity.list.size)
            }
        }
    }

    override fun showRecords(records: List<PlayRecordItem>) {
        hideLoading()
        // Watch history arrives as one list. totalPage is forced to 1, so the paging listener
        // never asks for another page.
        curPage = 1
        totalPage = 1
        updateResultLayout("5")
        resultAdapter?.setEntities(records, "5")
        resultAdapter?.notifyDataSetChanged()
    }

    override fun showVideoTopicList(response: CollectVideoAndTopicResponse) {
        hideLoading()
        // Follows the same type check and page-1-versus-append rule as showCollectList, for the
        // video-and-topic response.
        if (curType == response.type) {
            totalPage = response.totalPage.toInt()
            if (curPage == 1) {
                updateResultLayout(response.type)
                resultAdapter?.setEntities(response.list, response.type)
                resultAdapter?.notifyDataSetChanged()
            } else {
                val itemCount = resultAdapter?.itemCount ?: 0
                resultAdapter?.updateEntities(response.list, response.type)
                resultAdapter?.notifyItemRangeChanged(itemCount - 1, itemCount + response.list.size)
            }
        }
    }

    /**
     * An empty result and an error are handled the same way: if the type is still current, the
     * loading view is removed and the no-data tip appears.
     */
    override fun showEmpty(type: String) {
        if (curType == type) {
            hideLoading()
            updateNoDataTip()
        }
    }

    override fun showError(type: String) {
        if (curType == type) {
            hideLoading()
            updateNoDataTip()
        }
    }

    /**
     * Callbacks for a type other than the one shown are ignored. Otherwise the grid is emptied,
     * the no-data tip is shown and delete mode ends.
     */
    override fun onItemSelected(type: String?) {
        if (curType != type) {
            return
        }
        resultAdapter?.apply {
            entities.let {
                it.clear()
                notifyDataSetChanged()
            }
            updateNoDataTip()
            setCurMenuNormal(true)
            this@CollectNewActivity.deleting = false
        }
    }

    override fun onSingleDelete() {
        // Enters delete mode by flagging every entity isDeleting and redrawing. A repeated call
        // while already deleting does nothing.
        if (!deleting) {
            deleting = true
            resultAdapter?.apply {
                for (entity in entities) {
                    entity.isDeleting = true
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onClick(v: View?) {
        // These clicks arrive only in touch mode, because initViews registers the listener only
        // then.
        if (v == collectBackIv) {
            finish()
        } else if (v == collectMenuTipIv) {
            if (!deleting) {
                showOperationDialog()
            }
        }
    }

    /**
     * Opens DeleteRecordDialog with the current sortType and this activity as its listener.
     * Nothing happens before requestData has set sortType.
     */
    fun showSortDialog() {
        sortType.let {
            if (it != -1) {
                DeleteRecordDialog(this).run {
                    show()
                    setMessageType(sortType)
                    setOnRadioItemSelected(this@CollectNewActivity)
                }
            }
        }
    }

    /**
     * Empties the grid locally only, then shows the no-data tip, re-marks the menu entry and ends
     * delete mode. The adapter check means nothing happens before initViews.
     */
    override fun onConfirmed() {
        resultAdapter?.let {
            it.entities.clear()
            it.notifyDataSetChanged()
            updateNoDataTip()
            setCurMenuNormal(true)
            deleting = false
        }
    }

    override fun onCancelled() {}

    override fun onAllDelete() {
        showSortDialog()
    }

    override fun onItemClick(position: Int) {
        // Touch path for menu changes; focus changes go through the menu's selection listener
        // instead. Negative or out-of-range positions and the entry already shown are ignored.
        // Unlike the focus path, this path also removes the loading view and hides the no-data
        // view at once.
        if (ResUtil.isInTouchMode() && curMenuPos != position) {
            if (position < 0) {
                return
            }
            menuAdapter?.let {
                if (position < it.itemCount) {
                    curMenuPos = position
                    curType = menuList!![curMenuPos].type
                    curPage = 1
                    totalPage = 0
                    loading = false
                    noDataShown = false
                    deleting = false
                    hideLoading()
                    collectNoDataView.visibility = View.GONE
                    requestData()
                }
            }
        }
    }

    fun initViews() {
        collectMenuRv.let { ScreenScaler.scaleViewTree(it) }
        collectResultRv.let { ScreenScaler.scaleViewTree(it) }
        loadingView = LoadingView(this).apply { ScreenScaler.scaleViewTree(this) }
        if (ResUtil.isInTouchMode()) {
            collectBackIv.setOnClickListener(this)
            collectMenuTipIv.setOnClickListener(this)
        }
        // Each entry pairs a label with the type code that requestData, updateResultLayout and
        // updateNoDataTip switch on.
        var collectLeftNavData1 = CollectLeftNavData("观看记录", true, "5")
        var collectLeftNavData2 = CollectLeftNavData("影片收藏", true, "3")
        var collectLeftNavData3 = CollectLeftNavData("专题收藏", true, "4")
        var collectLeftNavData4 = CollectLeftNavData("短视频收藏", true, "1")
        var collectLeftNavData5 = CollectLeftNavData("明星关注", true, "2")
        // Child mode shows three entries, starting with type "5". Otherwise four are shown,
        // starting with "3" and without "5", so the same "pos" extra maps to different types in
        // the two modes.
        menuList = if (ChildrenModeHelper.isChildMode()) mutableListOf(collectLeftNavData1, collectLeftNavData2, collectLeftNavData3) else mutableListOf(
            collectLeftNavData2,
            collectLeftNavData3,
            collectLeftNavData4,
            collectLeftNavData5
        )
        menuAdapter = MineCollectAdapter()
        menuAdapter?.setData(menuList!!)
        menuAdapter?.setListener(this)
        collectMenuRv.let { it.adapter = menuAdapter }
        collectMenuRv.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener2 {
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subPosition: Int) {
                // A selection changes the type only while the menu itself has focus and the
                // position differs from curMenuPos. The paging fields are reset so the new type
                // starts at page 1.
                if (collectMenuRv.hasFocus() && curMenuPos != position) {
                    curMenuPos = position
                    curType = menuList!![curMenuPos].type
                    curPage = 1
                    totalPage = 0
                    loading = false
                    noDataShown = false
                    deleting = false
                    collectNoDataView.let {
                        hideView(it)
                    }
                    requestData()
                }
            }
        })
        collectMenuRv.setSelectedPosition(curMenuPos)
        // The listener above reacts only to focused moves to another position, so curType for the
        // starting entry is set directly here.
        curType = menuList!![curMenuPos].type

        resultAdapter = CollectContentAdapter()
        collectResultRv.setVerticalMargin(ScaleFacade.scaleVertical(36))
        collectResultRv.adapter = resultAdapter
        collectResultRv.setOnChildViewHolderSelectedListener(object : OnChildSelectedListener2 {
            override fun onChildSelected(parent: RecyclerView?, child: RecyclerView.ViewHolder?, position: Int, subPosition: Int) {
                // When the focused grid selection is within the last 10 items and more pages
                // remain, the next page is requested. Example: with 30 items on page 1 of 3,
                // selecting position 20 raises curPage to 2 and loads. loading then stays true
                // until the reply, so further selections do not request again.
                var itemCount = resultAdapter?.itemCount ?: 0
                if (collectResultRv.hasFocus() && !deleting && !loading) {
                    if (curPage < totalPage) {
                        if (position >= itemCount - 10) {
                            curPage += 1
                            requestData()
                        }
                    }
                }
            }
        })
    }

    private fun requestData() {
        // Page 1 clears the grid first so a new type never shows the old one's items; later pages
        // keep them so new items append.
        if (curPage == 1) {
            resultAdapter?.apply {
                entities.clear()
                notifyDataSetChanged()
            }
        }
        showLoading()
        // Each type sets the sortType later handed to the delete dialogs and calls its own
        // presenter load. Type "5" ignores curPage. Any type outside "1" to "5" shows the loading
        // view without making a request.
        when (curType) {
            "1" -> {
                sortType = 2
                collectPresenter.loadCollectList("1", curPage)
            }
            "2" -> {
                sortType = 6
                collectPresenter.loadCollectList("2", curPage)
            }
            "3" -> {
                sortType = 0
                collectPresenter.loadTopicCollection(curPage)
            }
            "4" -> {
                sortType = 1
                collectPresenter.loadVideoCollection(curPage)
            }
            "5" -> {
                sortType = 3
                collectPresenter.loadRecords()
            }
        }
    }

    fun subscribeEvents() {
        // Collection-change events reload from page 1 only when the current type is "3" or "2";
        // other types keep their list. The stream itself is stored so onDestroy can unregister it.
        EventBus.getInstance().stream(CollcetionEvent::class.java).run {
            collectionEventSubscription = this
            subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext {
                    if (curType == "3" || curType == "2") {
                        curPage = 1
                        totalPage = 0
                        loading = false
                        noDataShown = false
                        deleting = false
                        collectNoDataView.let { v ->
                            hideView(v)
                        }
                        requestData()
                    }
                }
                .subscribe()
        }
        EventBus.getInstance().stream(PlayRecordListChangeEvent::class.java).run {
            listChangeSubscription = this
            subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext {
                    // Record-list changes reload watch history only while it is the type shown,
                    // and the reply comes back through showRecords.
                    if (curType == "5") {
                        collectPresenter.loadRecords()
                    }
                }.subscribe()
        }
        EventBus.getInstance().stream(PlayRecordSingleDeleteEvent::class.java).run {
            singleDeleteSubscription = this
            // Each event carries the item position and id. The type decides which presenter call
            // is made with that id. The item is then removed locally at once, without waiting for
            // a reply, and the range notification refreshes the positions after it.
            observeOn(RxTransformers.dbScheduler())
                .doOnNext { (position, id) ->
                    resultAdapter?.let { adapter ->
                        // only this screen's entries in delete mode post the event it deletes (the
                        // history screen on top posts the same event for its records)
                        if (deleting && adapter.itemCount > 0) {
                            when (curType) {
                                "1" -> {
                                    collectPresenter.updateCollect("1", id)
                                }
                                "2" -> {
                                    collectPresenter.updateCollect("2", id)
                                }
                                "3" -> {
                                    collectPresenter.addCollect(id)
                                }
                                "4" -> {
                                    collectPresenter.removeCollect(id)
                                }
                                "5" -> {
                                    setRecordChanged(true)
                                    collectPresenter.deleteRecord(id)
                                }
                            }
                            adapter.entities.let { list ->
                                list.removeAt(position)
                                adapter.notifyItemRemoved(position)
                                adapter.notifyItemRangeChanged(position, adapter.itemCount)
                            }
                            // When the last item is removed, the screen falls back to the no-data
                            // tip, the menu entry is re-marked and delete mode ends.
                            if (adapter.itemCount == 0) {
                                updateNoDataTip()
                                setCurMenuNormal(true)
                                loading = false
                                deleting = false
                            }
                        }
                    }
                }
                .subscribe()
        }
    }

    /**
     * Types "2", "3" and "5" use 5 columns of 306, and "1" and "4" use 3 columns of 510; widths go
     * through ScreenScaler. Any other type keeps the previous values. The layout manager is
     * recreated only on page 1, and the grid scrolls back to the top on every call.
     */
    fun updateResultLayout(type: String) {
        when (type) {
            "2", "3", "5" -> {
                numColumns = 5
                columnWidth = 306
            }
            "1", "4" -> {
                numColumns = 3
                columnWidth = 510
            }
        }
        if (curPage == 1) {
            collectResultRv.initLayoutManager(this, numColumns)
        }
        collectResultRv.let {
            it.setNumColumns(numColumns)
            it.setColumnWidth(ScreenScaler.scaleWidth(columnWidth))
            it.scrollToPosition(0)
        }
    }

    private fun updateNoDataTip() {
        // Types "5" and "2" each have their own tip string; every other type shares one.
        val tip = when (curType) {
            "5" -> {
                ResUtil.getString(2131689664)
            }
            "2" -> {
                ResUtil.getString(2131689513)
            }
            else -> {
                ResUtil.getString(2131689514)
            }
        }
        collectNoDataView.run {
            setTip(tip)
            // Setting noDataShown here is what later blocks DPAD_RIGHT from leaving the menu.
            noDataShown = true
            showView(this)
        }
    }

    fun showLoading() {
        loading = true
        // Attaches the loading view to collectLoadingRoot; hideLoading detaches it. Each also sets
        // the loading flag that gates paging and the RIGHT key.
        loadingView!!.addToParent(collectLoadingRoot)
    }

    fun hideLoading() {
        loading = false
        loadingView!!.removeFromParent(collectLoadingRoot)
    }

    fun setRecordChanged(changed: Boolean) {
        recordChanged = changed
    }

    /**
     * Sets the normal state of the current menu entry. It is false when focus enters the grid and
     * true when focus returns or the grid empties. An empty list or a position past its end leaves
     * everything unchanged.
     */
    private fun setCurMenuNormal(normal: Boolean) {
        menuList?.let { list ->
            if (list.isNotEmpty()) {
                if (curMenuPos < list.size) {
                    list[curMenuPos].setNormal(normal)
                }
            }
        }
    }

    /**
     * Opens DeleteDialog with sortType as its tip mode and this activity as listener. Its
     * callbacks come back through the listener methods implemented here.
     */
    fun showOperationDialog() {
        DeleteDialog(this).run {
            show()
            showDeleteTip(sortType)
            setListener(this@CollectNewActivity)
        }
    }
}
