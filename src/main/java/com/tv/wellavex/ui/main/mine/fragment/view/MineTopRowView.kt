/*
 * Builds the top row of a screen from an inflated layout that holds a login item and a VIP item,
 * and keeps the latest MineTopComb passed in. setData stores that value, and when it is non-null,
 * refreshItems hands its userInfoEntity to both children, with the VIP image data going only to
 * the VIP item. A Right key on the login item is routed to requestCardFocus on the VIP item, so
 * the two children are linked for focus as well as data.
 */
package com.tv.wellavex.ui.main.mine.fragment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData
import com.tv.wellavex.R
import com.tv.wellavex.ui.main.mine.fragment.view.item.MineLoginItemView
import com.tv.wellavex.ui.main.mine.fragment.view.item.MineTopVipNewItemView
import com.tv.wellavex.ui.mine.model.MineTopComb
import app.autosize.ScreenScaler

class MineTopRowView : GonRelativeLayout {

    private var comb: MineTopComb? = MineTopComb()
    private lateinit var loginItemView: MineLoginItemView
    private lateinit var vipItemView: MineTopVipNewItemView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // Turned off so that children can draw outside this row's bounds.
        clipChildren = false
        clipToPadding = false
        LayoutInflater.from(context).inflate(R.layout.view_mine_top_row, this)
        ScreenScaler.scaleView(this, 1920, 506, 78, 0, 0, 0)
        loginItemView = findViewById(R.id.view_mine_top_row_login_item_view)
        vipItemView = findViewById(R.id.view_mine_top_row_vip_item_view)
        loginItemView.setOnMineLoginItemViewListener(object : MineLoginItemView.OnRightKeyListener {
            override fun onRightKey(): Boolean {
                return vipItemView.requestCardFocus()
            }
        })
    }

    fun setData(mineTopComb: MineTopComb?, vipImageData: VipImageInfoData?) {
        this.comb = mineTopComb
        // A null value still replaces the stored comb, but the children keep whatever they last
        // showed.
        if (mineTopComb == null) {
            return
        }
        refreshItems(vipImageData)
    }


    private fun refreshItems(data: VipImageInfoData?) {
        loginItemView.updateUserInfo(comb?.userInfoEntity)
        vipItemView.bindVipInfo(comb?.userInfoEntity,data)
    }
}
