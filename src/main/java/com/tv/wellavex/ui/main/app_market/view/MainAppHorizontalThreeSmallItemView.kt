/*
 * Shows one app from a row entry as a focusable tile with an icon, title, subtitle, installed
 * badge and star rating. The row's adapter calls setNavId and setOnHomeAppViewListener once, then
 * setData on each bind, and setData fills the widgets through initView. On OK the tile rechecks
 * whether the package is installed, stores the result in the item's view model, reports the click
 * and passes the item to the listener. Focus changes scale the tile up and back by the same 1.08
 * factor.
 */
package com.tv.wellavex.ui.main.app_market.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.home.listener.OnAppItemSelectedListener
import app.net.StatisticsApi
import app.focus.ViewAnimations
import app.util.FocusNavUtil
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.main.cinema_movie.view.ASRatingBarView as RatingBarView
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import app.packageinfo.PackageUtils as PackageUtil

class MainAppHorizontalThreeSmallItemView : KSFocusBaseView, KSBaseView.FocusCallback {

    private var navId: String? = null

    private var itemData: HomeAppRowVM.HomeAppItemDataVM? = null

    private var homeAppViewListener: OnAppItemSelectedListener? = null

    private var installed = false

    constructor(context: Context?) : super(context) {
        ScreenScaler.scaleViewTree(inflateLayout(2131427544))
        // The tile sets its own height to 232, and the three-small row uses the same 232 as its
        // itemHeight, so the two values must change together.
        ScreenScaler.setLayoutSize(this, 572, 232)

        setKsBaseFocusInterface(this)
    }

    override fun onFocusGained() {
        //放大
        ViewAnimations.zoomIn(this, 1.08f)
    }

    override fun onFocusLost() {
        //缩小
        ViewAnimations.zoomOut(this, 1.08f)
    }

    override fun onDownKey(): Boolean = FocusNavUtil.focusOuterLast(this, 1)

    override fun onLeftKey(): Boolean = FocusNavUtil.moveBackwardAtStart(this)

    override fun onOkKey(): Boolean {
        if (homeAppViewListener != null && itemData != null) {
            val itemVM: HomeAppItemVM = itemData!!.itemVMS[0]

            // The flag is rebuilt on every press instead of being read from the model, so an
            // install or removal since binding is picked up; an item with no app model counts as
            // not installed.
            itemVM.viewVM.isInstalled = if (itemVM.viewVM.model != null) {
                PackageUtil.isAppInstalled(TV_application.getInstance(), itemVM.viewVM.model.packname)
            } else {
                false
            }
            installed = itemVM.viewVM.isInstalled

            // This is sent before the listener runs. The nav id is the one captured by setNavId
            // and may still be null.
            StatisticsApi.sendNavItemClick(
                    navId,
                    itemData!!.rowId,
                    itemVM.model.ixId, this)
            homeAppViewListener!!.onItemSelected(itemVM)
        }
        return true
    }

    override fun onRightKey() : Boolean = FocusNavUtil.moveForwardOnLast(this,1)

    /**
     * appModel may be null. The icon lookup tolerates null, and the rating line below shows no
     * stars.
     */
    fun initView() {
        // Only the first entry of itemVMS is shown. itemData must already be set, because the !!
        // throws otherwise, so callers should go through setData.
        val itemVM = itemData!!.itemVMS[0] as HomeAppItemVM
        val appModel = itemVM.viewVM.model
        val iconUrl = appModel?.icon

        installed = itemVM.viewVM.isInstalled
        findViewById<View>(R.id.mainAppIsInstall).visibility = if (installed) View.VISIBLE else View.INVISIBLE

        ImageLoader.loadImage(iconUrl, findViewById<ImageView>(R.id.appLogo))
        findViewById<TextView>(R.id.appNameTv).text = itemVM.model.title
        findViewById<TextView>(R.id.subheadTv).text = itemVM.model.subtitle
        // appscore is halved for the rating bar, so a score of 9 shows 4.5 stars; with no model
        // the bar shows 0.
        findViewById<RatingBarView>(R.id.appScoreRbv).setRating(appModel?.let { (it.appscore / 2.0).toFloat() } ?: 0f)
    }

    fun setData(data: HomeAppRowVM.HomeAppItemDataVM) {
        this.itemData = data
        initView()
    }

    fun setNavId(navId: String?) {
        this.navId = navId
        setFocusViewColor(navId)
    }

    fun setOnHomeAppViewListener(listener: OnAppItemSelectedListener) {
        this.homeAppViewListener = listener
    }

}
