/*
 * Shows the exit dialog with two buttons and a row of recommendations. Focus swaps each button's
 * background between light and dark. "Exit" dismisses and then tells the `ExitListener`. "Wait" or
 * a recommendation click only dismisses. `show` puts focus on "Wait", so staying is the default
 * choice.
 */
package app.exit

import android.content.Context
import android.os.Bundle
import android.view.View
import app.autosize.ScreenScaler
import app.base.ui.PresenterDialog
import app.util.view.BackgroundUtil
import com.wellavex.provider.dal.net.http.entity.exit.MainExitInfoEntity
import com.tv.wellavex.R
import kotlinx.android.synthetic.main.exit_dialog2.*
import ui.home.exit.ExitAdapter
import ui.home.exit.ExitAdapter.OnExitClickListener

class ExitDialog2(context: Context) : PresenterDialog(context), View.OnFocusChangeListener, View.OnClickListener, OnExitClickListener {

    private var listener: ExitListener? = null
    private var adapter: ExitAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exit_dialog2)
        initViews()
    }

    private fun initViews() {
        exitRecommendRv.setItemMargin(ScreenScaler.scaleWidth(18))
        // The adapter exists only after `onCreate`. Until then `updateRecommendations` does
        // nothing.
        adapter = ExitAdapter()
        adapter?.setOnExitClickListener(this)
        exitRecommendRv.setAdapter(adapter)

        exitExitTv.onFocusChangeListener = this
        exitWaitTv.onFocusChangeListener = this
        exitWaitTv.setOnClickListener(this)
        exitExitTv.setOnClickListener(this)
    }

    fun setListener(listener: ExitListener) {
        this.listener = listener
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val id = v?.id
        if (id == R.id.exitExitTv || id == R.id.exitWaitTv) {
            // Only the two buttons react. A focused button gets the light shape, an unfocused one
            // the dark shape.
            BackgroundUtil.setFocusBackground(v, if (hasFocus) R.drawable.s_shape_round_rect_light else R.drawable.s_shape_round_rect_dark)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.exitExitTv -> {
                // Dismisses first, then notifies. With no listener set, the dialog simply closes.
                dismiss()
                if (listener != null) {
                    listener?.onExitConfirmed()
                }
            }

            R.id.exitWaitTv -> {
                dismiss()
            }
        }
    }

    override fun show() {
        super.show()
        // Focus is requested after `super.show()`, once the views are attached.
        exitWaitTv.requestFocus()
    }

    override fun onItemClick() {
        dismiss()
    }

    /**
     * Replaces the whole list and redraws all items. Calls made before `onCreate` are lost.
     */
    fun updateRecommendations(recommendations: MutableList<MainExitInfoEntity>) {
        adapter?.setData(recommendations)
        adapter?.notifyDataSetChanged()
    }


}
