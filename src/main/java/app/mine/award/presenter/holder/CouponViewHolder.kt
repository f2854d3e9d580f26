/*
 * Renders one coupon-type filter as a focusable, clickable 320 by 100 text item whose look depends
 * on focus and on the isSelected flag of the adapter's entity. Selection is stored on the entity,
 * not the holder: setChecked writes the flag and restyles, and a rebind restores the same look
 * from the data. Clicks pass the holder and entity to the CouponItemListener, which decides what
 * to select. Every key event goes to that listener when one is set.
 */
package app.mine.award.presenter.holder

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.util.check.Nullables
import app.util.function.ValueConsumer
import mine.award.entity.MineAwardMenuEntity
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.ixraren.ottplayer.R
import com.tv.wellavex.common.view.baseView.GonTextViewRemovePadding
import com.wangjie.seizerecyclerview.SeizePosition

class CouponViewHolder(group: ViewGroup, val adapter: MultiTypeAdapter<MineAwardMenuEntity>) : BaseViewHolder(
        GonTextViewRemovePadding(group.context)
) {

    private val contentView: GonTextViewRemovePadding = (itemView as GonTextViewRemovePadding)
    private var listener: CouponItemListener? = null

    init {
        contentView.isClickable = true
        contentView.isFocusable = true
        contentView.setGonWidth(320)
        contentView.setGonHeight(100)
        contentView.setGonTextSize(36)
        // This is the same unselected colour updateStyle applies to an unfocused, unselected item.
        contentView.setTextColor(ResourceUtil.getColorSafe(2131034372))
        contentView.gravity = Gravity.CENTER
        // Restyles on both gaining and losing focus; updateStyle reads the view's current focus
        // rather than this argument.
        contentView.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                updateStyle()
            }
        }
        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The click reaches the listener only when the adapter has an item at this
                // position and a listener is set.
                Nullables.acceptIfNonNull(h(), object : ValueConsumer<SeizePosition> {
                    override fun accept(t: SeizePosition) {
                        val menu = adapter.getItem(t.subSourcePosition)
                        if (menu != null && listener != null) {
                            listener!!.onCouponSelected(this@CouponViewHolder, menu)
                        }
                    }

                })
            }
        })
        contentView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Without a listener this returns false, leaving the key unconsumed so Android's
                // default focus navigation still runs.
                return if (listener != null) {
                    listener!!.onItemKey(v, keyCode, event)
                } else false
            }
        })
    }

    /**
     * Runs on bind, after any change to focus and after any change to the entity's isSelected.
     */
    fun updateStyle() {
        val hasFocus = contentView.hasFocus()
        // When focused, the view shows the two-colour left-to-right gradient with white text,
        // whatever the selection.
        if (hasFocus) {
            contentView.background = DrawableFactory.createGradientDrawable(
                    ScreenScaler.scaleWidth(0),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
            )
            contentView.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        } else {
            // When unfocused, the background is cleared and the text colour comes from isSelected.
            // A selected item that loses focus keeps the selected colour, while the others return
            // to the default from init. If the adapter has no item here, the colour is left
            // unchanged.
            contentView.setBackground(null)
            val position = h()
            // 未获焦时按是否选中设置文字颜色
            Nullables.acceptIfNonNull(position, object : ValueConsumer<SeizePosition> {
                override fun accept(t: SeizePosition) {
                    val menu = adapter.getItem(t.subSourcePosition)
                    if (menu != null) {
                        if (menu.isSelected) {
                            contentView.setTextColor(ResourceUtil.getColorSafe(2131034194))
                        } else {
                            contentView.setTextColor(ResourceUtil.getColorSafe(2131034372))
                        }
                    }
                }
            })
        }
    }

    /**
     * Restyling after setting the label makes a recycled view take its colour from the newly bound
     * entity's flag.
     */
    override fun bindData(holder: BaseViewHolder, p: SeizePosition) {
        val menu = adapter.getItem(p.subSourcePosition)
        if (menu != null) contentView.text = menu.name
        updateStyle()
    }

    /**
     * The flag lives in the adapter's entity, so the choice survives recycling and rebinding.
     * Nothing changes if the adapter has no item at this position.
     */
    fun setChecked(selected: Boolean) {
        Nullables.acceptIfNonNull(h(), object : ValueConsumer<SeizePosition> {
            override fun accept(t: SeizePosition) {
                val menu = adapter.getItem(t.subSourcePosition)
                if (menu != null) {
                    menu.isSelected = selected
                    updateStyle()
                }
            }

        })
    }

    fun setListener(listener: CouponItemListener) {
        this.listener = listener
    }

    interface CouponItemListener {
        fun onItemKey(v: View, keyCode: Int, event: KeyEvent): Boolean

        fun onCouponSelected(holder: CouponViewHolder, menu: MineAwardMenuEntity)
    }
}
