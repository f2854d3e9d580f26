/*
 * Shows a large focusable app tile in two layers. The base layer holds the background picture,
 * icon, name, subtitle, rating and download count, and focusLayout holds copies of the same
 * fields. initView writes every value into both layers at bind time, so a focus change only
 * toggles the focus layer and scales the tile by 1.05. setData populates the tile, and the row's
 * adapter sets the nav id and listener once. On OK the installed state is rechecked through
 * PackageUtil, the click is reported and the item is passed to the listener.
 */
package com.tv.wellavex.ui.main.app_market.view.extra

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.tv.wellavex.common.view.baseView.TextViewRemovePadding
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM
import app.packageinfo.PackageUtils as PackageUtil

class MainAppTwoBigView : KSFocusBaseView, KSBaseView.FocusCallback {

    private var itemData: HomeAppRowVM.HomeAppItemDataVM? = null
    private var navId: String? = null

    /**
     * 点击listener
     */
    private var homeAppViewListener: OnAppItemSelectedListener? = null

    private var installed = false


    constructor(context: Context?) : super(context) {
        ScreenScaler.scaleViewTree(inflateLayout(2131427598))
        // The 424 height equals the itemHeight set by the two-big row, so the two values must
        // change together.
        ScreenScaler.setLayoutSize(this, 872, 424)
        setKsBaseFocusInterface(this)
    }

    override fun onFocusGained() {
        //放大
        ViewAnimations.zoomIn(this, 1.05f)

        //显示布局
        findViewById<ConstraintLayout>(R.id.focusLayout).visibility = View.VISIBLE
        ViewAnimations.noOp(findViewById<ConstraintLayout>(R.id.focusLayout), 100, 0, 300)
    }

    override fun onFocusLost() {
        //缩小
        ViewAnimations.zoomOut(this, 1.05f)

        //隐藏布局
        findViewById<ConstraintLayout>(R.id.focusLayout).visibility = View.INVISIBLE
    }

    override fun onDownKey(): Boolean {
        return FocusNavUtil.focusOuterLast(this, 1)
    }

    override fun onLeftKey(): Boolean {
        return FocusNavUtil.moveBackwardAtStart(this)
    }

    override fun onOkKey(): Boolean {
        if (homeAppViewListener != null) {
            if (itemData != null) {
                val itemVM: HomeAppItemVM = itemData!!.itemVMS[0]
                // The flag is recomputed on every press, so an install or removal since binding is
                // picked up; with no app model the app counts as not installed.
                itemVM.viewVM.isInstalled = if (itemVM.viewVM.model != null) {
                    PackageUtil.isAppInstalled(TV_application.getInstance(), itemVM.viewVM.model.packname)
                } else {
                    false
                }
                installed = itemVM.viewVM.isInstalled


                //统计
                StatisticsApi.sendNavItemClick(navId, itemData!!.rowId, itemVM.model.ixId, this)
                homeAppViewListener!!.onItemSelected(itemVM)
            }
        }
        return true
    }

    override fun onRightKey(): Boolean {
        return FocusNavUtil.moveForwardOnLast(this, 1)
    }

    fun initView() {
        // Unlike the small tile, a null itemData leaves the widgets unchanged instead of throwing.
        if (itemData == null) return
        // Only the first item view model is displayed.
        val itemVM: HomeAppItemVM = itemData!!.itemVMS[0]
        ImageLoader.loadImageWithPlaceholder(itemVM.model.pic, findViewById<ImageView>(R.id.imgBg),
                2131165916)

        val appModel = itemVM.viewVM.model
        val iconUrl = appModel.icon
        // appscore is halved for display, so a score of 7 becomes 3.5 stars.
        val rating = (appModel.appscore / 2.0).toFloat()
        //分数
        findViewById<RatingBarView>(R.id.ratingBar).setRating(rating)
        // The same rating goes to the focus layer, so both layers agree whenever focus toggles.
        findViewById<RatingBarView>(R.id.focusRatingBar).setRating(rating)
        //下载数
        findViewById<TextViewRemovePadding>(R.id.downNumTv).text = appModel.downnum
        findViewById<TextViewRemovePadding>(R.id.focusDownNumTv).text = appModel.downnum
        //app是否下载
        installed = itemVM.viewVM.isInstalled
        // The badge reflects the model's isInstalled value as of this bind. onOkKey updates the
        // flag but does not touch this view.
        findViewById<View>(R.id.mainAppIsInstall).visibility = if (installed) View.VISIBLE else View.INVISIBLE
        //非焦点
        ImageLoader.loadImage(iconUrl, findViewById<ImageView>(R.id.appLogo))
        //焦点
        ImageLoader.loadImage(iconUrl, findViewById<ImageView>(R.id.focusAppLogo))
        findViewById<TextView>(R.id.appNameTv).text = itemVM.model.title
        findViewById<TextView>(R.id.subheadTv).text = itemVM.model.subtitle
        //焦点后
        findViewById<TextView>(R.id.focusAppNameTv).text = itemVM.model.title
        findViewById<TextView>(R.id.focusSubheadTv).text = itemVM.model.subtitle
    }


    fun setData(data: HomeAppRowVM.HomeAppItemDataVM) {
        itemData = data
        initView()
    }

    fun setNavId(navId: String?) {
        this@MainAppTwoBigView.navId = navId
        setFocusViewColor(navId)
    }

    fun setOnHomeAppViewListener(listener: OnAppItemSelectedListener) {
        homeAppViewListener = listener
    }
}
