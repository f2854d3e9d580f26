/*
 * Single-card version of the VIP item: a banner image over one focusable card that opens the
 * category-1 pay link when clicked. bindVipInfo supplies the banner data and picks the card texts
 * from the user's category-1 VIP expiry. onFocusChange switches the card between a zoomed gradient
 * look with a white subtitle and a rounded solid look with a default-colored subtitle. The root is
 * not focusable, so callers use requestCardFocus to put focus on the card.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.item

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import app.jump.route.JumpDispatcher
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.VipUtils
import app.autosize.ScaleFacade
import app.autosize.ScreenScaler
import app.util.image.ImageLoader
import app.device.util.StringUtils2
import app.zip.collection.CollectionUtils
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData
import com.ixraren.ottplayer.R

class MineTopVipNewItemView : GonRelativeLayout, View.OnFocusChangeListener, View.OnKeyListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    var vipImage: ImageView? = null
    var cardLayout: GonRelativeLayout? = null
    var titleText: GonTextView? = null
    var subtitleText: GonTextView? = null
    /**
     * Set by bindVipInfo. It is null during init, so the first banner load has no URL.
     */
    var vipInfo : VipImageInfoData? = null

    fun initView() {
        isFocusable = false
        inflate(context, R.layout.mine_top_vip_new_item_view, this)

        vipImage = findViewById(R.id.mine_top_vip_new_image)
        cardLayout = findViewById(R.id.mine_vip_card)
        titleText = findViewById(R.id.tv_vip_card_title)
        subtitleText = findViewById(R.id.tv_vip_card_subtitle)

        cardLayout!!.onFocusChangeListener = this
        cardLayout!!.setOnKeyListener(this)

        cardLayout!!.setOnClickListener {
            JumpDispatcher.openLink(context, "dbys://vipcardpay?category=1&from=6")
        }

        // Initial load before any data is bound; bindVipInfo repeats it once vipInfo is set.
        ImageLoader.load(getVipBg("1"), vipImage, R.drawable.mine_card_img)
        cardLayout?.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.mine_top_vip_bg_color),
                ScaleFacade.scaleHeight(8).toFloat())
    }

    /**
     * Returns false when the card view is absent or when requestFocus does not give it focus.
     */
    fun requestCardFocus(): Boolean {
        if (cardLayout != null){
            return cardLayout!!.requestFocus()
        }
        return false
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        var view: View?=v
        if (hasFocus) {
            view?.bringToFront()
            ViewAnimations.zoomIn(view,1.03f)
            // The Long hex literals, converted with toInt(), keep their 32-bit ARGB value, and
            // both colors are opaque.
            view?.background = DrawableFactory.createGradientDrawable(
                    ScreenScaler.scaleWidth(8), GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                            0xFFF19F02L.toInt(),
                            0xFFFE7A00L.toInt()
                    ))
            subtitleText?.setTextColor(ResourceUtil.getColorSafe(R.color.white))

        } else {
            ViewAnimations.zoomOut(view,1.03f)
            // Restores the same rounded background that initView set, so the unfocused look
            // matches the starting one.
            view?.background = DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(R.color.mine_top_vip_bg_color),
                    ScaleFacade.scaleHeight(8).toFloat())
            subtitleText?.setTextColor(ResourceUtil.getColorSafe(R.color.default_title_color))
        }
    }

    /**
     * Only the card has this listener. A DPAD_RIGHT press is consumed with a shake so focus stays
     * on the card, and other keys pass through.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            ViewAnimations.shakeHorizontally(v)
            return true
        }
        return false
    }

    /**
     * Returns the bg of the first vipinfo entry whose category matches, or an empty string when
     * the list is null, empty or has no match.
     */
    fun getVipBg(category: String):String{
        if (!CollectionUtils.isEmpty(vipInfo?.vipinfo)) {
            for (item in vipInfo?.vipinfo!!) {
                if (item.category==category){
                    return item.bg
                }
            }
        }
        return ""
    }

    /**
     * Stores vipInfo before reloading the image, because getVipBg reads the field. An empty
     * category-1 expiry selects the join texts; otherwise the title switches to the renew text and
     * the subtitle is the expiry string followed by the suffix literal.
     */
    fun bindVipInfo(userInfoEntity: UserInfoEntity?, vipInfo: VipImageInfoData?) {
        this.vipInfo = vipInfo
        ImageLoader.load(getVipBg("1"), vipImage, R.drawable.mine_card_img)
        val vipExpiryDate = VipUtils.getVipExpiry(userInfoEntity, "1")
        if (StringUtils2.isEmpty(vipExpiryDate)){
            titleText?.text = "开通会员"
            subtitleText?.text = "会员尊享海量内容"
        }else{
            titleText?.text = "续费会员"
            subtitleText?.text = "$vipExpiryDate${"到期"}"
        }
    }

    /**
     * Kept below the property declarations so their null initializers run before initView assigns
     * the views.
     */
    init {
        initView()
    }
}
