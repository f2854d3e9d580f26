/*
 * View contract for the coupon screen: a player host and click listener that renders the tabs and
 * a coupon list for each tab type.
 */
package app.mine.coupon

import android.view.View
import app.mine.filmticket.model.WatchFilmTicketStatusEntity
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.mine.MineCouponEntity

interface MineCouponView : PlayerHost, View.OnClickListener {
    fun showCouponList(type: String, coupons: List<MineCouponEntity>)
    fun showTabs(types: List<WatchFilmTicketStatusEntity>)
}
