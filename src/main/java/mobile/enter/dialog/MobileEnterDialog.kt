/*
 * Full-screen dialog offering an OK button, an Exit button and a "no tip" toggle, with title and
 * content filled from an optional MobileEnterInfoEntity. onCreate inflates the layout, builds the
 * shared background drawables and wires all three views to this class as click, focus and key
 * listener. onKey moves focus between the three views by D-pad, and onFocusChange swaps their
 * backgrounds, text colour and toggle icon to match. onClick flips noTipChecked, or, for the two
 * buttons, calls the callback and dismisses. On OK with the toggle set, it first saves the entry
 * code in SpUtil.
 */
package mobile.enter.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.mobile_enter.MobileEnterInfoEntity
import com.wellavex.provider.dal.prefs.SpUtil
import com.ixraren.ottplayer.R as OttR
import com.tv.wellavex.R
import app.autosize.ScreenScaler
import app.util.DrawableFactory
import app.util.ResourceUtil

class MobileEnterDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {

    constructor(context: Context) : this(context, R.style.MineMineDialog)

    @JvmField
    var enterInfo: MobileEnterInfoEntity? = null
    /**
     * The three lateinit drawables exist only after onCreate; onFocusChange reads them, so using
     * them earlier throws.
     */
    lateinit var defaultDrawable: Drawable
    lateinit var focusDrawable: Drawable
    lateinit var focusNoSelectDrawable: Drawable
    /**
     * Starts false for each dialog instance and is not read back from preferences; only the OK
     * path persists anything.
     */
    var noTipChecked: Boolean = false

    @JvmField
    var callback: MobileEnterDialog.DialogCallback? = null
    fun setCallback(callback: MobileEnterDialog.DialogCallback) {
        this.callback = callback
    }

