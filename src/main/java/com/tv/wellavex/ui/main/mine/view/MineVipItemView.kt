/*
 * A 572 by 314 membership card that shows a cover and title from a HomeItemEntity and opens that
 * entity when OK is pressed. setData stores the entity and fills the views, which it looks up
 * through a lazily built id-to-view cache. initView does nothing until setData has stored an
 * entity. Focus changes come through the FocusCallback registered in init, which zooms the card by
 * 1.08 and back.
 */
package com.tv.wellavex.ui.main.mine.view

import android.content.Context
import android.view.View

import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView

import app.focus.ViewAnimations
import app.util.image.ImageLoader2
import app.autosize.ScreenScaler
import app.util.FocusNavUtil
import app.util.HomeItemJumper

import java.util.HashMap

/**
 * 我的VIP
 */
class MineVipItemView constructor(context: Context?) : KSFocusBaseView(context), KSBaseView.FocusCallback{

    init {
        inflateLayout(R.layout.layout_mine_vip_item)
        ScreenScaler.setLayoutSize(this, 572, 314)
        setKsBaseFocusInterface(this)
    }

    private var entity : HomeItemEntity?= null

    override fun onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f)
    }

    override fun onDownKey(): Boolean = FocusNavUtil.focusOuterLast(this, 1)

    override fun onLeftKey(): Boolean = FocusNavUtil.moveBackwardAtStart(this)

    override fun onOkKey(): Boolean {
        // Any exception from opening the item is swallowed, and the key is always reported as
        // handled.
        try {
            initView()
        }catch (e: Exception){}
        return true
    }

    override fun onRightKey(): Boolean = FocusNavUtil.moveForwardOnLast(this, 1)

    /**
     * 打开当前子项
     */
    fun initView() {
        // Returns early when setData has not run yet.
        val itemEntity = this.entity ?: return
        HomeItemJumper.getInstance().openHomeItem(itemEntity, context)
    }

    /**
     * 设置Item数据
     * @param data 子项数据实体类
     */
    fun setData(data: HomeItemEntity){
        entity = data

        // 图片
        ImageLoader2.getInstance().loadImage(data.getPic(), findCachedView(R.id.vipCoverIv) as GonImageView?, 0)

        // 标题
        val timeTv = findCachedView(R.id.vipTimeTv) as GonTextView
        timeTv.text = data.getTitle()
    }

    /**
     * view缓存集合
     */
    private var viewCache : HashMap<Int, View> ?= null
    /*  创建带缓存的view  */
    private fun findCachedView(id : Int) : View? {
        if (viewCache == null) viewCache = HashMap<Int, View>()
        var child = viewCache?.get(id)
        if (child == null){
            child = findViewById(id)
            viewCache?.put(id,child)
        }
        return child
    }

}
