/*
 * Feeds a list of app row view models into the base row adapter at construction and on each later
 * setRows call, then refreshes the whole list. It declares no header rows, creates no extra
 * holders and binds none, returning 0, null and false.
 */
package app.home.row2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.rows2.HomeRowAdapter
import com.wellavex.provider.dal.net.http.entity.MainTabEntity
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM

class HomeAppRowAdapter(entity: MainTabEntity, appRows: List<HomeAppRowVM>) : HomeRowAdapter(entity) {

    init {
        setRows(appRows)
    }

    override fun setRows(appRows: List<HomeAppRowVM>) {
        addRows(appRows, false)
        notifyDataSetChanged()
    }

    override fun getHeaderCount(): Int = 0

    override fun createExtraViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? = null

    override fun bindExtraViewHolder(holder: RecyclerView.ViewHolder?, position: Int): Boolean = false

}
