/*
 * A HomeRowAdapter with no header rows and no extra view holders: creating one always returns
 * null, and binding reports false for every position.
 */
package app.home.rows.empty

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.rows2.HomeRowAdapter

class EmptyRowsAdapter(pageTitle:String) : HomeRowAdapter(pageTitle) {
    override fun getHeaderCount(): Int = 0
    override fun createExtraViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): RecyclerView.ViewHolder? = null

    override fun bindExtraViewHolder(holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }
}
