/*
 * Shows one VIP plan as a focusable TV price card and restyles it as focus moves. setData stores
 * the plan in vipItem and picks a tall or short layout from its select flag. onFocusChange then
 * swaps the text colours, the backgrounds, the right-hand icon and the zoom scale. When the card
 * loses focus, it falls back to the plan's select flag to choose its height. itemType picks which
 * icon pair updateRightIcon uses, and the init block inflates the layout that every other method
 * reaches into.
 */
package com.tv.wellavex.ui.video.pay.view

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import app.focus.ViewAnimations
import app.anim.hideView
import app.anim.showView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.util.image.ImageLoader
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.item_vip_card_pay.view.*

class VipCardPriceItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GonConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {
    // Holds the plan last passed to setData. It stays null until then, and a null value counts as
    // not selected when focus leaves, so the card shrinks.
    var vipItem: VipCardPayResponse.DataBean.ViplistBean? = null
    // Renames the generated setter so that it does not clash on the JVM with the
    // setItemType(String) function declared below.
    @set:JvmName("assignItemType")
    var itemType = "1"
    // Gaining focus always expands the card, whatever the plan's select flag says, and switches to
    // dark text on a warm gradient.
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            setItemSelect(true)
            itemVipPayPriceUnit.setTextColor(ResourceUtil.getColorSafe(R.color.normal_black))
            itemVipPayCurPrice.setTextColor(ResourceUtil.getColorSafe(R.color.normal_black))
            itemVipPayOldPrice.setTextColor(ResourceUtil.getColorSafe(R.color.normal_black))
            itemVipPayPriceType.setTextColor(ResourceUtil.getColorSafe(R.color.normal_black))
            itemVipPayPriceTopRightDes.setTextColor(ResourceUtil.getColorSafe(R.color.normal_black_1))
            itemVipPayPriceTopBottomDes.setTextColor(ResourceUtil.getColorSafe(R.color.normal_black_1))
            // Passing true picks the focused ("_mul") icon for the current itemType.
            updateRightIcon(itemType, true)
            itemVipPayPriceLeftBg.background =
                DrawableFactory.createCornerRadiiDrawable(
                    ResourceUtil.getColorSafe(R.color.vip_online_b47635),
                    ScreenScaler.scaleWidth(8).toFloat(),
                    0f,
                    0f,
                    ScreenScaler.scaleWidth(8).toFloat()
                )

