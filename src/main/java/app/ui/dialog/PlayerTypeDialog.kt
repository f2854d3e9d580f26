/*
 * Lets the user pick one of three player engines from focusable rows, each paired with a radio
 * indicator. The constructor's playerType marks the initial radio in initViews. A click maps its
 * row to a type, redraws the radios, hands the type to OnPlayerTypeListener and dismisses. Focus
 * changes restyle the focused row, and onKeyUp counts left presses to flip the stored render type.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import app.base.ui.PresenterDialog
import app.util.PlayerConfig
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.hqplayer.constant.HqPlayerType
import com.dalsaria.hqplayer.constant.HqRenderType
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.main.mine.view.SelectRadioView

/**
 * playerType holds the initial type until a row is clicked, and after that it holds the chosen
 * one.
 */
class PlayerTypeDialog(context: Context, private var playerType: HqPlayerType) : PresenterDialog(context),
    View.OnFocusChangeListener, View.OnClickListener {

    fun initViews() {
        (findViewById<GonRelativeLayout>(R.id.defaultFrl)).onFocusChangeListener = this
        (findViewById<GonRelativeLayout>(R.id.softFrl)).onFocusChangeListener = this
        (findViewById<GonRelativeLayout>(R.id.hardFrl)).onFocusChangeListener = this

        (findViewById<GonRelativeLayout>(R.id.defaultFrl)).setOnClickListener(this)
        (findViewById<GonRelativeLayout>(R.id.softFrl)).setOnClickListener(this)
        (findViewById<GonRelativeLayout>(R.id.hardFrl)).setOnClickListener(this)
        // Rows map to types as default to EXO_PLAYER, soft to IJK_PLAYER_SOFT and hard to
        // SYSTEM_PLAYER. UNKNOWN_PLAYER also marks the default row, and any other type leaves the
        // radios as the layout set them.
        when (playerType) {
            HqPlayerType.SYSTEM_PLAYER -> {
                (findViewById<SelectRadioView>(R.id.defaultSrv)).setSelectStatus(false)
                (findViewById<SelectRadioView>(R.id.softSrv)).setSelectStatus(false)
                (findViewById<SelectRadioView>(R.id.hardSrv)).setSelectStatus(true)
            }
            HqPlayerType.IJK_PLAYER_SOFT -> {
                (findViewById<SelectRadioView>(R.id.defaultSrv)).setSelectStatus(false)
                (findViewById<SelectRadioView>(R.id.softSrv)).setSelectStatus(true)
                (findViewById<SelectRadioView>(R.id.hardSrv)).setSelectStatus(false)
            }
            HqPlayerType.EXO_PLAYER, HqPlayerType.UNKNOWN_PLAYER -> {
                (findViewById<SelectRadioView>(R.id.defaultSrv)).setSelectStatus(true)
                (findViewById<SelectRadioView>(R.id.softSrv)).setSelectStatus(false)
                (findViewById<SelectRadioView>(R.id.hardSrv)).setSelectStatus(false)
            }
            else -> {
            }
        }
    }

    interface OnPlayerTypeListener {
        fun onPlayerTypeSelected(playerType: HqPlayerType)
    }

    /**
     * Only stores the callback; nothing is selected here, and onClick is what invokes it.
     */
    fun onRadioItemSelected(callback: OnPlayerTypeListener) {
        this.callback = callback
    }

    override fun onClick(v: View) {
        // Rows are matched by identity with the inflated views; a click from any other view keeps
        // the previous playerType but still notifies and dismisses.
        if (v == findViewById<GonRelativeLayout>(R.id.defaultFrl)) {
            playerType = HqPlayerType.EXO_PLAYER
        } else if (v == findViewById<GonRelativeLayout>(R.id.softFrl)) {
            playerType = HqPlayerType.IJK_PLAYER_SOFT
        } else if (v == findViewById<GonRelativeLayout>(R.id.hardFrl)) {
            playerType = HqPlayerType.SYSTEM_PLAYER
        }

        // Redraws the radios so the one matching the new type is selected before the dialog
        // closes.
        when (playerType) {
            HqPlayerType.EXO_PLAYER -> {
                (findViewById<SelectRadioView>(R.id.defaultSrv)).setSelectStatus(true)
                (findViewById<SelectRadioView>(R.id.softSrv)).setSelectStatus(false)
                (findViewById<SelectRadioView>(R.id.hardSrv)).setSelectStatus(false)
            }
            HqPlayerType.IJK_PLAYER_SOFT -> {
                (findViewById<SelectRadioView>(R.id.defaultSrv)).setSelectStatus(false)
                (findViewById<SelectRadioView>(R.id.softSrv)).setSelectStatus(true)
                (findViewById<SelectRadioView>(R.id.hardSrv)).setSelectStatus(false)
            }
            HqPlayerType.SYSTEM_PLAYER -> {
                (findViewById<SelectRadioView>(R.id.defaultSrv)).setSelectStatus(false)
                (findViewById<SelectRadioView>(R.id.softSrv)).setSelectStatus(false)
                (findViewById<SelectRadioView>(R.id.hardSrv)).setSelectStatus(true)
            }
            else -> {
            }
        }
        // Logging is switched off on every selection, the same call the render toggle makes.
        PlayerConfig.setLogEnabled(false)
        // The listener runs before dismiss, while the dialog is still showing.
        callback?.onPlayerTypeSelected(playerType)
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate and initViews, so the rows exist when initViews
        // looks them up.
        setContentView(R.layout.layout_options_playertype)
        super.onCreate(savedInstanceState)
        initViews()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // These are ARGB values. A focused row gets an opaque primary background with dark bold
        // text. An unfocused row gets a half-transparent gray (alpha 0x80) background with normal
        // white text, where -1 is opaque white.
        val primary = 0xffffea04L.toInt()
        val gray = 0x80404040L.toInt()
        val dark = 0xff202020L.toInt()
        val white = -1
        val bold = Typeface.BOLD
        val normal = Typeface.NORMAL
        if (v == findViewById<GonRelativeLayout>(R.id.defaultFrl)) {
            (findViewById<GonRelativeLayout>(R.id.defaultFrl)).setBackgroundColor(if (hasFocus) primary else gray)
            (findViewById<GonTextView>(R.id.defaultFtv)).setTextColor(if (hasFocus) dark else white)
            (findViewById<GonTextView>(R.id.defaultFtv)).typeface = Typeface.defaultFromStyle(if (hasFocus) bold else normal)
        } else if (v == findViewById<GonRelativeLayout>(R.id.softFrl)) {
            (findViewById<GonRelativeLayout>(R.id.softFrl)).setBackgroundColor(if (hasFocus) primary else gray)
            (findViewById<GonTextView>(R.id.softFtv)).setTextColor(if (hasFocus) dark else white)
            (findViewById<GonTextView>(R.id.softFtv)).typeface = Typeface.defaultFromStyle(if (hasFocus) bold else normal)
        } else if (v == findViewById<GonRelativeLayout>(R.id.hardFrl)) {
            (findViewById<GonRelativeLayout>(R.id.hardFrl)).setBackgroundColor(if (hasFocus) primary else gray)
            (findViewById<GonTextView>(R.id.hardFtv)).setTextColor(if (hasFocus) dark else white)
            (findViewById<GonTextView>(R.id.hardFtv)).typeface = Typeface.defaultFromStyle(if (hasFocus) bold else normal)
        }
    }

    /**
     * Counts left presses in the current burst; show() resets it so each opening starts from zero.
     */
    private var keyPressCount: Int = 0
    /**
     * Time of the previous left press; 0 means none yet, which keeps the first press from being
     * treated as a timeout.
     */
    private var lastKeyTime: Long = 0
    private var callback: OnPlayerTypeListener? = null

    // Eight quick left presses toggle between SurfaceView and TextureView rendering.
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            val currentTimeMillis = System.currentTimeMillis()
            // A gap of a second or more restarts the burst with this press as the first, so
            // presses at 0, 300 and 1500 ms give counts 1, 2 and then 1 again.
            if (currentTimeMillis - lastKeyTime >= 1000 && lastKeyTime != 0L) {
                keyPressCount = 1
            } else if (++keyPressCount == 8) {
                keyPressCount = 0
                showHostToast("渲染控件切换成功!")
                val renderType = PlayerConfig.getRenderType()
                // Any render type other than SURFACE_VIEW switches to SURFACE_VIEW.
                val newRenderType =
                    if (renderType == HqRenderType.SURFACE_VIEW) HqRenderType.TEXTURE_VIEW else HqRenderType.SURFACE_VIEW
                PlayerConfig.setRenderType(newRenderType)
                // The new type is saved in PlayerConfig and, by its ordinal, in the playback
                // settings, so the stored number depends on the declaration order of HqRenderType.
                TV_application.getInstance().component.providePlaybackSettings().setRenderType(newRenderType.ordinal)
                PlayerConfig.setLogEnabled(false)
            }
            // Every left press updates the timestamp, including the one that toggled.
            lastKeyTime = System.currentTimeMillis()
        }
        // The key still goes to the default handling whether or not it counted.
        return super.onKeyUp(keyCode, event)
    }

    override fun show() {
        super.show()
        keyPressCount = 0
    }
}
