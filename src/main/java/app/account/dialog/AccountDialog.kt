/*
 * Shows a blurred modal dialog with a title, a description and two buttons, and the type passed in
 * picks their texts from one of four TYPE_ constants. onCreate adds the layout and then calls
 * setupViews, which sets backgrounds, makes the dialog itself the click and focus listener of both
 * buttons, fills in the texts and focuses the first button. onFocusChange switches a button
 * between a highlighted look and a dim one. onClick reports the choice to the optional Listener,
 * posts a LoginEvent on the EventBus for some types, and then dismisses the dialog.
 */
package app.account.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import app.autosize.ScreenScaler
import app.base.ui.BlurDialog
import app.event.EventBus
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.ResourceUtil
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.ui.login.event.LoginEvent

/**
 * The type picks the texts in setupViews and the LoginEvent, if any, that the second button posts;
 * a value outside the four constants leaves the layout's own texts unchanged.
 */
class AccountDialog(context: Context, private val type: Int) : BlurDialog(context), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Nullable: if setListener is never called, clicks still dismiss the dialog but report
     * nothing.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be added before setupViews, because every findViewById there uses !!
        // and throws if the view is missing.
        addContentLayout(R.layout.dialog_account)
        setHeaderVisible(false)
        setupViews()
    }

    private fun setupViews() {

        val itemViewRoot = findViewById<GonConstraintLayout>(R.id.accountDialogRoot)!!
        itemViewRoot.background = DrawableFactory.createGradientDrawable(0f,
                GradientDrawable.Orientation.TOP_BOTTOM,
                0xFF17110F.toInt(),
                0xFF433630.toInt()
        )

        // Both buttons share this dialog as their focus and click listener, so onFocusChange and
        // onClick tell them apart only by the view they receive.
        val accountDialogBt02 = findViewById<GonTextView>(R.id.accountDialogBt02)!!
        accountDialogBt02.onFocusChangeListener = this
        val account_dialog_btO1 = findViewById<GonTextView>(R.id.accountDialogBtO1)!!
        account_dialog_btO1.onFocusChangeListener = this
        findViewById<GonTextView>(R.id.accountDialogBt02)!!.setOnClickListener(this)
        findViewById<GonTextView>(R.id.accountDialogBtO1)!!.setOnClickListener(this)

        // This starting background is the same one onFocusChange sets on focus loss, so a button
        // looks the same before its first focus and after losing focus.
        accountDialogBt02.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_FFFFFF12), ScreenScaler.scaleWidth(155).toFloat())
        account_dialog_btO1.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_FFFFFF12), ScreenScaler.scaleWidth(155).toFloat())

        // Each case fills the title, the description and both labels from string resources; the
        // three charge types share one title resource and differ only in the other three texts.
        when (type) {
            TYPE_CHARGE -> {
                findViewById<GonTextView>(R.id.accountDialogTipTitle)!!.text = ResourceUtil.getStringSafe(2131689586)
                findViewById<GonTextView>(R.id.accountDialogTipDes)!!.text = ResourceUtil.getStringSafe(2131689581)
                findViewById<GonTextView>(R.id.accountDialogBtO1)!!.text = ResourceUtil.getStringSafe(2131689585)
                findViewById<GonTextView>(R.id.accountDialogBt02)!!.text = ResourceUtil.getStringSafe(2131689580)
            }

            TYPE_LOGIN_FAILED -> {
                findViewById<GonTextView>(R.id.accountDialogTipTitle)!!.text = ResourceUtil.getStringSafe(2131689587)
                findViewById<GonTextView>(R.id.accountDialogTipDes)!!.text = ResourceUtil.getStringSafe(2131689579)
                findViewById<GonTextView>(R.id.accountDialogBtO1)!!.text = ResourceUtil.getStringSafe(2131689574)
                findViewById<GonTextView>(R.id.accountDialogBt02)!!.text = ResourceUtil.getStringSafe(2131689578)
            }

            TYPE_CHARGE_NORMAL -> {
                findViewById<GonTextView>(R.id.accountDialogTipTitle)!!.text = ResourceUtil.getStringSafe(2131689586)
                findViewById<GonTextView>(R.id.accountDialogTipDes)!!.text = ResourceUtil.getStringSafe(2131689584)
                findViewById<GonTextView>(R.id.accountDialogBtO1)!!.text = ResourceUtil.getStringSafe(2131689583)
                findViewById<GonTextView>(R.id.accountDialogBt02)!!.text = ResourceUtil.getStringSafe(2131689582)
            }

            TYPE_CHARGE_NETWORK -> {
                findViewById<GonTextView>(R.id.accountDialogTipTitle)!!.text = ResourceUtil.getStringSafe(2131689586)
                findViewById<GonTextView>(R.id.accountDialogTipDes)!!.text = ResourceUtil.getStringSafe(2131689577)
                findViewById<GonTextView>(R.id.accountDialogBtO1)!!.text = ResourceUtil.getStringSafe(2131689576)
                findViewById<GonTextView>(R.id.accountDialogBt02)!!.text = ResourceUtil.getStringSafe(2131689575)
            }
            else -> {
            }
        }
        // Requesting focus fires onFocusChange with hasFocus true, so the first button starts out
        // zoomed and highlighted.
        findViewById<GonTextView>(R.id.accountDialogBtO1)!!.requestFocus()

    }

    override fun onClick(view: View?) {

        // The clicked view is compared with a fresh lookup of each button; a click from any other
        // view does nothing.
        if (view == findViewById<GonTextView>(R.id.accountDialogBtO1)) {
            listener?.onConfirm()
            // The listener runs before dismiss, so its callback still sees the dialog as showing.
            dismiss()

        } else if (view == findViewById<GonTextView>(R.id.accountDialogBt02)) {
            // Only TYPE_CHARGE posts LoginEvent(1) and only TYPE_LOGIN_FAILED posts LoginEvent(3);
            // the other types go straight to onCancel, and any event is posted before onCancel
            // runs.
            if (type == AccountDialog.TYPE_CHARGE) {
                EventBus.getInstance().post(LoginEvent(1))
            } else if (type == TYPE_LOGIN_FAILED) {
                EventBus.getInstance().post(LoginEvent(3))
            }
            listener?.onCancel()
            dismiss()
        }
    }

    /**
     * On gaining focus the view zooms in and gets a left-to-right two-colour gradient with white
     * text; on losing focus it zooms out and gets back the round rect and the dimmer text colour.
     * Text colour changes only for a GonTextView, and a null view gets no new background because
     * of the safe call.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(view)
            view?.background = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(155),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
            if (view is GonTextView) {
                view.setTextColor(ResourceUtil.getColorSafe(com.ixraren.ottplayer.R.color.white))
            }
        } else {
            ViewAnimations.zoomOutDefault(view)
            view?.background = DrawableFactory.createRoundRectDrawable(ResourceUtil.getColorSafe(R.color.color_FFFFFF12), ScreenScaler.scaleWidth(155).toFloat())
            if (view is GonTextView) {
                view.setTextColor(ResourceUtil.getColorSafe(R.color.color_FFFFFF60))
            }
        }
    }

    /**
     * onConfirm follows a click on the first button and onCancel a click on the second; the dialog
     * is dismissed after either one.
     */
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }


    companion object {

        /**
         * These values are matched by equality in setupViews and onClick.
         */
        val TYPE_CHARGE = 1
        val TYPE_LOGIN_FAILED = 2
        val TYPE_CHARGE_NORMAL = 3
        val TYPE_CHARGE_NETWORK = 4
    }

}
