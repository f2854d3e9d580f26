/*
 * Drives a sign-in panel made of a user avatar and name, a sign button, a buy button and a row of
 * seven day cells. Construction builds the cells and shows the current login state. Callers then
 * pass server data to bindSignData, which stores the status, restyles the sign button, enables or
 * disables it, and recolors the cells through updateSignDays. The stored signStatus is shared with
 * onFocusChange, so later focus changes choose images that match the last bound status. Clicks on
 * either button go to the SignActionListener set by setOnSignRootViewClick.
 */
package com.tv.wellavex.ui.celebrate.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import kotlinx.android.synthetic.main.layout_celebrate_sign_rootview.view.*

class CelebrateSignRootView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GonConstraintLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnClickListener {

    interface SignActionListener {
        fun onSignClick()
        fun onBuyClick()
    }

    private var loggedIn = false
    // Holds -1 until bindSignData runs. Until then, onFocusChange falls into its else branch and
    // uses the plain sign images.
    private var signStatus = -1

    private var actionListener: SignActionListener? = null

    init {
        gonWidth = 1920
        gonHeight = 915

        background = ResourceUtil.getDrawableSafe(R.drawable.shape_celebrate_sign_root_bg)

        inflate(context, R.layout.layout_celebrate_sign_rootview, this)

        // Rounded background whose corner radius is 40 units passed through
        // ScreenScaler.scaleWidth, so it scales with screen width.
        celebrateUserRoot.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.sunny_lite),
                ScreenScaler.scaleWidth(40).toFloat()
        )
        celebrateUserRoot.minWidth = ScreenScaler.scaleWidth(180)

        celebrateSignBt.onFocusChangeListener = this
        celebrateBuyBt.onFocusChangeListener = this
        celebrateSignBt.setOnClickListener(this)
        celebrateBuyBt.setOnClickListener(this)

        // Clearing first keeps the row at exactly seven cells, even if the inflated layout already
        // had children.
        celebrateSignDateLL.removeAllViews()
        // The cell at child index i shows day i + 1, and updateSignDays relies on this
        // index-to-day mapping.
        for (day in 1..7) {
            celebrateSignDateLL.addView(
                    CelebrateSignItemView(context).apply {
                        gonMarginRight = 36
                        setSignDay(day.toString())
                    }
            )
        }

        // The initial login state comes from the application-wide user info. Call setLoginInfo
        // again whenever that info changes.
        setLoginInfo(TV_application.getInstance().getUserInfo())
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view == celebrateSignBt) {
            // Status 0 uses the btn images and status 4 stays gray whatever the focus. Every other
            // value, including the initial -1, uses the plain sign images.
            when (signStatus) {
                0 -> //签到按钮，可点击
                {
                    if (hasFocus) {
                        BackgroundUtil.setBackgroundRes(
                                celebrateSignBt,
                                R.drawable.img_celebrate_sign_btn_focus
                        )
                    } else {
                        BackgroundUtil.setBackgroundRes(
                                celebrateSignBt,
                                R.drawable.img_celebrate_sign_btn_unfocus
                        )
                    }
                }
                4 -> //签到按钮，无法点击
                {
                    BackgroundUtil.setBackgroundRes(
                            celebrateSignBt,
                            R.drawable.img_celebrate_sign_gray
                    )
                }
                else -> //签到按钮，可点击
                {
                    if (hasFocus) {
                        BackgroundUtil.setBackgroundRes(
                                celebrateSignBt,
                                R.drawable.img_celebrate_sign_focus
                        )
                    } else {
                        BackgroundUtil.setBackgroundRes(
                                celebrateSignBt,
                                R.drawable.img_celebrate_sign_unfocus
                        )
                    }
                }
            }
        } else if (view == celebrateBuyBt) {
            // The buy button's images depend only on focus, never on signStatus.
            if (hasFocus) {
                BackgroundUtil.setBackgroundRes(
                        celebrateBuyBt,
                        R.drawable.img_celebrate_buy_focus
                )
            } else {
                BackgroundUtil.setBackgroundRes(
                        celebrateBuyBt,
                        R.drawable.img_celebrate_buy_unfocus
                )
            }
        }
    }

    // Nothing happens until a listener is set. In status 4 the sign button is unclickable, so only
    // the buy branch can fire.
    override fun onClick(view: View?) {
        if (view == celebrateSignBt) {
            actionListener?.onSignClick()
        } else if (view == celebrateBuyBt) {
            actionListener?.onBuyClick()
        }
    }

    fun bindSignData(
            translateData: CelebrateSignDataEntity
    ) {
        // The status is stored before restyling, so that later onFocusChange calls use the same
        // status.
        signStatus = translateData.status

        when (signStatus) {
            0 -> //签到按钮，可点击
            {
                // The current focus is read directly because no focus event fires here, and the
                // image must match the state the button is already in.
                if (celebrateSignBt.isFocused) {
                    BackgroundUtil.setBackgroundRes(
                            celebrateSignBt,
                            R.drawable.img_celebrate_sign_btn_focus
                    )
                } else {
                    BackgroundUtil.setBackgroundRes(
                            celebrateSignBt,
                            R.drawable.img_celebrate_sign_btn_unfocus
                    )
                }

                // These are re-enabled here because an earlier status 4 bind may have turned them
                // off.
                celebrateSignBt.isFocusable = true
                celebrateSignBt.isClickable = true
            }
            4 -> //签到按钮，不可点
            {
                BackgroundUtil.setBackgroundRes(
                        celebrateSignBt,
                        R.drawable.img_celebrate_sign_gray
                )

                celebrateSignBt.isFocusable = false
                celebrateSignBt.isClickable = false

                // Focus moves to the buy button because the sign button has just become
                // unfocusable and may have been the one holding focus.
                celebrateBuyBt.requestFocus()
            }
            else -> //签到按钮，可点击
            {
                if (celebrateSignBt.isFocused) {
                    BackgroundUtil.setBackgroundRes(
                            celebrateSignBt,
                            R.drawable.img_celebrate_sign_focus
                    )
                } else {
                    BackgroundUtil.setBackgroundRes(
                            celebrateSignBt,
                            R.drawable.img_celebrate_sign_unfocus
                    )
                }

                celebrateSignBt.isFocusable = true
                celebrateSignBt.isClickable = true
            }
        }

        //更新签到天数
        updateSignDays(
                translateData.signcount,
                translateData.status
        )
    }

    fun setLoginInfo(userInfo: UserInfoEntity?) {
        // A null userInfo is treated as logged out.
        loggedIn = userInfo?.isLogin ?: false

        // The null check is repeated so Kotlin smart-casts userInfo for the property reads below.
        if (loggedIn && userInfo != null) {
            ImageLoader.loadImage(
                    userInfo.headimgurl,
                    celebrateUserPic,
                    R.drawable.img_place_holder_circle
            )
            celebrateUserName.text = userInfo.nickname
        } else {
            // Clearing the drawable lets the placeholder background show, rather than the avatar
            // of a user who was shown earlier.
            celebrateUserPic.setImageDrawable(null)
            BackgroundUtil.setBackgroundRes(
                    celebrateUserPic,
                    R.drawable.img_place_holder_circle
            )
            celebrateUserName.text = "未登录"
        }
    }

    // Only one listener is kept, and a later call replaces it.
    fun setOnSignRootViewClick(
            listener: SignActionListener
    ) {
        actionListener = listener
    }

    /**
     * 更新签到天数
     *
     * @param current 当前签到天数
     */
    fun updateSignDays(current: Int, status: Int) {
        // For example, with current = 3 and status 0, cells 0 to 2 get the finished background and
        // cells 3 to 6 get the unsigned one. With status 4, those last four get the left
        // background instead.
        val childCount = celebrateSignDateLL.childCount

        if (childCount <= 0) {
            return
        }

        for (i in 0..childCount) {
            val childItem = celebrateSignDateLL.getChildAt(i)

            // Children that are not day cells are skipped.
            if (childItem is CelebrateSignItemView) {
                when {
                    // Branch order matters: already-signed days keep the finished image even when
                    // the status is 4.
                    i < current -> //当前已签到
                    {
                        childItem.setSignBackground(2)
                    }
                    status == 4 ->
                    {
                        childItem.setSignBackground(3)
                    }
                    else -> //当前未签到
                    {
                        childItem.setSignBackground(1)
                    }
                }
            }
        }
    }

}
