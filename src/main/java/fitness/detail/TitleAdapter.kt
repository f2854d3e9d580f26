/*
 * Adapter for plain strings, where every row is a TitleViewHolder that reads its text back from
 * this adapter.
 */
package fitness.detail

import android.view.ViewGroup
import app.base.list.ListAdapter
import app.player.state2.TitleViewHolder
import d.p.c.SeizeHolder

class TitleAdapter : ListAdapter<String>() {
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): SeizeHolder? {
        return TitleViewHolder(group, this)
    }

}
