/*
 * Shows a dialog anchored to the bottom of the screen where the user picks one of three playback
 * engines or cycles the background music with the left and right keys. Each choice goes through
 * PlayerSelectPresenter into PlaybackSettings, and a player choice is also written to
 * HqPlayerUtil. The registered PlayerSelectListener is told when the dialog is shown or dismissed
 * and when the player or music changes. onCreate must inject the presenter before any other step
 * touches it. onShow then marks and focuses the row of the current player each time the dialog
 * appears.
 */
package fitness.training.player2

import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnDismissListener
import android.content.DialogInterface.OnShowListener
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.View.OnKeyListener
import android.view.ViewGroup
import android.view.WindowManager
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.hqplayer.constant.HqPlayerType
import com.tv.wellavex.R
import com.tv.wellavex.ui.fitness.view.FitMarqueeTextView
import app.base.ui.PresenterDialog
import app.config2.BgMusicNames
import app.device.util.StringUtils2
import app.screen.DimenConverter
import app.util.PlayerConfig as HqPlayerUtil
import app.util.ResourceUtil
import javax.inject.Inject

internal class PlayerSelectDialog(context: Context) : PresenterDialog(context, 2131755404), OnFocusChangeListener, OnClickListener, OnShowListener, PlayerSelectView, OnDismissListener, OnKeyListener {
    /**
     * Callbacks for the code that opens the dialog; each one fires only after setListener has
     * supplied a listener.
     */
    interface PlayerSelectListener {
        fun onDialogShown()
        fun onDialogDismissed()
        fun onBackgroundMusicChanged(context: Context)
        fun onPlayerChanged()
    }

