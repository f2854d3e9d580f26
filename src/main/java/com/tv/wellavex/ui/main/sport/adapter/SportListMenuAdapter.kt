/*
 * Adapter for the date menu, where position 0 is a header row of view type -1 and every later
 * position shows menuItems[position - 1]. setData appends items and redraws all rows. In touch
 * mode each row reports clicks as header-inclusive adapter positions. MenuViewHolder draws a
 * gradient while focused, and updateUI shows or hides the selected marker and text color.
 */
package com.tv.wellavex.ui.main.sport.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.anim.hideView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.anim.showView
import app.util.DrawableFactory
import app.util.ResourceUtil as ResUtil
import app.util.view.BackgroundUtil
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.wellavex.provider.dal.net.http.response.sport.SportLeftMenuItem
import com.tv.wellavex.R

class SportListMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the date rows; an item's index is its adapter position minus one.
     */
    private val menuItems = mutableListOf<SportLeftMenuItem>()

    private var listener: OnMenuItemClickListener? = null
    /**
     * The header uses type -1; every other row falls back to the default type.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            // position 0 is the header view
            return -1
        }
        return super.getItemViewType(position)
    }

    /**
     * With no items the count is still 1, the header alone.
     */
    override fun getItemCount(): Int {
        // one extra slot for the header view
        return menuItems.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header rows need no binding.
        if (getItemViewType(position) != -1) {
            if (holder is MenuViewHolder) {
                holder.bind(menuItems[position - 1])

                // Click listeners are attached only in touch mode; with the d-pad, selection
                // reaches the activity through its child-selected listener.
                if (ResUtil.isInTouchMode()) {
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Reports the header-inclusive position, so the receiver subtracts
                            // one.
                            listener?.onItemClick(position)
                        }
                    })
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == -1) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sport_list_menu_header, parent, false)
            return HeaderViewHolder(itemView)
        }
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sport_list_menu, parent, false)
        return MenuViewHolder(itemView)
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnFocusChangeListener {

        private val rootLayout: GonConstraintLayout
        private val titleView: GonTextView
        private val selectIndicator: GonView

        init {
            rootLayout = view.findViewById(R.id.rootCl)
            titleView = view.findViewById(R.id.menuTv)
            selectIndicator = view.findViewById(R.id.menuIsSelect)
            view.onFocusChangeListener = this
        }

        /**
         * Gaining focus clears the selected marker and paints the gradient with white text; losing
         * focus removes the background and clears the marker as well, so a marker set by
         * updateUI(true) lasts only until focus returns.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            if (hasFocus) {
                updateUI(false)
                // Gradient runs left to right between the two ARGB colors.
                BackgroundUtil.setBackground(rootLayout, DrawableFactory.createGradientDrawable(0f, GradientDrawable.Orientation.LEFT_RIGHT, 0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))
                titleView.setTextColor(ContextCompat.getColor(itemView.context, com.ixraren.ottplayer.R.color.white))
            } else {
                BackgroundUtil.setBackground(rootLayout, null)
                updateUI(false)
            }
        }

        fun bind(item: SportLeftMenuItem) {
            titleView.text = item.title
        }

        /**
         * True shows the marker and uses the selected text color; false hides it and restores
         * white text.
         */
        fun updateUI(isSelect: Boolean) {
            isSelect.lazyWhen {
                showView(selectIndicator)
                titleView.setTextColor(ContextCompat.getColor(itemView.context, R.color.sport_list_menu_title_selected_color))
            }.resolveLazy {
                hideView(selectIndicator)
                titleView.setTextColor(ContextCompat.getColor(itemView.context, com.ixraren.ottplayer.R.color.white))
            }

        }

    }

    /**
     * Adds to whatever items are already held rather than replacing them.
     */
    fun setData(data: MutableList<SportLeftMenuItem>) {
        menuItems.addAll(data)
        notifyDataSetChanged()
    }

    fun setListener(listener: OnMenuItemClickListener) {
        this.listener = listener
    }

    interface OnMenuItemClickListener {
        fun onItemClick(position: Int)
    }
}
