/*
 * Shows one app as a focusable TV card with its icon, download count, name, genre and an installed
 * marker, all taken from the first entry of a row item's data. The row adapter creates the card,
 * then calls setNavId and setOnHomeAppViewListener; setData stores the data and fills the views
 * straight away. Focus changes zoom the card, and arrow keys go to FocusNavUtil. On OK, the card
 * checks again whether the package is installed, writes that onto the item's view model, sends a
 * statistic and then notifies the listener.
 */
package com.tv.wellavex.ui.main.app_market.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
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

class MainAppHorizontalSixItemView(context: Context?) : KSFocusBaseView(context), KSBaseView.FocusCallback {

    ////viewModel////
    private var data: HomeAppRowVM.HomeAppItemDataVM? = null

    var listener: OnAppItemSelectedListener? = null
    /**
     * Kept for the statistic sent on OK; it is also handed to setFocusViewColor.
     */
    private var navId: String? = null

    init {
        ScreenScaler.scaleViewTree(inflateLayout(R.layout.main_app_horizontal_six_item_view))
        // The height of 413 equals the itemHeight set by MainAppHorizontalSixRowView.
        ScreenScaler.setLayoutSize(this, 272, 413)
        // Registers this card as its own focus callback, so the key and focus overrides below are
        // the handlers.
        setKsBaseFocusInterface(this@MainAppHorizontalSixItemView)
    }

    override fun onFocusGained() {
        ViewAnimations.zoomInDefault(this)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOutDefault(this)
    }

    override fun onDownKey(): Boolean {
        return FocusNavUtil.focusOuterLast(this, 1)
    }

    override fun onLeftKey(): Boolean {
        return FocusNavUtil.moveBackwardAtStart(this)
    }

    override fun onOkKey(): Boolean {

        // OK is handled only when both a listener and data are set; otherwise nothing happens, but
        // the key is still reported as consumed.
        if (listener != null && data != null) {
            val itemVM = data!!.itemVMS[0]

            // The install state is read again at the moment of the press instead of using the
            // bound value; it is false when the view model has no model.
            val isInstalled = if (itemVM.viewVM.model != null) PackageUtil.isPackageEnable(TV_application.getInstance(), itemVM.viewVM.model!!.packname) else false
            itemVM.viewVM.isInstalled = isInstalled
            itemVM.viewVM.isInstalled

            // The statistic is sent before the listener runs, so it is recorded even if the
            // listener changes the row.
            StatisticsApi.sendMainStatistic(navId, data!!.rowId, itemVM.model.ixId, this@MainAppHorizontalSixItemView)
            // In the row adapter this listener calls refreshInstalled with the same item.
            listener!!.onItemSelected(itemVM)
        }

        return true
    }

    override fun onRightKey(): Boolean {
        return FocusNavUtil.moveForwardOnLast(this, 1)
    }

    @SuppressLint("SetTextI18n")
    fun initView() {

        // Throws if setData has not run or itemVMS is empty.
        val itemVM = data!!.itemVMS[0]

        // Without a model, the logo and download count are not touched, so a recycled card keeps
        // whatever they showed before.
        if (itemVM.viewVM.model != null) {
            ImageLoader.loadImage(itemVM.viewVM.model!!.icon, findCachedView<ImageView>(R.id.mainAppLogo))

            findCachedView<TextViewRemovePadding>(R.id.mainAppDownloadCount).text = itemVM.viewVM.model!!.downnum

        }

        // Uses the stored flag without a package check; it changes only when onOkKey runs.
        val isInstalled = itemVM.viewVM.isInstalled

        // INVISIBLE keeps the marker's space in the layout, so the text does not shift.
        findCachedView<View>(R.id.mainAppIsInstall).visibility = if (isInstalled) View.VISIBLE else View.INVISIBLE

        findCachedView<TextViewRemovePadding>(R.id.mainAppName).text = itemVM.model.title

        findCachedView<TextViewRemovePadding>(R.id.mainAppGenre).text = itemVM.model.catename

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
        // The cache is created on first use.
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![id]
        // A lookup that returns null is stored as null, which counts as a miss, so that id is
        // searched again on every call.
        if (view == null) {
            view = findViewById<T>(id)
            viewCache!![id] = view
        }
        return view as T
    }

}