    private lateinit var exoPlayerTv: GonTextView
    private lateinit var softPlayerTv: GonTextView
    private lateinit var hardPlayerTv: GonTextView
    /**
     * Row that currently carries the selection marker; it persists across shows, so onShow clears
     * it before marking a new row.
     */
    private var selectedTv: GonTextView? = null
    @Inject
    lateinit var presenter: PlayerSelectPresenter
    /**
     * Holds one listener only; while it is null, every callback is skipped.
     */
    private var listener: PlayerSelectListener? = null
    /**
     * Each of the three rows maps to one player type; clicking another view does nothing.
     */
    override fun onClick(v: View) {
        if (v == exoPlayerTv) {
            // Only a real change is saved and reported, so clicking the current player just closes
            // the dialog without calling onPlayerChanged.
            if (presenter.playerType !== HqPlayerType.EXO_PLAYER) {
                presenter.setPlayerType(HqPlayerType.EXO_PLAYER)
                // The choice is stored twice: as an ordinal in PlaybackSettings through the
                // presenter, and in HqPlayerUtil.
                HqPlayerUtil.setPlayerType(HqPlayerType.EXO_PLAYER)
                listener?.onPlayerChanged()
            }
            // The dialog closes whether or not the player changed.
            dismiss()
        } else if (v == softPlayerTv) {
            if (presenter.playerType !== HqPlayerType.IJK_PLAYER_SOFT) {
                presenter.setPlayerType(HqPlayerType.IJK_PLAYER_SOFT)
                HqPlayerUtil.setPlayerType(HqPlayerType.IJK_PLAYER_SOFT)
                listener?.onPlayerChanged()
            }
            dismiss()
        } else if (v == hardPlayerTv) {
            if (presenter.playerType !== HqPlayerType.SYSTEM_PLAYER) {
                presenter.setPlayerType(HqPlayerType.SYSTEM_PLAYER)
                HqPlayerUtil.setPlayerType(HqPlayerType.SYSTEM_PLAYER)
                listener?.onPlayerChanged()
            }
            dismiss()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131427523)
        // presenter is lateinit, so this injection must come before any presenter access;
        // otherwise the access throws UninitializedPropertyAccessException.
        createComponent().inject(this)
        presenter.onRadioItemSelected(this)
        window?.apply {
            // The width matches the parent; the height is scaled from a 230 base so it keeps the same
            // share of the screen.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, DimenConverter.getInstance().scaleHeight(230))
            setWindowAnimations(2131755405)
            setGravity(Gravity.BOTTOM)
        }
        // Each player row is a ViewGroup whose first child is the text view; a different layout
        // makes these casts throw.
        exoPlayerTv = (findViewById<View>(R.id.dialog_training_player_exo_iv) as ViewGroup).getChildAt(0) as GonTextView
        exoPlayerTv.setOnClickListener(this)
        exoPlayerTv.onFocusChangeListener = this
        exoPlayerTv.setText(context.resources.getString(2131689521))
        softPlayerTv = (findViewById<View>(R.id.dialog_training_player_soft_iv) as ViewGroup).getChildAt(0) as GonTextView
        softPlayerTv.setOnClickListener(this)
        softPlayerTv.onFocusChangeListener = this
        softPlayerTv.setText(context.resources.getString(2131689523))
        hardPlayerTv = (findViewById<View>(R.id.dialog_training_player_hard_iv) as ViewGroup).getChildAt(0) as GonTextView
        hardPlayerTv.setOnClickListener(this)
        hardPlayerTv.onFocusChangeListener = this
        hardPlayerTv.setText(context.resources.getString(2131689522))
        // The music view shares the focus handler with the three player rows, which makes its
        // arrows and marquee react to focus.
        findViewById<FitMarqueeTextView>(R.id.dialog_training_menu_background_music_tv).onFocusChangeListener = this
        setOnShowListener(this)
        setOnDismissListener(this)
        val bgDisplayNames: Array<String> = BgMusicNames.bgDisplayNames
        val bgFileNames: Array<String> = BgMusicNames.bgFileNames
        // If the stored music matches no file name, the index stays 0 and the first display name
        // is shown.
        var bgMusicIndex = 0
        run {
            var i = 0
            while (i < bgFileNames.size) {
                if (StringUtils2.equalsSafe(presenter.selectedMusic, bgFileNames[i])) {
                    bgMusicIndex = i
                    break
                }
                i++
            }
        }
        (findViewById<View>(R.id.dialog_training_menu_background_music_tv) as FitMarqueeTextView).setText(bgDisplayNames[bgMusicIndex])
        // Only the music view gets this key handler, so left and right cycle music only while that
        // view has focus.
        findViewById<FitMarqueeTextView>(R.id.dialog_training_menu_background_music_tv).setOnKeyListener(this)
    }

    fun setListener(listener: PlayerSelectListener) {
        this.listener = listener
    }

    override fun onDismiss(dialog: DialogInterface?) {
        listener?.onDialogDismissed()
    }

