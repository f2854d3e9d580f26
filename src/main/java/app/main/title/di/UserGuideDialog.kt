/*
 * Shows a guide dialog with four agreement links and agree and exit buttons over a blurred
 * background. onCreate inflates the layout, wires focus and click handling to the dialog itself,
 * and reads the agreement URL from preferences with ClickStats.SERVICE_LIST_URL as the default. A
 * link opens that URL in a web page with an index parameter; agree or exit calls the listener and
 * then dismisses.
 */
package app.main.title.di

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.autosize.ScreenScaler
import app.base.ui.BlurDialog
import app.core.ClickStats
import app.focus.ViewAnimations
import app.net.ApiRequest
import app.util.DrawableFactory
import app.util.ResourceUtil as ResUtil
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.ui.web.CommonWebViewActivity
import java.net.URLEncoder

class UserGuideDialog(context: Context) : BlurDialog(context), View.OnFocusChangeListener, View.OnClickListener {

    interface UserGuideListener {
        fun onAgree()

        fun onExit()
    }

    /**
     * Optional; when unset, agree and exit still dismiss the dialog.
     */
    private var listener: UserGuideListener? = null
    private var agreementUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentLayout(R.layout.activity_user_guide)
        initViews()
        agreementUrl = SpUtil.getString(SpUtil.SpKey.SP_KEY_AGREEMENT_URL, ClickStats.SERVICE_LIST_URL)
    }

    /**
     * 跳转服务协议
     */
    fun openGuidePage(index: Int) {
        // A stored URL that is null or empty also falls back to the default.
        if (TextUtils.isEmpty(agreementUrl)) {
            agreementUrl = ClickStats.SERVICE_LIST_URL
        }
        // The index goes through ApiRequest.decrypt and is then URL-encoded, so index 1 gives the
        // URL plus ?index= followed by the encoded result.
        CommonWebViewActivity.start(context, "$agreementUrl?index=${URLEncoder.encode(ApiRequest.decrypt(index.toString()))}")
    }

    fun initViews() {
        val white222 = findViewById<GonTextView>(R.id.userGuideAgree)
        white222.setBackground(DrawableFactory.createRoundRectDrawable(ResUtil.getColorSafe(R.color.white_222), ScreenScaler.getWidthValue(44).toFloat()))
        val rgb600 = findViewById<GonTextView>(R.id.userGuideExit)
        rgb600.setBackground(DrawableFactory.createRoundRectDrawable(ResUtil.getColorSafe(R.color.white_222), ScreenScaler.getWidthValue(44).toFloat()))
        val userGuideServer = findViewById<GonTextView>(R.id.userGuideServer)
        userGuideServer.setOnFocusChangeListener(this)
        val userGuideSecret = findViewById<GonTextView>(R.id.userGuideSecret)
        userGuideSecret.setOnFocusChangeListener(this)
        val userGuideVip = findViewById<GonTextView>(R.id.userGuideVip)
        userGuideVip.setOnFocusChangeListener(this)
        val userGuideAutoBuy = findViewById<GonTextView>(R.id.userGuideAutoBuy)
        userGuideAutoBuy.setOnFocusChangeListener(this)
        white222.setOnFocusChangeListener(this)
        rgb600.setOnFocusChangeListener(this)
        userGuideServer.setOnClickListener(this)
        userGuideSecret.setOnClickListener(this)
        userGuideVip.setOnClickListener(this)
        userGuideAutoBuy.setOnClickListener(this)
        white222.setOnClickListener(this)
        rgb600.setOnClickListener(this)
        // The focus listener registered above already applies to this request, so the agree button
        // opens with its highlighted style.
        white222.requestFocus()
    }

    fun setListener(listener: UserGuideListener) {
        this.listener = listener
    }

    /**
     * The links map to indices 0, 1, 2 and 4 in that order; the two buttons notify the listener
     * before dismissing.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<View>(R.id.userGuideServer)) {
            openGuidePage(0)
        } else if (v == findViewById<View>(R.id.userGuideSecret)) {
            openGuidePage(1)
        } else if (v == findViewById<View>(R.id.userGuideVip)) {
            openGuidePage(2)
        } else if (v == findViewById<View>(R.id.userGuideAutoBuy)) {
            openGuidePage(4)
        } else if (v == findViewById<View>(R.id.userGuideAgree)) {
            listener?.onAgree()
            this.dismiss()
        } else if (v == findViewById<View>(R.id.userGuideExit)) {
            listener?.onExit()
            this.dismiss()
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v == findViewById<View>(R.id.userGuideAgree) ||
                v == findViewById<View>(R.id.userGuideExit)) {
            if (hasFocus) {
                // The hex colors are Long literals in Kotlin because they exceed Int range, hence
                // toInt(); a focused button gets a left-to-right gradient, white text and a zoom.
                v.setBackground(DrawableFactory.createGradientDrawable(ScreenScaler.getWidthValue(44).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
                (v as TextView).setTextColor(ResUtil.getColorSafe(com.ixraren.ottplayer.R.color.white))
                ViewAnimations.zoomInDefault(v)
            } else {
                // Losing focus restores the rounded background that initViews set, the other text
                // color and the normal size.
                v.setBackground(DrawableFactory.createRoundRectDrawable(ResUtil.getColorSafe(R.color.white_222), ScreenScaler.getWidthValue(44).toFloat()))
                (v as TextView).setTextColor(ResUtil.getColorSafe(2131034368))
                ViewAnimations.zoomOutDefault(v)
            }
        } else {
            // Links have no resting background: a gradient with a smaller radius on focus, and
            // none otherwise.
            if (hasFocus) {
                v.setBackground(DrawableFactory.createGradientDrawable(ScreenScaler.getWidthValue(10).toFloat(), GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            } else {
                v.background = null
            }
        }
    }

    /**
     * Left empty so the back key cannot dismiss the dialog.
     */
    override fun onBackPressed() {}
}
