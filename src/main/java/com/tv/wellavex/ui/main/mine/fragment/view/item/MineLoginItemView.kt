/*
 * Shows the account header of the "mine" screen: an avatar, name and status text, a login or
 * account button, and an action tile that opens the award page. updateUserInfo stores the user
 * entity, sets loggedIn and fills the texts for either the logged-in or the logged-out state.
 * handleLoginAction later reads loggedIn to choose between account management and a login screen.
 * Focus changes on the button and the tile zoom them and swap their backgrounds. Key handling
 * shakes the button on DPAD left and hands DPAD right on the tile to the registered listener.
 * initView must run before any update, because the views it binds are later used with !!.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.item

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.ixraren.ottplayer.R
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.main.account_manage.AccountManageActivity
import com.tv.wellavex.ui.main.mine.award.MineAwardActivity
import com.tv.wellavex.wxapi.WXEntryActivity

import app.focus.ViewAnimations
import app.util.VipUtils
import app.util.DrawableFactory
import app.util.image.ImageLoader2
import app.util.view.BackgroundUtil
import app.autosize.ScreenScaler
import app.autosize.ScaleFacade
import app.common.track.StatsTracker
import app.util.ResourceUtil

/**
 * 我的-登录-view
 */
class MineLoginItemView : GonRelativeLayout, View.OnKeyListener, View.OnFocusChangeListener {

    /**
     * Bound by findViewById in initView; the update and focus methods dereference these with !!,
     * so the inflated layout must contain every one of these ids.
     */
    private var avatarView: ImageView? = null
    private var loginBtn: TextView? = null
    private var nameText: TextView? = null
    private var tipText: TextView? = null
    private var actionLayout: GonRelativeLayout? = null
    private var cornerBgView: GonView? = null

    // 是否当前登录，默认未登录状态
    private var loggedIn: Boolean = false
    // 当前用户信息
    private var userInfo: UserInfoEntity? = null
    /**
     * Optional; while it is null, DPAD right on the action tile is never consumed here and default
     * focus search handles it.
     */
    private var listener: OnRightKeyListener? = null

