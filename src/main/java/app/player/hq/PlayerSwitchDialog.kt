/*
 * Shows a bottom-anchored, full-width dialog that offers three playback engines, marks the one
 * currently stored and saves the user's choice. onCreate injects the presenter and binds the three
 * option views, and onShow later reads both to place the focus and the check mark. A click
 * compares the chosen HqPlayerType with the stored one. It writes the new type through the
 * presenter and through PlayerConfig, and calls the OnSwitchListener only when the type actually
 * changed. Every click closes the dialog.
 */
package app.player.hq

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.screen.DimenConverter
import app.base.ui.PresenterDialog
import app.util.PlayerConfig as HqPlayerUtil
import app.util.ResourceUtil
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.hqplayer.constant.HqPlayerType
import com.tv.wellavex.R

class PlayerSwitchDialog(context: Context) : PresenterDialog(context, R.style.Dialog_Full_Base),
    View.OnFocusChangeListener, View.OnClickListener, DialogInterface.OnShowListener {

    lateinit var exoPlayerTv: GonTextView
    lateinit var softPlayerTv: GonTextView
    lateinit var hardPlayerTv: GonTextView
    /**
     * The option view that now carries the check mark. onShow clears it before picking a new one,
     * so reshowing the dialog leaves at most one view marked.
     */
    private var currentTv: GonTextView? = null

    private var switchListener: OnSwitchListener? = null

    lateinit var presenter: PlayerSwitchPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_player_switch)

        // Fills presenter. This must run before onRadioItemSelected and before any click or show
        // reads presenter.
        createComponent().inject(this)
        presenter.onRadioItemSelected(this)

        window?.run {
            // The dialog spans the full screen width, and its height is 230 scaled by
            // DimenConverter.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DimenConverter.getInstance().scaleHeight(230)
            )
            setWindowAnimations(R.style.dialog_play_spreed_animation)
            setGravity(Gravity.BOTTOM)
        }

        // Each option is the first child of its container in the layout, and the cast throws if
        // that child is not a GonTextView.
        exoPlayerTv = findViewById<ViewGroup>(R.id.rl_auto).getChildAt(0) as GonTextView
        exoPlayerTv.setOnClickListener(this)
        exoPlayerTv.setOnFocusChangeListener(this)
        exoPlayerTv.setText(context.resources.getString(R.string.str_auto_player))

        softPlayerTv = findViewById<ViewGroup>(R.id.rl_soft).getChildAt(0) as GonTextView
        softPlayerTv.setOnClickListener(this)
        softPlayerTv.setOnFocusChangeListener(this)
        softPlayerTv.setText(context.resources.getString(R.string.str_soft_player))

        hardPlayerTv = findViewById<ViewGroup>(R.id.rl_hard).getChildAt(0) as GonTextView
        hardPlayerTv.setOnClickListener(this)
        hardPlayerTv.setOnFocusChangeListener(this)
        hardPlayerTv.setText(context.resources.getString(R.string.str_hard_player))

        setOnShowListener(this)
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        (v as GonTextView).run {
            // Swaps the text colour by focus state. The cast holds because this listener is set
            // only on the three option views.
            setTextColor(if (hasFocus) Color.parseColor("#ff202020") else Color.parseColor("#ccffffff"))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Back and Menu both close the dialog and consume the key, so neither reaches the
            // screen behind it.
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU -> {
                dismiss()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View) {
        when (v) {
            exoPlayerTv -> {
                // Storing and notifying happen only when the choice differs, so picking the
                // current player just closes the dialog without calling onSwitched.
                if (presenter.getPlayer() != HqPlayerType.EXO_PLAYER) {
                    presenter.setPlayer(HqPlayerType.EXO_PLAYER)
                    // The type is also written to PlayerConfig, so both stores hold the same type.
                    HqPlayerUtil.setPlayerType(HqPlayerType.EXO_PLAYER)
                    switchListener?.onSwitched()
                }
                dismiss()
            }
            softPlayerTv -> {
                if (presenter.getPlayer() != HqPlayerType.IJK_PLAYER_SOFT) {
                    presenter.setPlayer(HqPlayerType.IJK_PLAYER_SOFT)
                    HqPlayerUtil.setPlayerType(HqPlayerType.IJK_PLAYER_SOFT)
                    switchListener?.onSwitched()
                }
                dismiss()
            }
            hardPlayerTv -> {
                if (presenter.getPlayer() != HqPlayerType.SYSTEM_PLAYER) {
                    presenter.setPlayer(HqPlayerType.SYSTEM_PLAYER)
                    HqPlayerUtil.setPlayerType(HqPlayerType.SYSTEM_PLAYER)
                    switchListener?.onSwitched()
                }
                dismiss()
            }
        }
    }

    override fun onShow(dialog: DialogInterface?) {
        currentTv?.run {
            setGonPaddingLeft(0)
            setGonDrawableLeft(null, 0, 0, 0)
        }

        // Maps the stored type to its option, and UNKNOWN_PLAYER falls back to the auto option.
        // Any other type returns early, so no option is marked or focused.
        when (presenter.getPlayer()) {
            HqPlayerType.SYSTEM_PLAYER -> {
                currentTv = hardPlayerTv
            }
            HqPlayerType.IJK_PLAYER_SOFT -> {
                currentTv = softPlayerTv
            }
            HqPlayerType.UNKNOWN_PLAYER, HqPlayerType.EXO_PLAYER -> {
                currentTv = exoPlayerTv
            }
            else -> return
        }
        currentTv?.run {
            requestFocus()
            // The chosen option gets padding 15 and a 30 by 30 check drawable. The block at the
            // top undoes both when the mark moves.
            setGonPaddingLeft(15)
            setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.ic_selected_blue), 0, 30, 30)
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOnSwitchListener(listener: OnSwitchListener) {
        switchListener = listener
    }

    interface OnSwitchListener {
        fun onSwitched()
    }
}