            itemVipPayPriceAllBg.background = DrawableFactory.createGradientDrawable(
                ScreenScaler.scaleWidth(8).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, ResourceUtil.getColorSafe(R.color.vip_online_fff1d8),
                ResourceUtil.getColorSafe(R.color.vip_online_ffe4b4)
            )
            // zoomOut below uses the same 1.034 factor, so losing focus returns the card to its
            // resting scale.
            ViewAnimations.zoomIn(this, 1.034f)
        } else {
            ViewAnimations.zoomOut(this, 1.034f)
            // Keeps the card expanded after focus leaves only when vipItem.select is exactly true;
            // false, null or no data give the short card.
            setItemSelect(vipItem?.select == true)
            itemVipPayPriceUnit.setTextColor(ResourceUtil.getColorSafe(R.color.vip_online_8a6546))
            itemVipPayCurPrice.setTextColor(ResourceUtil.getColorSafe(R.color.vip_online_8a6546))
            itemVipPayOldPrice.setTextColor(ResourceUtil.getColorSafe(R.color.vip_online_8a6546))
            itemVipPayPriceType.setTextColor(ResourceUtil.getColorSafe(R.color.vip_online_8a6546))
            itemVipPayPriceTopRightDes.setTextColor(ResourceUtil.getColorSafe(R.color.vip_online_7d5c42))
            itemVipPayPriceTopBottomDes.setTextColor(ResourceUtil.getColorSafe(R.color.vip_online_7d5c42))
            updateRightIcon(itemType, false)
            // These are the same drawables that init sets, so an unfocused card matches its
            // first-drawn look.
            itemVipPayPriceAllBg.background =
                DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(R.color.white),
                    ScreenScaler.scaleWidth(8).toFloat()
                )
            itemVipPayPriceLeftBg.background =
                DrawableFactory.createCornerRadiiDrawable(
                    ResourceUtil.getColorSafe(R.color.vip_online_ffdfa5),
                    ScreenScaler.scaleWidth(8).toFloat(),
                    0f,
                    0f,
                    ScreenScaler.scaleWidth(8).toFloat()
                )
        }
    }

    // The tall card is 230 high, split 130 top and 100 bottom. The short card is 112 high with a
    // bottom of 0, which matches the 112 set in init.
    private fun setItemSelect(isselect: Boolean) {
        if (isselect) {
            setGonHeight(230)
            itemVipPayPriceTopRoot.setGonHeight(130)
            itemVipPayPriceBottomRoot.setGonHeight(100)
            showView(itemVipPayPriceBottomRoot)
            showView(itemVipPayPriceTopBottomDes)
            showView(itemVipPayPriceSelectArrow)

            // When expanded, the top-right text and the top discount image give way to the bottom
            // text, the bottom discount image and the selection arrow.
            hideView(itemVipPayPriceTopRightDes)
            hideView(itemVipPayPriceTopDiscount)
            // Fake bold is set on the Paint, so the title's weight follows the expanded state
            // without a change of typeface.
            itemVipPayPriceType.paint.isFakeBoldText = true
        } else {
            setGonHeight(112)
            itemVipPayPriceTopRoot.setGonHeight(112)
            itemVipPayPriceBottomRoot.setGonHeight(0)
            hideView(itemVipPayPriceBottomRoot)
            hideView(itemVipPayPriceTopBottomDes)
            hideView(itemVipPayPriceSelectArrow)

            showView(itemVipPayPriceTopRightDes)
            showView(itemVipPayPriceTopDiscount)
            itemVipPayPriceType.paint.isFakeBoldText = false
        }
    }

    // Only "1" to "4" are mapped; any other category leaves the current image as it is.
    fun updateRightIcon(category: String, focus: Boolean) {
        when (category) {
            "1" -> itemVipPayPriceRight.setImageDrawable(
                ResourceUtil.getDrawableSafe(
                    if (focus) R.mipmap.icon_vip_pay_price_device_mul
                    else R.mipmap.icon_vip_pay_price_device_nor
                )
            )

            "2" -> itemVipPayPriceRight.setImageDrawable(
                ResourceUtil.getDrawableSafe(
                    if (focus) R.mipmap.icon_vip_pay_price_user_mul
                    else R.mipmap.icon_vip_pay_price_user_nor
                )
            )

            "3" -> itemVipPayPriceRight.setImageDrawable(
                ResourceUtil.getDrawableSafe(
                    if (focus) R.mipmap.icon_vip_pay_price_source_mul
                    else R.mipmap.icon_vip_pay_price_source_nor
                )
            )

            "4" -> itemVipPayPriceRight.setImageDrawable(
                ResourceUtil.getDrawableSafe(
                    if (focus) R.mipmap.icon_vip_pay_price_defifition_mul
                    else R.mipmap.icon_vip_pay_price_defifition_nor
                )
            )
        }
    }

    override fun onClick(v: View?) {}

    // The price and its ¥ sign go in separate views, while the old price gets a ¥ prefix here and
    // its strike-through from init.
    fun setData(data: VipCardPayResponse.DataBean.ViplistBean) {
        vipItem = data
        itemVipPayPriceUnit.text = "¥"
        itemVipPayCurPrice.text = data.price
        itemVipPayOldPrice.text = "¥" + data.originPrice
        itemVipPayPriceType.text = data.title
        itemVipPayPriceTopRightDes.text = data.normalPriceDes
        itemVipPayPriceTopBottomDes.text = data.focusPriceDes

        // The normal discount image goes to the top view, shown when the card is short; the focus
        // image goes to the bottom view, shown when it is tall.
        ImageLoader.loadImage(data.normalDiscountPic, itemVipPayPriceTopDiscount)
        ImageLoader.loadImage(data.focusDiscountPic, itemVipPayPriceBottomDiscount)
        "会员类型：" + data.title + ",data.select:" + data.select

        // A null select counts as not selected.
        setItemSelect(data.select == true)
    }

    // Always draws the unfocused icon, so calling this while the card has focus shows the "_nor"
    // icon until the next focus change.
    fun setItemType(category: String) {
        itemType = category
        updateRightIcon(itemType, false)
    }

    init {
        setFocusable(true)
        setClickable(true)
        onFocusChangeListener = this
        setFocusableInTouchMode(true)
        setOnClickListener(this)
        // The starting size matches the short card from setItemSelect(false).
        setGonSize(1062, 112)
        // The layout must be inflated before the synthetic child references below, and in the
        // other methods, can resolve.
        inflate(context, R.layout.item_vip_card_pay, this)

        // Assigning the flags replaces every existing paint flag with just anti-aliasing and
        // strike-through.
        itemVipPayOldPrice.paint.flags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        itemVipPayPriceAllBg.background = DrawableFactory.createRoundRectDrawable(
            ResourceUtil.getColorSafe(R.color.white),
            ScreenScaler.scaleWidth(8).toFloat()
        )
        itemVipPayPriceLeftBg.background =
            DrawableFactory.createCornerRadiiDrawable(
                ResourceUtil.getColorSafe(R.color.vip_online_ffdfa5),
                ScreenScaler.scaleWidth(8).toFloat(),
                0f,
                0f,
                ScreenScaler.scaleWidth(8).toFloat()
            )
    }
}
