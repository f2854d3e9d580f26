/*
 * Handles clicks on an exit-screen card: it runs the card's own item-click handling, then sends a
 * click statistics event.
 */
package ui.home.exit

import android.view.View
import app.net.StatisticsApi
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView

class ExitItemClickListener(private val view: HomeVideoItemView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.performItemClick()
        StatisticsApi.sendRecOutVisit("click", "3")

    }

}