    /**
     * Every constructor inflates the layout and binds the views through initView.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Focused gives zoom-in, an orange left-to-right gradient with a scaled radius of 32 and white
     * text; unfocused gives zoom-out, a bg_book_default rounded rectangle and primary_default
     * text.
     */
    private fun setLoginBtnState(hasFocus: Boolean) {
        if(loginBtn == null){
            return
        }

        if (hasFocus) {
            ViewAnimations.zoomInDefault(loginBtn!!)
            BackgroundUtil.applyBackground(loginBtn!!, DrawableFactory.createGradientDrawable(
                    ScreenScaler.scaleWidth(32),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
            ))
            loginBtn!!.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        } else {
            ViewAnimations.zoomOutDefault(loginBtn!!)
            BackgroundUtil.applyBackground(loginBtn!!, DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.bg_book_default),ScreenScaler.scaleWidth(32).toFloat()))
            loginBtn!!.setTextColor(ResourceUtil.getColorSafe(R.color.primary_default))
        }
    }

     private fun openAwardPage() {
         MineAwardActivity.start(context)
    }

    /**
     * Turning off clipChildren and clipToPadding lets zoomed children draw past this layout's
     * bounds; the container is not focusable, so focus lands on the button and the action tile
     * instead.
     */
    private fun initView() {
        View.inflate(context, R.layout.item_mine_login, this)

        clipChildren = false
        clipToPadding = false
        isFocusable = false

        avatarView = findViewById(R.id.item_mine_login_user_avatar_view)
        loginBtn = findViewById(R.id.item_mine_login_login_btn)
        nameText = findViewById(R.id.item_mine_login_name_text)
        tipText = findViewById(R.id.item_mine_login_tip_text)
        findViewById<MineSettingItemView>(R.id.item_mine_login_setting_view)
        findViewById<MineSpeedItemView>(R.id.item_mine_login_speed_view)

        actionLayout = findViewById(R.id.item_mine_login_action_layout)
        cornerBgView = findViewById(R.id.item_mine_login_top_red_bg_view)
        if (cornerBgView != null) {
            // Passes radii 0, 0 and two scaled heights of 8 as the corner values for this
            // background.
            cornerBgView!!.background = DrawableFactory.createCornerRadiiDrawable(
                    ResourceUtil.getColorSafe(R.color.bg_book_default),
                    0F,
                    0F,
                    ScaleFacade.scaleHeight(8).toFloat(),
                    ScaleFacade.scaleHeight(8).toFloat()
            )
        }

        // Initial unfocused look before any focus event; after the first blur, setLoginBtnState
        // replaces it with the radius-32 version.
        BackgroundUtil.applyBackground(loginBtn!!,
                DrawableFactory.createRoundRectDrawable(
                        ResourceUtil.getColorSafe(R.color.bg_book_default),
                        ScreenScaler.scaleWidth(30).toFloat()
        ))

        // Both children share this object as key and focus listener, so onKey and onFocusChange
        // tell them apart by identity or id.
        loginBtn!!.setOnKeyListener(this)
        loginBtn!!.onFocusChangeListener = this
        actionLayout!!.onFocusChangeListener = this

        loginBtn!!.setOnClickListener { handleLoginAction() }
        actionLayout!!.setOnClickListener { openAwardPage()  }
        actionLayout!!.setOnKeyListener(this)

    }

    /**
     *  展示已登陆信息
     */
    private fun showLoggedInInfo() {
        // Does nothing when userInfo is null. A user in any of the four VIP tiers gets the VIP tip
        // and colors; anyone else gets the expiry tip.
        userInfo?.let {
            it.toString()
            ImageLoader2.getInstance().load(it.headimgurl, avatarView, 0)
            nameText!!.text = it.nickname
            tipText!!.text = ResourceUtil.getStringSafe(R.string.my2020_mine_about_to_expire)
            loginBtn!!.text = ResourceUtil.getStringSafe(R.string.my2020_mine_change_acount)
            if (VipUtils.isVip1()||VipUtils.isVip3()||VipUtils.isVip2()||VipUtils.isVip4()) {
                tipText!!.text = ResourceUtil.getStringSafe(R.string.mine_der_online_vip)
                nameText!!.setTextColor(ResourceUtil.getColorSafe(2131034210))
                tipText!!.setTextColor(ResourceUtil.getColorSafe(R.color.vip_font))
            } else {
                tipText!!.text = ResourceUtil.getStringSafe(R.string.my2020_mine_about_to_expire)
                nameText!!.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                tipText!!.setTextColor(ResourceUtil.getColorSafe(2131034372))
            }
        }
    }

    /**
     * 展示未登录信息
     */
    private fun showLoggedOutInfo() {
        // 头像 用户名
        ImageLoader2.getInstance().load("", avatarView, R.drawable.bg_user_avatar)
        nameText!!.text = ResourceUtil.getStringSafe(R.string.my2020_mine_notlogin)
        tipText!!.text = ResourceUtil.getStringSafe(R.string.my2020_mine_please_login)
        loginBtn!!.text = ResourceUtil.getStringSafe(R.string.my2020_mine_rightnow_login)
        // vip状态
        nameText!!.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        tipText!!.setTextColor(ResourceUtil.getColorSafe(2131034372))
    }

    /**
     * The login button delegates to setLoginBtnState; the action tile is brought to front so its
     * zoomed form draws above its siblings, and its background is cleared on blur.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.item_mine_login_login_btn -> {
                setLoginBtnState(hasFocus)
            }
            R.id.item_mine_login_action_layout -> {
                if(hasFocus) {
                    ViewAnimations.zoomInDefault(v)
                    v.bringToFront()
                    v.background = DrawableFactory.createGradientDrawable(
                            ScreenScaler.scaleWidth(8),
                            GradientDrawable.Orientation.LEFT_RIGHT,
                            intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
                    )
                } else {
                    ViewAnimations.zoomOutDefault(v)
                    v.background = null
                }
            }
        }
    }

    /**
     * Only ACTION_DOWN is handled. DPAD left on the button is consumed with a shake, so focus
     * cannot leave leftward. DPAD right on the tile is consumed only when the listener returns
     * true. Every other case returns false, so normal focus movement continues.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (v == loginBtn){
                        ViewAnimations.shakeHorizontally(v)
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (v == actionLayout && listener?.onRightKey() == true) {
                            return true
                        }
                }
                else -> {
                }
            }
        }
        return false
    }

    /**
     * Replaces any previously set listener.
     */
    fun setOnMineLoginItemViewListener(listener: OnRightKeyListener) {
        this.listener = listener
    }

    /**
     * 更新用户信息
     * 未登录显示null数据
     */
    fun updateUserInfo(userInfo: UserInfoEntity?) {
        // A null entity or one whose isLogin() is false shows the logged-out view; for example, an
        // entity with isLogin() false sets loggedIn to false and shows the "not logged in" texts.
        this.userInfo = userInfo
        SpUtil.getInt(SpUtil.SpKey.SP_KEY_USER_IQIYI_FILM_TICKET_COUNT,0)
        if (userInfo != null && userInfo.isLogin()) {
            loggedIn = true
            showLoggedInInfo()
        } else {
        loggedIn = false
            showLoggedOutInfo()
        }
    }

    /**
     * 按钮点击事件
     */
    private fun handleLoginAction() {
        // The event is tracked on every click before navigating. Logged in opens account
        // management; otherwise the cached flag chooses between WXEntryActivity and
        // NewLoginActivity.
        StatsTracker.getInstance().trackEvent("click_account")
        if (loggedIn) {
            AccountManageActivity.launch(context)
        } else {

            if (ResourceUtil.getCachedFlag())
            {
                context.startActivity(Intent(context, WXEntryActivity::class.java))

            } else
            {
                NewLoginActivity.start(context)
            }

        }
    }

    /**
     * onRightKey returns true to claim the DPAD right press from the action tile.
     */
    interface OnRightKeyListener {

        fun onRightKey(): Boolean
    }

}
