/*
 * Renders one status filter as a focusable, clickable 160 by 64 text item. It is styled like the
 * coupon items, except that the first argument to createGradientDrawable is 32. Selection is kept
 * in the entity's isSelected flag, which setChecked writes and updateStyle rereads on bind and on
 * every focus change. Clicks go to onStatusSelected, while the StatusItemListener receives only
 * two key cases: Left on the first item, and Down on any item.
 */
package app.mine.award.presenter.holder

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.util.check.Nullables
import app.util.function.ValueConsumer
import mine.award.entity.MineAwardStatusEntity
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.adapter.BaseViewHolder
import app.adapter.MultiTypeAdapter
import com.ixraren.ottplayer.R
import com.tv.wellavex.common.view.baseView.GonTextViewRemovePadding
import com.wangjie.seizerecyclerview.SeizePosition

class StatusViewHolder(group: ViewGroup, val adapter: MultiTypeAdapter<MineAwardStatusEntity>) : BaseViewHolder(
        GonTextViewRemovePadding(group.context)
) {

    private val contentView: GonTextViewRemovePadding = (itemView as GonTextViewRemovePadding)
    private var listener: StatusItemListener? = null

    init {
        contentView.isClickable = true
        contentView.isFocusable = true
        contentView.setGonWidth(160)
        contentView.setGonHeight(64)
        contentView.setGonTextSize(32)
        contentView.setTextColor(ResourceUtil.getColorSafe(2131034372))
        contentView.setGravity(Gravity.CENTER)
        // Fires on both gaining and losing focus; updateStyle checks the view's own focus state.
        contentView.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                updateStyle()
            }
        }
        contentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The click is forwarded only when the adapter has an item here and a listener is
                // set.
                Nullables.acceptIfNonNull(h(), object : ValueConsumer<SeizePosition> {
                    override fun accept(t: SeizePosition) {
                        val menu = adapter.getItem(t.subSourcePosition)
                        if (menu != null && listener != null) {
                            listener!!.onStatusSelected(this@StatusViewHolder, menu)
                        }
                    }
                })
            }
        })
        contentView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // 第一项按左键交给监听处理
                if (listener != null) {
                    val position = h()
                    // Only position 0 forwards Left, and it does so for key-down and key-up alike
                    // because the action is not tested. Left on any later item fails both checks
                    // and returns false.
                    if (position.position == 0 && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        return listener!!.onItemKey(v, keyCode, event)
                    }
                }
                // 按下方向键下时通知监听
                if (listener != null) {
                    // Down is forwarded only on key-down, so the key-up of the same press falls
                    // through to false. The value onDownKey returns decides whether the event is
                    // consumed. For example, Down on item 0 fails the Left test above and is
                    // handled here.
                    if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return listener!!.onDownKey()
                    }
                }
                // Any other key, or a missing listener, leaves the event unconsumed for default
                // focus movement.
                return false
            }
        })
    }

    /**
     * Runs on bind, after focus changes and after the entity's isSelected flag changes.
     */
    fun updateStyle() {
        val hasFocus = contentView.hasFocus()
        if (hasFocus) {
            contentView.setBackground(DrawableFactory.createGradientDrawable(
                    ScreenScaler.scaleWidth(32),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(0xFFF19F02.toInt(), 0xFFFE7A00.toInt())
            ))
            contentView.setTextColor(ResourceUtil.getColorSafe(R.color.white))
        } else {
            // The unfocused colour depends on the entity's flag: a selected item keeps the
            // selected colour after focus leaves, while the others revert to the default. If there
            // is no adapter item, the colour stays as it was.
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
     * Restyling after the label is set keeps a recycled view's colour in step with the new
     * entity's isSelected.
     */
    override fun bindData(holder: BaseViewHolder, p: SeizePosition) {
        val menu = adapter.getItem(p.subSourcePosition)
        if (menu != null) contentView.text = menu.name
        updateStyle()
    }

    /**
     * The flag is written into the adapter's entity, so it persists when the row is rebound. An
     * empty adapter slot leaves everything unchanged.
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

    fun setListener(listener: StatusItemListener) {
        this.listener = listener
    }

    interface StatusItemListener {
        fun onItemKey(v: View, keyCode: Int, event: KeyEvent): Boolean

        fun onStatusSelected(holder: StatusViewHolder, menu: MineAwardStatusEntity)

        fun onDownKey(): Boolean
    }
}
