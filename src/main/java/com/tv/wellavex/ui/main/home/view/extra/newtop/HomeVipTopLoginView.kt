/*
 * Renders the VIP and login card of the home top row, with a buy-VIP button and a login button.
 * refreshLoginState reads the current user from the application and shows either the avatar,
 * nickname and VIP expiry, or the logged-out state, plus an optional buy tip stored in
 * preferences. While attached, the view subscribes to LoginEvent on the EventBus and re-renders on
 * each event, then unregisters on detach. The two buttons share one focus listener, which zooms
 * and recolors them, and dispatchKeyEvent keeps D-pad focus inside the card.
 */
package com.tv.wellavex.ui.main.home.view.extra.newtop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import kotlinx.android.synthetic.main.item_home_vip_top_login_layout.view.*
import app.jump.route.JumpDispatcher
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.image.ImageLoader
import app.client.base.util.scale.scaleWidth
import app.focus.ViewAnimations
import app.anim.zoomInDefault
import app.anim.zoomOutDefault
import app.anim.hideView
import app.anim.showView
import app.event.EventBus

@SuppressLint("SetTextI18n")
class HomeVipTopLoginView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GonConstraintLayout(context, attributeSet, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * refreshLoginState reloads this from the application on every call.
     */
    private var userInfo: UserInfoEntity? = null

    /**
     * Held so the same stream can be passed to unregister in onDetachedFromWindow.
     */
    private var loginSubscription: Flowable<LoginEvent>? = null

    init {
        setGonSize(564, 507)
        setGonMargin(78, 7, 0, 14)

        inflate(context, R.layout.item_home_vip_top_login_layout, this)
        background = ResourceUtil.getDrawableSafe(R.drawable.home_top_item_bg_normal)

        // Both buttons start with this white rounded background, which onFocusChange restores on
        // focus loss, so the two must stay the same.
        vipTopLoginBuyVip.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.white),
                36.scaleWidth().toFloat()
        )

        vipTopLoginLogin.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.white),
                36.scaleWidth().toFloat()
        )

        // Three corners get a radius of 15 scaled units, and the last corner argument, 0, leaves
        // one corner square.
        vipTopLoginBuyTip.background = DrawableFactory.createGradientCornerDrawable(
                ResourceUtil.getColorSafe(R.color.color_ffdb76),
                ResourceUtil.getColorSafe(R.color.color_ffbe72),
                GradientDrawable.Orientation.LEFT_RIGHT,
                15.scaleWidth().toFloat(),
                15.scaleWidth().toFloat(),
                15.scaleWidth().toFloat(),
                0f
        )

        // Both buttons use this view as focus and click listener; onClick and onFocusChange tell
        // them apart by comparing the view.
        vipTopLoginBuyVip.onFocusChangeListener = this
        vipTopLoginBuyVip.setOnClickListener(this)

        vipTopLoginLogin.onFocusChangeListener = this
        vipTopLoginLogin.setOnClickListener(this)

        // Runs once at construction, so the card shows a state before any login event arrives.
        refreshLoginState()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshLoginState() {
        userInfo = TV_application.getInstance().getUserInfo()
        // The user counts as logged in only when the entity exists and isLogin is true.
        if (userInfo != null && userInfo!!.isLogin) {
            vipTopLoginLogin.hideView()
            vipTopLoginUserInfoRoot.showView()

            ImageLoader.loadImage(userInfo?.headimgurl, vipTopLoginUserPic, R.drawable.icon_head_default)
            vipTopLoginUserName.text = userInfo?.nickname
            // Defaults go in first; the loop below replaces the date text and the button label
            // only if a matching VIP entry exists.
            vipTopLoginUserDate.text = "开通VIP会员尊享大屏权益"
            vipTopLoginBuyVip.text = "开通VIP"

            // Only the first entry with category "1" and a non-empty expiry is used, and the loop
            // stops there; other categories are ignored.
            if (userInfo?.vipinfo != null && userInfo?.vipinfo?.isNotEmpty()!!) {
                for (entity in userInfo!!.vipinfo) {
                    if (entity.category == "1" && (entity.expiry != null && entity.expiry!!.isNotEmpty())) {
                        vipTopLoginUserDate.text = "有效期至" + entity.expiry
                        vipTopLoginBuyVip.text = "续费会员"
                        break
                    }
                }
            }
        } else {
            ImageLoader.loadImage("", vipTopLoginUserPic, R.drawable.icon_head_default)
            vipTopLoginUserName.text = "未登录"
            vipTopLoginUserDate.text = "开通VIP会员尊享大屏权益"
            // When logged out, the user-info block is hidden and the login button is shown.
            vipTopLoginUserInfoRoot.hideView()
            vipTopLoginLogin.showView()
        }

        // The tip does not depend on login state and is hidden when the stored value is null or
        // empty.
        val vipBuyTip = SpUtil.getString(SpUtil.SpKey.SP_KEY_USER_BUY_VIP_TIP, "")
        if (!vipBuyTip.isNullOrEmpty()) {
            vipTopLoginBuyTip.text = vipBuyTip
            vipTopLoginBuyTip.showView()
        } else {
            vipTopLoginBuyTip.hideView()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // Sideways keys never move focus out of the card; the focused button shakes
                // instead, and the key is consumed even when neither button has focus.
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    when {
                        vipTopLoginBuyVip.hasFocus() -> ViewAnimations.shakeHorizontally(vipTopLoginBuyVip)
                        vipTopLoginLogin.hasFocus() -> ViewAnimations.shakeHorizontally(vipTopLoginLogin)
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up from the login button moves focus to the buy button; up from anywhere
                    // else and every down key go to the parent.
                    if (vipTopLoginLogin.hasFocus()) {
                        vipTopLoginBuyVip.requestFocus()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        loginSubscription = EventBus.getInstance().register(LoginEvent::class.java)
        loginSubscription!!.doOnNext(object : Consumer<LoginEvent> {
            override fun accept(loginEvent: LoginEvent) {
                // Type 2 stores the event's user and type 1 clears it; any other type only
                // re-renders.
                when (loginEvent.loginType) {
                    2 -> {
                        userInfo = loginEvent.userInfoEntity
                    }
                    1 -> {
                        userInfo = null
                    }
                }
                refreshLoginState()
            }
        }).subscribe()
    }

    override fun onClick(view: View) {
       when (view) {
            vipTopLoginBuyVip -> {
                JumpDispatcher.openLink(context, "dbys://vipcardpay?category=1&from=9")
            }
            vipTopLoginLogin -> {
                NewLoginActivity.start(context)
            }
        }
    }

    /**
     * Applies to both buttons: focus gives a zoom, a gradient background and bold text in
     * color_5e4118, and losing focus reverts to the white rounded background and color_CE2C00
     * text.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.zoomInDefault()
            view.background = DrawableFactory.createGradientDrawable(
                    36.scaleWidth(),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                            ResourceUtil.getColorSafe(R.color.color_FESD5C),
                            ResourceUtil.getColorSafe(R.color.color_ff9832)
                    )
            )
            if (view is GonTextView) {
                view.setTextColor(ResourceUtil.getColorSafe(R.color.color_5e4118))
                view.paint.isFakeBoldText = true
            }
        } else {
            view.zoomOutDefault()
            view.background = DrawableFactory.createRoundRectDrawable(
                    ResourceUtil.getColorSafe(R.color.white),
                    36.scaleWidth().toFloat()
            )
            if (view is GonTextView) {
                view.setTextColor(ResourceUtil.getColorSafe(R.color.color_CE2C00))
                view.paint.isFakeBoldText = false
            }
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (null != loginSubscription) {
            // Unregisters with the same stream that register returned in onAttachedToWindow.
            EventBus.getInstance().unregister(LoginEvent::class.java, loginSubscription)
        }
    }

    fun setRowData(rowId: String) {
    }

    fun setNavId(navId: String) {
    }
}
