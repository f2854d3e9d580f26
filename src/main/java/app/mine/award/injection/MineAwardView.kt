/*
 * Calls the award presenter makes back into the screen, one per loaded data set; the same object
 * also acts as PlayerHost and click listener.
 */
package app.mine.award.injection

import android.view.View
import app.mvp.view.PlayerHost
import mine.award.entity.MineAwardMenuEntity
import mine.award.entity.MineAwardStatusEntity
import com.tv.wellavex.ui.main.mine.award.vm.MineAwardInfoEntityVM

interface MineAwardView : PlayerHost, View.OnClickListener {

    fun showCouponFilters(filters: ArrayList<MineAwardMenuEntity>)

    fun showStatusFilters(status: ArrayList<MineAwardStatusEntity>)

    fun showAwards(info: List<MineAwardInfoEntityVM>)
}
