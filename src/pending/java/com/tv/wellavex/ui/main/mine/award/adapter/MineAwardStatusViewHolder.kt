/*
 * Renders one status option as a smaller centred text label backed by a DataSource2 of
 * MineAwardStatusVM, with the same focus and checked colouring as MineAwardMenuViewHolder. Unlike
 * that holder, a calls updateFocusState, so a rebound label is repainted for its current focus.
 * Key handling is split: a left key at position 0 goes to onKey4, a pressed down key at any
 * position goes to onDownKey, and every other key returns false.
 */
package com.tv.wellavex.ui.main.mine.award.adapter

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.ixraren.ottplayer.R
import com.tv.wellavex.common.view.baseView.GonTextViewRemovePadding
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.DataSource2
import unnamed.DimenHelper
import unnamed.DrawableHelper
import unnamed.MineAwardStatusVM
import unnamed.PositionHelper
import com.ixraren.base.util.ResourceHelper
import unnamed.SeizeCallback

class MineAwardStatusViewHolder(group: ViewGroup, val dataSource: DataSource2<MineAwardStatusVM>) : BaseViewHolder(GonTextViewRemovePadding(group.context)) {
	private val textView = itemView as GonTextViewRemovePadding

	interface StatusItemListener {
		fun onItemClick(holder: MineAwardStatusViewHolder, item: MineAwardStatusVM)
		fun onKey4(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean
		fun onDownKey() : Boolean
	}

	private var listener: StatusItemListener? = null

	init {
		textView.apply {
			isClickable = true
			isFocusable = true
			setGonWidth(160)
			setGonHeight(64)
			setGonTextSize(32)
			setTextColor(ResourceHelper.getColor(R.color.text_27))
			gravity = Gravity.CENTER
		}

		textView.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
			updateFocusState()
		}

		textView.setOnClickListener {
			PositionHelper.dispatch(seizePosition, object : SeizeCallback<SeizePosition> {
				override fun call(position: SeizePosition) {
					dataSource.getItem(position.subSourcePosition)?.let {
						listener?.onItemClick(this@MineAwardStatusViewHolder, it)
					}
				}
			})
		}

		textView.setOnKeyListener { view, keyCode, event ->
			// The left key on the first item is handed to the listener
			val isSwitchToLeftSideBar =
					if (listener != null && seizePosition.position == 0) {
						// Only the key code is checked here, not the action, so onKey4 receives
						// both the press and the release of the left key.
						if (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
							listener!!.onKey4(view, keyCode, event)
						} else {
							false
						}
					} else {
						false
					}

			val isSwithToFoot = if (listener != null) {
				if (event.action == KeyEvent.ACTION_DOWN) {
					if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						// The early return hands back onDownKey's result and skips the left-key
						// result. For a down key that result was already false, so nothing is
						// lost.
						return@setOnKeyListener listener!!.onDownKey()
					}
				}
				// Key releases and other keys fall through to false here.
				false
			} else {
				false
			}
			// Example: a left press at position 0 gives onKey4's result OR false, so onKey4 alone
			// decides. A left press at position 1 gives false, and the view's default handling
			// runs.
			isSwitchToLeftSideBar || isSwithToFoot
		}
	}

	fun setOnMineAwardStatusContentViewHolderListener(listener: StatusItemListener) {
		this.listener = listener
	}

	override fun a(holder: BaseViewHolder?, position: SeizePosition) {
		dataSource.getItem(position.subSourcePosition)?.let {
			textView.text = it.text
			// A recycled label that kept the gradient loses it here unless it currently has focus.
			updateFocusState()
		}
	}

	fun setChecked(isChecked: Boolean) {
		PositionHelper.dispatch(seizePosition, object : SeizeCallback<SeizePosition> {
			override fun call(position: SeizePosition) {
				dataSource.getItem(position.subSourcePosition)?.let {
					it.setChecked(isChecked)
					updateFocusState()
				}
			}
		})
	}

	fun updateFocusState() {
		if (textView.hasFocus()) {
			// The first gradient argument is scale(32) here, where the menu holder passes
			// scale(0).
			val drawable = DrawableHelper.gradient(DimenHelper.scale(32), GradientDrawable.Orientation.LEFT_RIGHT,
					intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt()))

			textView.background = drawable
			textView.setTextColor(ResourceHelper.getColor(R.color.white))
		} else {
			textView.background = null
			PositionHelper.dispatch(seizePosition, object : SeizeCallback<SeizePosition> {
				override fun call(position: SeizePosition) {
					val menuItem = dataSource.getItem(position.subSourcePosition)
					menuItem?.let {
						if (it.isChecked) {
							textView.setTextColor(ResourceHelper.getColor(R.color.text_40))
						} else {
							textView.setTextColor(ResourceHelper.getColor(R.color.text_27))
						}
					}
				}
			})
		}
	}

}