    /**
     * Looks up views from the layout set in onCreate, so call it only after the dialog has been
     * shown.
     */
    fun setEnterInfo(enterInfo: MobileEnterInfoEntity?) {
        this.enterInfo = enterInfo
        // A null entity or an empty code falls back to the built-in title and content strings,
        // even if the entity has its own title.
        if (enterInfo == null || enterInfo.code.length <= 0) {
            findViewById<GonTextView>(R.id.mobileEnterTextTitle).text = ResourceUtil.getStringSafe(R.string.wellavex_enter_mobile)
            findViewById<GonTextView>(R.id.mobileEnterTextContent).text = ResourceUtil.getStringSafe(R.string.enter_mobile_content)
        } else {
            findViewById<GonTextView>(R.id.mobileEnterTextTitle).text = enterInfo.title
            findViewById<GonTextView>(R.id.mobileEnterTextContent).text = enterInfo.content
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_mobile_enter)
        // MATCH_PARENT on both axes makes the dialog cover the whole window.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setWindowAnimations(R.style.FragmentSlideUpAnim)

        defaultDrawable = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_ffffff_10), ScreenScaler.scaleWidth(32).toFloat())
        focusDrawable = DrawableFactory.createGradientDrawable(
                ScreenScaler.scaleWidth(32).toFloat(),
                GradientDrawable.Orientation.LEFT_RIGHT,
                0xFFF19F02.toInt(), 0xFFFE7A00.toInt()
        )
        // Same colours as focusDrawable but a smaller corner radius, used only for the focused "no
        // tip" view.
        focusNoSelectDrawable = DrawableFactory.createGradientDrawable(
                ScreenScaler.scaleWidth(24).toFloat(),
                GradientDrawable.Orientation.LEFT_RIGHT,
                0xFFF19F02.toInt(), 0xFFFE7A00.toInt()
        )

        // Lets long content scroll inside its text view instead of being cut off.
        findViewById<GonTextView>(R.id.mobileEnterTextContent).movementMethod = ScrollingMovementMethod.getInstance()

        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_no_select), 6, 26, 26)

        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setOnClickListener(this)
        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).onFocusChangeListener = this
        // OK gets the focused background here because it takes initial focus just below; Exit
        // starts with the unfocused one.
        findViewById<GonTextView>(R.id.mobileEnterOk).background = focusDrawable
        findViewById<GonTextView>(R.id.mobileEnterOk).onFocusChangeListener = this
        findViewById<GonTextView>(R.id.mobileEnterOk).setOnClickListener(this)
        findViewById<GonTextView>(R.id.mobileEnterOk).requestFocus()
        findViewById<GonTextView>(R.id.mobileEnterExit).background = defaultDrawable
        findViewById<GonTextView>(R.id.mobileEnterExit).onFocusChangeListener = this
        findViewById<GonTextView>(R.id.mobileEnterExit).setOnClickListener(this)

        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setOnKeyListener(this)
        findViewById<GonTextView>(R.id.mobileEnterOk).setOnKeyListener(this)
        findViewById<GonTextView>(R.id.mobileEnterExit).setOnKeyListener(this)
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.mobileEnterOk -> {
                if (hasFocus) {
                    v.background = focusDrawable
                } else {
                    v.background = defaultDrawable
                }
            }
            R.id.mobileEnterExit -> {
                if (hasFocus) {
                    v.background = focusDrawable
                } else {
                    v.background = defaultDrawable
                }
            }
            // The toggle icon depends on both focus and noTipChecked, giving four variants;
            // onClick picks from the same set, so the two must stay in step.
            R.id.mobileEnterTextNoTip -> {
                if (hasFocus) {
                    v.background = focusNoSelectDrawable
                    findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setTextColor(ResourceUtil.getColorSafe(OttR.color.white))
                    if (noTipChecked) {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_select), 6, 26, 26)
                    } else {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_no_select_dark), 6, 26, 26)
                    }
                } else {
                    // Unfocused, the toggle has no background at all, unlike the buttons, which
                    // fall back to defaultDrawable.
                    v.background = null
                    findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setTextColor(ResourceUtil.getColorSafe(R.color.color_9FFFFFFF))
                    if (noTipChecked) {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_select_dark), 6, 26, 26)
                    } else {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_no_select), 6, 26, 26)
                    }
                }
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down events are handled; key-up and all other keys return false and pass on.
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // Up from either button goes to the toggle; from the toggle it does nothing, but
                // the key is still consumed.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (findViewById<GonTextView>(R.id.mobileEnterOk).hasFocus() || findViewById<GonTextView>(R.id.mobileEnterExit).hasFocus()) {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).requestFocus()
                    }
                    // Each D-pad direction returns true even when focus does not move, so the
                    // default focus search never runs for these keys.
                    return true
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (findViewById<GonTextView>(R.id.mobileEnterTextNoTip).hasFocus()) {
                        findViewById<GonTextView>(R.id.mobileEnterOk).requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (findViewById<GonTextView>(R.id.mobileEnterOk).hasFocus()) {
                        findViewById<GonTextView>(R.id.mobileEnterExit).requestFocus()
                    }
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (findViewById<GonTextView>(R.id.mobileEnterExit).hasFocus()) {
                        findViewById<GonTextView>(R.id.mobileEnterOk).requestFocus()
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mobileEnterExit -> {
                callback?.onExit()
                dismiss()
            }
            R.id.mobileEnterOk -> {
                // The saved value is the entity's code, or "-1" when no code is set. Nothing is
                // saved when Exit is pressed, even with the toggle set.
                if (noTipChecked) {
                    SpUtil.putString(SpUtil.SpKey.SP_KEY_MOBILE_ENTER_INFO_CODE,
                            if (enterInfo != null && enterInfo!!.code.isNotEmpty()) {
                                enterInfo?.code
                            } else {
                                "-1"
                            }
                    )
                }
                // The preference write happens before onConfirm, so the callback already sees the
                // stored code.
                callback?.onConfirm()
                dismiss()
            }
            // Flipping the flag also redraws the icon, picking the focused or unfocused variant
            // from v.isFocused.
            R.id.mobileEnterTextNoTip -> {
                if (noTipChecked) {
                    noTipChecked = false
                    if (v.isFocused) {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_no_select_dark), 6, 26, 26)
                    } else {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_no_select), 6, 26, 26)
                    }
                } else {
                    noTipChecked = true
                    if (v.isFocused) {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_select), 6, 26, 26)
                    } else {
                        findViewById<GonTextView>(R.id.mobileEnterTextNoTip).setGonDrawableLeft(ResourceUtil.getDrawableSafe(R.drawable.icon_check_box_select_dark), 6, 26, 26)
                    }
                }
            }
        }
    }

    /**
     * Empty on purpose, so Back never closes the dialog; only the two buttons call dismiss.
     */
    override fun onBackPressed() {}

    /**
     * onExit comes from the Exit button and onConfirm from OK; each is called just before the
     * dialog dismisses itself.
     */
    interface DialogCallback {

        fun onExit()

        fun onConfirm()

    }

}
