/*
 * Shows a focusable VIP payment card whose background switches between chosen and normal drawables
 * as focus moves, and which opens a fixed payment deep link through JumpDispatcher when OK is
 * pressed.
 */
package com.tv.wellavex.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import app.jump.route.JumpDispatcher
import app.focus.ViewAnimations
import app.util.view.BackgroundUtil
import kotlin.jvm.JvmOverloads

class MineVipPayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {


    /**
     * Declared above the init block, so its null initializer runs before initView assigns it; the
     * focus callbacks' !! rely on the layout containing this id.
     */
    var vipPayBg: ImageView? = null


    init {
        initView()
    }

    override fun onFocusGained() {
        bringToFront()
        BackgroundUtil.setBackground(vipPayBg!!, R.drawable.hlg_mine_vip_pay_choose)
        ViewAnimations.zoomInDefault(this)
    }

    override fun onFocusLost() {
        BackgroundUtil.setBackground(vipPayBg!!, R.drawable.hlg_mine_vip_pay_normal)
        ViewAnimations.zoomOutDefault(this)
    }

    /**
     * Consumes the key after handing the link to JumpDispatcher.
     */
    override fun onOkKey(): Boolean {
        JumpDispatcher.openLink(context, "dbys://vipcardpay?category=1&from=6")
        return true
    }


    fun initView() {
        isFocusable = true

        inflateLayout(R.layout.mine_vip_pay_iv)
        vipPayBg = findViewById(R.id.item_mine_vip_pay_iv)
        setKsBaseFocusInterface(this)
    }

}
