/*
 * Shows the signed-in user's account screen with two pill-shaped buttons that each open an
 * AccountDialog. onCreate reads the user info from the application singleton before inflating the
 * layout. initViews then styles both buttons, makes this activity their focus and click listener,
 * fills in the avatar, name and mobile, and focuses the first button. Focus changes swap a button
 * between a transparent rounded background and an orange left-to-right gradient, zoom it, and show
 * a tip only while the second button is focused. Clicking opens the dialog in mode 1 or 2, and
 * cancelling that dialog closes the activity.
 */
package com.tv.wellavex.ui.main.account_manage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.base.BaseActivity

import app.account.dialog.AccountDialog
import app.autosize.ScreenScaler
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.image.ImageLoader2
import kotlinx.android.synthetic.main.activity_account_manage.*

class AccountManageActivity : BaseActivity(), View.OnFocusChangeListener, View.OnClickListener {
    private var userInfo: UserInfoEntity? = null

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // onFocusChange rebuilds this same transparent rounded background when a button loses
        // focus, so a style change must be made in both places.
        val logoutDrawable = DrawableFactory.createRoundRectDrawable(
            ResourceUtil.getColorSafe(R.color.for_trans),
            ScreenScaler.scaleWidth(100).toFloat()
        )
        accountLogoutBt.background = logoutDrawable


        val logoffDrawable = DrawableFactory.createRoundRectDrawable(
            ResourceUtil.getColorSafe(R.color.for_trans),
            ScreenScaler.scaleWidth(100).toFloat()
        )
        accountLogoffBt.background = logoffDrawable


        // Both buttons report to this activity, and onFocusChange and onClick tell them apart by
        // comparing the view.
        accountLogoutBt.setOnFocusChangeListener(this)
        accountLogoffBt.setOnFocusChangeListener(this)
        accountLogoutBt.setOnClickListener(this)
        accountLogoffBt.setOnClickListener(this)

        // With no cached user info this block is skipped, and the layout's default avatar and
        // texts stay.
        userInfo?.apply {
            ImageLoader2.getInstance().load(headimgurl, accountUserIv, 0)
            accountUserName.text = nickname
            accountUserDesc.text = mobile
        }

        // Focus is requested after the listeners are attached, so the first button already shows
        // the focused gradient and zoom.
        accountLogoutBt.requestFocus()
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(view)
            // A new gradient drawable is built on each focus gain, using the same scaled corner
            // value as the unfocused shape.
            view?.background = DrawableFactory.createGradientDrawable(
                ScreenScaler.scaleWidth(100), GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
            )
            // Only GonTextView buttons get their text colour switched; other views change only
            // background and scale.
            if (view is GonTextView) {
                view.setTextColor(ResourceUtil.getColorSafe(R.color.white))
            }
        } else {
            ViewAnimations.zoomOutDefault(view)

            view?.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.for_trans),
                ScreenScaler.scaleWidth(100).toFloat()
            )
            if (view is GonTextView) {
                view.setTextColor(ResourceUtil.getColorSafe(R.color.for_55_white))
            }

        }

        // The tip follows the second button's focus and uses GONE, not INVISIBLE, so it takes no
        // layout space while hidden.
        if (view == accountLogoffBt) {
            accountLogoffTipTv.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
    }

    // Returning false keeps the screen saver from appearing while this screen is open.
    override fun canShowScreenSaver(): Boolean {
        return false
    }


    override fun onClick(view: View?) {
        // Any view other than the two buttons yields null, so no dialog is shown.
        val accountDialog = when (view) {
            accountLogoutBt -> AccountDialog(this, 1)
            accountLogoffBt -> AccountDialog(this, 2)
            else -> null
        }

        accountDialog?.apply {
            setListener(object : AccountDialog.Listener {
                override fun onConfirm() {

                }

                // Cancelling closes the whole activity, not only the dialog.
                override fun onCancel() {
                    finish()
                }

            })
            show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read before initViews runs because initViews binds it to the views.
        userInfo = TV_application.getInstance().userInfo
        setContentView(R.layout.activity_account_manage)
        initViews()
    }

    companion object Launcher {
        /**
         * Starts the activity with a plain explicit intent that carries no extras; the user data
         * comes from the application singleton instead.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, AccountManageActivity::class.java))
        }
    }
}