    /**
     * The arrow drawables and the horizontal scrolling change only for the music view, but every
     * view passed in gets the focus text color.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v == findViewById<FitMarqueeTextView>(R.id.dialog_training_menu_background_music_tv)) {
            // Arrow icons switch between focused and normal drawables
            (findViewById<View>(R.id.dialog_training_menu_background_music_left_arrow_iv) as GonImageView).setImageResource(if (hasFocus) 2131165465 else 2131165464)
            (findViewById<View>(R.id.dialog_training_menu_background_music_right_arrow_iv) as GonImageView).setImageResource(if (hasFocus) 2131165467 else 2131165466)
            (findViewById<View>(R.id.dialog_training_menu_background_music_tv) as FitMarqueeTextView).setHorizontallyScrolling(hasFocus)
        }
        (v as GonTextView).setTextColor(if (hasFocus) -0xdfdfe0 else -0x33000001)
    }

    /**
     * On any key press the arrows dim to half alpha, and on release they return to full, before
     * the left and right handling runs.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            (findViewById<View>(R.id.dialog_training_menu_background_music_left_arrow_iv) as GonImageView).alpha = 0.5f
            (findViewById<View>(R.id.dialog_training_menu_background_music_right_arrow_iv) as GonImageView).alpha = 0.5f
        } else if (event.action == KeyEvent.ACTION_UP) {
            (findViewById<View>(R.id.dialog_training_menu_background_music_left_arrow_iv) as GonImageView).alpha = 1.0f
            (findViewById<View>(R.id.dialog_training_menu_background_music_right_arrow_iv) as GonImageView).alpha = 1.0f
        }
        val fileNames = BgMusicNames.bgFileNames
        val bgDisplayNames: Array<String> = BgMusicNames.bgDisplayNames
        // Both arrow branches start from 0, so a stored music name that is not in the list steps
        // from the first entry: left goes to the last entry and right goes to the second.
        var bgMusicIndex = 0
        when (event.action) {
            KeyEvent.ACTION_DOWN -> when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val fileName = presenter.selectedMusic
                    run {
                        var i = 0
                        while (i < fileNames.size) {
                            if (StringUtils2.equalsSafe(fileNames[i], fileName)) {
                                bgMusicIndex = i
                                break
                            }
                            i++
                        }
                    }
                    // Left wraps around: with 3 files and the current index 0, the index becomes
                    // -1 and is reset to 2.
                    bgMusicIndex--
                    if (bgMusicIndex < 0) {
                        bgMusicIndex = fileNames.size - 1
                    }
                    (findViewById<View>(R.id.dialog_training_menu_background_music_tv) as FitMarqueeTextView).setText(bgDisplayNames[bgMusicIndex])
                    presenter.setBackgroundMusic(fileNames[bgMusicIndex])
                    listener?.onBackgroundMusicChanged(context)
                    // Consuming the press keeps focus on the music view instead of letting left or
                    // right move it.
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val fileName = presenter.selectedMusic
                    run {
                        var i = 0
                        while (i < fileNames.size) {
                            if (StringUtils2.equalsSafe(fileNames[i], fileName)) {
                                bgMusicIndex = i
                                break
                            }
                            i++
                        }
                    }
                    // Right wraps around: with 3 files and the current index 2, the index becomes
                    // 3 and is reset to 0.
                    bgMusicIndex++
                    if (bgMusicIndex >= fileNames.size) {
                        bgMusicIndex = 0
                    }
                    (findViewById<View>(R.id.dialog_training_menu_background_music_tv) as FitMarqueeTextView).setText(bgDisplayNames[bgMusicIndex])
                    presenter.setBackgroundMusic(fileNames[bgMusicIndex])
                    listener?.onBackgroundMusicChanged(context)
                    return true
                }
            }
        }
        // Other keys, and the release of left or right, are not consumed, so normal handling such
        // as moving focus up or down still applies.
        return false
    }

    /**
     * Both Back and Menu close the dialog and consume the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss()
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Runs on each show, so the marker always follows the player type stored at that moment.
     */
    override fun onShow(dialog: DialogInterface?) {
        // Removes the marker from the previously selected row so that only one row ever shows it.
        if (selectedTv != null) {
            selectedTv!!.setGonPaddingLeft(0)
            selectedTv!!.setGonDrawableLeft(null, 0, 0, 0)
        }
        when (presenter.playerType) {
            // An unknown stored type falls back to the first row; any other type returns early, so
            // no row is focused or marked and onDialogShown is not called.
            HqPlayerType.EXO_PLAYER, HqPlayerType.UNKNOWN_PLAYER -> selectedTv = exoPlayerTv
            HqPlayerType.IJK_PLAYER_SOFT -> selectedTv = softPlayerTv
            HqPlayerType.SYSTEM_PLAYER -> selectedTv = hardPlayerTv
            else -> return
        }
        selectedTv?.requestFocus()
        selectedTv?.setGonPaddingLeft(15)
        // Marks the currently selected player with an icon
        selectedTv?.setGonDrawableLeft(ResourceUtil.getDrawableSafe(2131165979), 0, 30, 30)
        // Runs only after a row has been focused and marked.
        listener?.onDialogShown()
    }
}
