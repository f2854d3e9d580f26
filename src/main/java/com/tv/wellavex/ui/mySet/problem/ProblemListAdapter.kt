/*
 * Shows a list of Problem titles as focusable text cells with single selection. setData replaces
 * the adapter's own copy of the list and redraws every row. Each row's focus listener switches
 * between a gradient background with white text and a plain background. A click marks one item
 * selected and clears the rest, then passes that item's position and url to the registered
 * listener. On bind, the selected row requests focus.
 */
package com.tv.wellavex.ui.mySet.problem

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.util.DrawableFactory
import app.util.view.BackgroundUtil
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.response.mine.Problem
import com.ixraren.ottplayer.R

class ProblemListAdapter : RecyclerView.Adapter<ProblemListAdapter.ProblemViewHolder>() {
    /**
     * The adapter's own list; setData copies items into it, so later changes to the caller's list
     * are not seen here.
     */
    private val data = arrayListOf<Problem>()
    private var listener: OnProblemSelectListener? = null

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces all rows; an empty list clears the view.
     */
    fun setData(data: List<Problem>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ProblemViewHolder, position: Int) {
        val problem = data[position]
        holder.textView.text = problem.title
        // Set again on every bind because holders are recycled, and the lambda must capture this
        // position's problem.
        holder.textView.setOnFocusChangeListener { v, hasFocus ->
            hasFocus.lazyWhen {
                BackgroundUtil.setBackground(
                    v,
                    DrawableFactory.createGradientDrawable(
                        0f, GradientDrawable.Orientation.LEFT_RIGHT,
                        0xFFF19F02.toInt(), 0xFFFE7A00.toInt()
                    )
                )
                holder.textView.setTextColor(ContextCompat.getColor(v.context, R.color.white))
            }.resolveLazy {
                BackgroundUtil.setBackground(v, null)
                // When focus leaves, a selected row keeps the same colour as the gradient's start,
                // so the selection stays visible.
                if (problem.isSelected) {
                    holder.textView.setTextColor(Color.parseColor("#F19F02"))
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(v.context, R.color.white))
                }
            }
        }
        // Rows are recycled, so the unselected branch resets the text colour a previous item may
        // have left on this holder.
        if (problem.isSelected) {
            holder.textView.requestFocus()
        } else {
            holder.textView.setTextColor(ContextCompat.getColor(holder.textView.context, R.color.white))
            holder.textView.clearFocus()
        }
        holder.textView.setOnClickListener {
            // Clicking the already selected row does nothing and does not call the listener again.
            if (problem.isSelected) return@setOnClickListener
            // 单选
            var index = 0
            // Example: three items, click at position 1, so item 1 becomes selected, items 0 and 2
            // are cleared, and the listener fires once with (1, item 1's url).
            data.forEach {
                if (index == position) {
                    it.isSelected = true
                    listener?.onProblemSelected(position, it.url)
                } else {
                    it.isSelected = false
                }
                index++
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
        // The cell is built in code, with no layout inflated, and is made focusable so the D-pad
        // can reach it.
        return ProblemViewHolder(GonTextView(parent.context).apply {
            setGonWidth(340)
            setGonHeight(164)
            isClickable = true
            isFocusable = true
            setGonTextSize(48)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        })
    }

    fun setOnProblemSelectListener(listener: OnProblemSelectListener) {
        this.listener = listener
    }

    fun interface OnProblemSelectListener {
        fun onProblemSelected(position: Int, url: String)
    }

    class ProblemViewHolder(val textView: GonTextView) : RecyclerView.ViewHolder(textView)
}
