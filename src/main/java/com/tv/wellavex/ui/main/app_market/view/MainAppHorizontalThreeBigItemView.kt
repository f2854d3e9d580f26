/*
 * Shows one app as a wide focusable card with a picture, a logo, a title and subtitle, and an
 * installed marker. The logo, title and subtitle are copied a second time into focusLayout, which
 * is visible only while the card has focus. The row adapter calls setNavId and
 * setOnHomeAppViewListener after creating the card; setData then fills both sets of views from the
 * first entry of itemVMS. On OK, the card checks again whether the package is installed, stores
 * the result on the view model and in the isInstalled field, sends a statistic and notifies the
 * listener.
 */
package com.tv.wellavex.ui.main.app_market.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import app.packageinfo.PackageUtils as PackageUtil
import app.home.listener.OnAppItemSelectedListener
import app.net.StatisticsApi
import app.focus.ViewAnimations
import app.util.FocusNavUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler

class MainAppHorizontalThreeBigItemView(context: Context?) : KSFocusBaseView(context), KSBaseView.FocusCallback {

    ////viewModel////
    private var data: HomeAppRowVM.HomeAppItemDataVM? = null

    /**
     * Copies the item's install flag; it is set in initView and again in onOkKey.
     */
    private var isInstalled: Boolean = false

    var listener: OnAppItemSelectedListener? = null
    private var navId: String? = null

    init {
        ScreenScaler.scaleViewTree(inflateLayout(R.layout.main_app_horizontal_three_item_view))

        // The height of 424 equals the itemHeight set by MainAppHorizontalThreeBigRowView.
        ScreenScaler.setLayoutSize(this, 572, 424)

        setKsBaseFocusInterface(this@MainAppHorizontalThreeBigItemView)
    }

    override fun onFocusGained() {
        // The factor of 1.08 matches the zoomOut in onFocusLost.
        ViewAnimations.zoomIn(this@MainAppHorizontalThreeBigItemView, 1.08f)
        // The focus overlay, already filled by initView, is shown only while the card has focus.
        findCachedView<ConstraintLayout>(R.id.focusLayout).visibility = View.VISIBLE
        ViewAnimations.noOp(findCachedView<ConstraintLayout>(R.id.focusLayout), 100, 0, 300)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOut(this@MainAppHorizontalThreeBigItemView, 1.08f)
        // Hidden with INVISIBLE, which keeps its place in the layout.
        findCachedView<ConstraintLayout>(R.id.focusLayout).visibility = View.INVISIBLE
    }

    override fun onDownKey(): Boolean {
        return FocusNavUtil.focusOuterLast(this, 1)
    }

    override fun onLeftKey(): Boolean {
        return FocusNavUtil.moveBackwardAtStart(this)
    }

    override fun onOkKey(): Boolean {

        // Without a listener or data the press does nothing, but true is still returned.
        if (listener != null && data != null) {
            val itemVM = data!!.itemVMS[0]

            // Reads the install state at the time of the press; it is false when the view model
            // has no model.
            val isInstalled = if (itemVM.viewVM.model != null) PackageUtil.isPackageEnable(TV_application.getInstance(), itemVM.viewVM.model!!.packname) else false
            itemVM.viewVM.isInstalled = isInstalled
            // Only the field and the view model change here; the mainAppIsInstall marker stays as
            // it was until initView runs again.
            this@MainAppHorizontalThreeBigItemView.isInstalled = itemVM.viewVM.isInstalled

            // The statistic is sent before the listener runs.
            StatisticsApi.sendMainStatistic(navId, data!!.rowId, itemVM.model.ixId, this@MainAppHorizontalThreeBigItemView)
            listener!!.onItemSelected(itemVM)
        }

        return true
    }

    override fun onRightKey(): Boolean {
        return FocusNavUtil.moveForwardOnLast(this, 1)
    }

    fun initView() {
        // Throws if setData has not run or itemVMS is empty.
        val itemVM = data!!.itemVMS[0]

        // The picture comes from the item's own model and is given R.mipmap.main_app_default as an
        // extra argument, which the logo loads below do not get.
        ImageLoader.loadImage(itemVM.model.pic, findCachedView<ImageView>(R.id.mainAppHorizontalThreeViewImg),R.mipmap.main_app_default)

        // logoUrl is null when the view model has no model, and both logo views are still loaded
        // with it.
        val logoUrl: String? = if (itemVM.viewVM.model != null) itemVM.viewVM.model!!.icon else null

        isInstalled = itemVM.viewVM.isInstalled

        // Uses the stored flag without checking the package.
        findCachedView<View>(R.id.mainAppIsInstall).visibility = if (isInstalled) View.VISIBLE else View.INVISIBLE

        ImageLoader.loadImage(logoUrl, findCachedView<ImageView>(R.id.mainAppHorizontalThreeViewLogo))
        // The focus overlay gets the same logo, so it matches the card when it appears.
        ImageLoader.loadImage(logoUrl, findCachedView<ImageView>(R.id.focusViewLogo))

        findCachedView<TextViewRemovePadding>(R.id.mainAppHorizontalThreeViewNameTv).text = itemVM.model.title
        findCachedView<TextViewRemovePadding>(R.id.mainAppHorizontalThreeViewSubheadTv).text = itemVM.model.subtitle
        // The title and subtitle are repeated for the focus overlay.
        findCachedView<TextViewRemovePadding>(R.id.focusNameTv).text = itemVM.model.title
        findCachedView<TextViewRemovePadding>(R.id.focusSubheadTv).text = itemVM.model.subtitle
    }

    fun setData(data: HomeAppRowVM.HomeAppItemDataVM) {
        this.data = data

        initView()
    }

    fun setNavId(navId: String?) {
        this.navId = navId
        setFocusViewColor(navId)
    }

    fun setOnHomeAppViewListener(listener: OnAppItemSelectedListener) {
        this.listener = listener
    }

    private var viewCache: HashMap<Int, View?>? = null

    //检验view，不访问多次
    fun <T : View?> findCachedView(id: Int): T {
        // The cache is created on first use; an id that returns null is looked up again on every
        // call.
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<T>(id)
            viewCache!![id] = view
        }
        return view as T
    }

}
