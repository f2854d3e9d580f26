/*
 * Shows a two-section list for child controls: position 0 of vmList is the blacklist section (type
 * 1) and position 1 is the watch-history section (type 2). Presenter callbacks write into those
 * fixed positions and refresh only that adapter item, so the order seeded in initData must not
 * change. Clicking a blacklist entry asks the presenter to remove it (2), and deleting a history
 * entry asks it to add one (1). updateBlackItem then posts ChildrenBlackChangeEvent and shows a
 * toast. A PlayRecordListChangeEvent on the event bus triggers a reload of the history section.
 */
package com.tv.wellavex.ui.children.black

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.children.black.adapter.ChildrenBlackAdapter
import app.base.list.SingleItemAdapter
import app.children.black.inject.ChildrenBlackPresenter
import app.children.black.inject.ChildrenBlackViewer
import app.data.rx.RxTransformers
import app.util.ToastUtils
import app.zip.collection.CollectionUtils
import com.wellavex.provider.dal.net.http.entity.children.ChildrenBlackItem
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.PlayRecordListChangeEvent
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackItemVM
import com.tv.wellavex.ui.children.black.vm.ChildrenBlackVM
import com.tv.wellavex.ui.children.event.ChildrenBlackChangeEvent
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM
import app.event.EventBus
import io.reactivex.Flowable
import javax.inject.Inject

class ChildrenBlackActivity : BaseActivity(), ChildrenBlackViewer {


    @Inject
    lateinit var presenter: ChildrenBlackPresenter

    lateinit var blackAdapter: ChildrenBlackAdapter
    var recyclerView: DalsariaRecyclerView? = null
    /**
     * Kept so onDestroy can unregister the same Flowable from the event bus.
     */
    var playRecordSubscription: Flowable<PlayRecordListChangeEvent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of presenter.
        createViewerComponent().inject(this)
        presenter.onRadioItemSelected(this)
        // initView must run before initData, because initData uses blackAdapter, which is lateinit
        // and set in initView.
        setContentView(R.layout.children_blacklist_layout)
        initView()
        subscribeEvents()
        initData()
    }

    //维护一个VMList
    val vmList: ArrayList<ChildrenBlackVM> = ArrayList()

    fun initData() {

        // The index order matters: showBlackList and containsAid read index 0, and showRecordList
        // and updateBlackItem read index 1.
        vmList.add(ChildrenBlackVM("黑名单", 1))
        vmList.add(ChildrenBlackVM("历史观看", 2))

        //先刷新一次，之后再更新数据
        blackAdapter.setList(vmList)

        //获取黑名单列表数据
        presenter.loadBlackList()
    }

    fun initView() {
        recyclerView = findViewById(R.id.children_blacklist_recyclerview)
        blackAdapter = ChildrenBlackAdapter()
        // The adapter chooses the view type from each section's type value, 1 or 2.
        blackAdapter.setTypeMapper(ChildrenBlackVM::getType)
        blackAdapter.registerViewTypes(this, this)
        recyclerView?.setAdapter(SingleItemAdapter.of(blackAdapter))
        blackAdapter.registerAttachListener(recyclerView)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (playRecordSubscription != null) {
            EventBus.get().unregister(PlayRecordListChangeEvent::class.java, playRecordSubscription!!)
            playRecordSubscription = null
        }
    }

    //更新历史观看记录列表
    override fun showRecordList(list: List<PlayRecordItemVM>) {
        //更新播放记录列表
        val playRecordVM = CollectionUtils.getOrNull(vmList, 1)
        if (playRecordVM != null) {
            //更新播放记录列表
            playRecordVM.setRecordVMList(list)
            blackAdapter.notifyItemChanged(1)
        }
    }

    //根据返回的结果更新标示
    override fun updateBlackItem(aid: String, type: Int) {

        //移出黑名单操作回调 , 2表示移出黑名单
        if (type == 2) {
            EventBus.get().post(ChildrenBlackChangeEvent(aid, type))
            ToastUtils.showToast("黑名单移除成功")
        } else {
            //加入黑名单并更新数据
            val playRecordVM = CollectionUtils.getOrNull(vmList, 1) ?: return

            // This check looks only at the blacklist as last shown in section 0, so an add that is
            // still in flight is not detected.
            if (containsAid(aid)) {
                ToastUtils.showToast("该影片已在黑名单列表中")
                return
            }

            // The new blacklist entry is built from the history record with the same aid, using
            // the first match. If no record matches, no event is posted and no toast is shown.
            playRecordVM.getRecordVMList()
                    .firstOrNull { it.model.aid == aid }?.let {

                        with(it.model) {
                            val childrenBlackItem = ChildrenBlackItem()

                            // Both id and aid take the aid, and pic and img both take the record's
                            // image.
                            childrenBlackItem.id = aid
                            childrenBlackItem.aid = aid
                            childrenBlackItem.pic = img
                            childrenBlackItem.img = img
                            childrenBlackItem.setIsIqyPlayer(is_aqyplayer)
                            childrenBlackItem.playSource = play_source
                            childrenBlackItem.tag = tag
                            childrenBlackItem.title = title

                            //添加该元素到blackItem中，通知黑名单页面更新
                            val childrenChangeEvent = ChildrenBlackChangeEvent(aid, type)

                            childrenChangeEvent.setAddItem(childrenBlackItem)
                            EventBus.get().post(childrenChangeEvent)
                            ToastUtils.showToast("黑名单新增成功")
                        }
                    }
        }
    }

    //列表中是否包含当前id
    fun containsAid(aid: String): Boolean {

        // A missing blacklist section counts as not containing the aid.
        val blackVM = CollectionUtils.getOrNull(vmList, 0)
        if (blackVM == null)
            return false

        // A linear scan, so the cost grows with the size of the blacklist.
        blackVM.getBlackVMList().forEach {
            if (it.model.aid == aid) {
                return true
            }
        }
        return false
    }

    //更新黑名单列表
    override fun showBlackList(list: List<ChildrenBlackItemVM>) {
        val blackVM = CollectionUtils.getOrNull(vmList, 0)
        if (blackVM != null) {
            blackVM.setBlackVMList(list)
            // Only the blacklist item is rebound; the history section is left as it is.
            blackAdapter.notifyItemChanged(0)
        }
    }

    fun subscribeEvents() {
        playRecordSubscription = EventBus.get().register(PlayRecordListChangeEvent::class.java)
        // Each posted event calls loadRecordList on the scheduler given to observeOn. initData
        // does not load the record list itself.
        playRecordSubscription!!.subscribeOn(RxTransformers.networkScheduler()).observeOn(RxTransformers.dbScheduler())
                .doOnNext {
                    presenter.loadRecordList()
                }.subscribe()
    }

    //黑名单点击事件回调
    override fun onBlackItemClick(vm: ChildrenBlackItemVM) {
        //如果点击对象来自于  黑名单列表   则从已选集合中删除并更新数据，不支持点击观看
        if (vm.type == 1) {
            val childrenBlackItem = vm.model
            val aid = childrenBlackItem.aid
            //调用接口操作

            presenter.updateBlackItem(aid, 2)

            //2代表移出黑名单
        } else {
            ToastUtils.showToast("黑名单中的影片不支持点击观看")
        }
    }

    /**
     * 历史观看记录删除回调
     */
    override fun onRecordDelete(aid: String) {
        //调用接口加入黑名单

        presenter.updateBlackItem(aid, 1)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ChildrenBlackActivity::class.java)
            context.startActivity(intent)
        }
    }
}
