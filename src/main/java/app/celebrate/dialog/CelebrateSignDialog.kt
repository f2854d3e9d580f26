/*
 * Shows a sign-in result dialog that closes itself three seconds after show() and calls the
 * dismiss listener only on that timed close. Tapping the background or pressing back cancels the
 * pending runnable and closes without notifying the listener. bindData writes into views from the
 * inflated layout, so it needs onCreate to have run first.
 */
package app.celebrate.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.tv.wellavex.R
import app.util.image.ImageLoader2
import kotlinx.android.synthetic.main.dialog_celebrate_sign.*

class CelebrateSignDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {

    private var callback: DismissListener? = null

    // Runs through bgCl's handler, so every early close must remove it from bgCl first; otherwise
    // it would dismiss again later and still call the listener.
    private val dismissRunnable = Runnable {
        this.dismiss()
        callback?.onDismiss()
    }

    override fun onBackPressed() {
        bgCl.removeCallbacks(dismissRunnable)
        super.onBackPressed()
    }


    override fun onClick(v: View) {
        if (v.id == R.id.bgCl) {
            bgCl.removeCallbacks(dismissRunnable)
            this.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_celebrate_sign)
        bgCl.setOnClickListener(this)
    }


    override fun show() {
        super.show()
        bgCl.requestFocus()
        bgCl.postDelayed(dismissRunnable, 3000L)
    }

    @SuppressLint("SetTextI18n")
    fun bindData(validity: String, imgUrl: String, expiredData: String) {
        ImageLoader2.getInstance().load(imgUrl, imgVideo)
        validityTv.text = validity
        dueToTv.text = "到期时间: " + expiredData
    }


    fun setDismissListener(callback: DismissListener) {
        this.callback = callback
    }

    interface DismissListener {
        fun onDismiss()
    }

}
