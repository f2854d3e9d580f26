/*
 * Shows a recommendation image in a BlurDialog that acts as a single button. show stores the route
 * and loads the image. A click then jumps along that route when one was given, tells the optional
 * listener, and dismisses the dialog.
 */
package app.ui.video.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.ui.BlurDialog
import app.router.JumpHelper
import app.util.image.ImageLoader
import com.dalsaria.gonzalez.view.GonImageView
import com.wellavex.provider.support.router.RouterInfo
import com.tv.wellavex.R

class VipPayRecommendDialog(context: Context) : BlurDialog(context), View.OnClickListener {
    /**
     * This overload does not display the dialog. It only sets the route and image, so routerInfo
     * stays null until it runs, and a click before then jumps nowhere.
     */
    fun show(url: String, routerInfo: RouterInfo?) {
        this.routerInfo = routerInfo
        ImageLoader.load(url, findViewById<GonImageView>(R.id.vipPayRecDialogPic))
    }

    override fun onClick(v: View?) {
        routerInfo?.let { JumpHelper.jump(context, it) }
        listener?.onConfirm()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addContentLayout(R.layout.dialog_vip_pay_recommend)
        findViewById<GonImageView>(R.id.vipPayRecDialogPic).setOnClickListener(this)
        findViewById<GonImageView>(R.id.vipPayRecDialogPic).requestFocus()
    }

    interface VipPayRecommendDialogListener {
        fun onConfirm()
    }

    fun setListener(l: VipPayRecommendDialogListener) {
        listener = l
    }

    private var listener: VipPayRecommendDialogListener? = null
    private var routerInfo: RouterInfo? = null
}
