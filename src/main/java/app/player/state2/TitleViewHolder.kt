/*
 * Binds one title string per row: the holder inflates a title item layout, looks up its string in
 * the owning TitleAdapter and shows it as text.
 */
package app.player.state2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.wangjie.seizerecyclerview.SeizePosition
import d.p.c.SeizeHolder
import fitness.detail.TitleAdapter

class TitleViewHolder (group: ViewGroup, private val adapter: TitleAdapter)
    : SeizeHolder(
        LayoutInflater.from(group.context)
                .inflate(R.layout.item_player_title, group, false)) {

    override fun a(holder: SeizeHolder, position: SeizePosition) {
        // subSourcePosition indexes this adapter's items, and the cast assumes the inflated root
        // view is a GonTextView.
        val item = adapter.getItem(position.subSourcePosition)
        (itemView as GonTextView).text = item
    }
}
