/*
 * Builds a titled settings row holding a horizontally scrolling list of trivia cards. Every
 * constructor calls initView, which creates the recycler view, a MultiTypeAdapter whose holders
 * are TriviaRecommendHolder, and a SingleItemAdapter wrapper that becomes the recycler's adapter.
 * setData then fills the inner adapter from a PlayDetailFeedVM, refreshes it and moves selection
 * to the playing item.
 */
package com.tv.wellavex.ui.thirdplay.dialog.trivia

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import app.base.list.SingleItemAdapter
import app.playdetail.recommend2.TriviaRecommendHolder
import app.autosize.ScreenScaler
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView
import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingItemView
import com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm.PlayDetailFourItemVM
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM

class VideoPlaySettingTriviaView : VideoPlaySettingItemView {

    private lateinit var recyclerView: DalsariaHorizontalRecyclerView

    private lateinit var adapter: MultiTypeAdapter<PlayDetailFourItemVM>

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        setClipChildren(false)
        setClipToPadding(false)
        setTitle("节目看点")

        recyclerView = DalsariaHorizontalRecyclerView(context)
        addView(recyclerView)
        ScreenScaler.setScaledLayout(recyclerView, -1, 278, 0, 10, 0, 0)
        recyclerView.setItemMargin(ScreenScaler.scaleWidth(20))
        recyclerView.setClipChildren(false)
        recyclerView.setClipToPadding(false)
        recyclerView.setRightSpace(ScreenScaler.scaleWidth(50))

        adapter = MultiTypeAdapter()
        // every item uses the single view type -214340
        adapter.setTypeMapper { -214340 }
        adapter.registerFactory(-214340, object : ViewHolderFactory(context){
            override fun createHolder(parent: ViewGroup): BaseViewHolder {
                // The holder receives the same inner adapter, not the SingleItemAdapter wrapper.
                return TriviaRecommendHolder(parent, adapter)
            }
        })

        val singleItemAdapter = SingleItemAdapter.of(adapter)

        // The listener is registered on the inner adapter before the wrapper is attached to the
        // recycler view.
        adapter.registerAttachListener(recyclerView)
        recyclerView.setAdapter(singleItemAdapter)
    }

    /**
     * 选择正在播放的节目
     */
    fun selectPlayingItem() {
        val allItems = adapter.getItems()
        // An empty list selects nothing; if several items report playing, the last one found wins.
        for (vm in allItems) {
            if (vm.isPlaying()) {
                // indexOf returns the first equal element, so duplicate items resolve to the
                // earliest position.
                recyclerView.setSelectedPosition(allItems.indexOf(vm))
            }
        }
    }

    fun setData(periodVM: PlayDetailFeedVM?) {
        // A null feed VM leaves the current items and selection unchanged.
        periodVM?.let {
            adapter.setItems(it.getFourItemVMS())
            adapter.notifyDataSetChanged()
            selectPlayingItem()
        }
    }
}
