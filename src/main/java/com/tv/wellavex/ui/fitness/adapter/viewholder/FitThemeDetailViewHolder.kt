/*
 * Binds one training action of a fitness theme to a TV list item and handles remote-control input
 * on it. bind reads the action at subSourcePosition from the ActionAdapter and uses that adapter's
 * title string to choose which badge, day/week and duration views appear. A today flag then
 * replaces the label and shows the last-reached time. Click, key and focus listeners are all set
 * on the inner focusView: focus swaps its background and scales the whole item, while clicks and
 * up-key presses go to the adapter's listener.
 */
package com.tv.wellavex.ui.fitness.adapter.viewholder

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fitness.detail.ActionAdapter
import app.anim.lazyWhen
import app.anim.resolveLazy
import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.util.FocusNavUtil
import app.util.PlayUtils
import app.util.view.BackgroundUtil
import app.util.image.ImageLoader2
import app.adapter.BaseViewHolder
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.net.http.entity.fitness.TrainingInfo
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.tv.wellavex.R
import com.wangjie.seizerecyclerview.SeizePosition

class FitThemeDetailViewHolder(
        val parent: ViewGroup,
        val dataProvider: ActionAdapter
) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fit_theme_detail, parent, false)),
        View.OnClickListener,
        View.OnKeyListener,
        View.OnFocusChangeListener {

    val titleView: GonTextView = itemView.findViewById(R.id.item_FitThemeDetail_title)
    val coverView: GonImageView = itemView.findViewById(R.id.item_FitThemeDetail_cover)
    val dayWeekView: GonTextView = itemView.findViewById(R.id.item_FitThemeDetail_day_week)
    val durationView: GonTextView = itemView.findViewById(R.id.item_FitThemeDetail_duration)
    val lastTimeView: GonTextView = itemView.findViewById(R.id.item_FitThemeDetail_last_time)
    val vipBadgeView: GonImageView = itemView.findViewById(R.id.item_FitThemeDetail_vip)
    /**
     * Receives the click, key and focus callbacks, so it is the view that takes remote focus, not
     * itemView.
     */
    val focusView: View = itemView.findViewById(R.id.item_fit_theme_detail_focus_view)

    init {
        focusView.setOnClickListener(this)
        focusView.setOnKeyListener(this)
        focusView.setOnFocusChangeListener(this)
    }


    override fun bind(viewHolder: BaseViewHolder?, seizePosition: SeizePosition) {

        // Uses the sub-source index, so positions are counted within this adapter's own data.
        val action: TrainingInfo.InfoBean.Action = dataProvider.getItem(seizePosition.subSourcePosition)

        val duration: String? = formatDuration(action.duration.toLong())

        titleView.text = action.title

        ImageLoader2.getInstance().loadImage(action.coverpic, coverView)

        val user: UserInfoEntity? = dataProvider.getUserInfo()

        // Title values outside the listed cases match no branch, so the three views keep whatever
        // visibility and text an earlier bind left.
        when (dataProvider.title) {
            "1" -> {
                vipBadgeView.visibility = View.GONE
                dayWeekView.visibility = View.GONE
                durationView.visibility = View.GONE
            }
            "2", "5" -> {
                vipBadgeView.visibility = View.GONE
                dayWeekView.visibility = View.GONE
                durationView.visibility = View.GONE
            }
            "3", "6" -> {
                // The badge is hidden only when a user exists, is logged in, and
                // PlayUtils.isVipValid("2") passes; otherwise it shows.
                vipBadgeView.visibility = if (user != null && user.isLogin && PlayUtils.isVipValid("2")) View.GONE else View.VISIBLE
                dayWeekView.visibility = View.VISIBLE
                dayWeekView.text = "Day ${action.dayOrWeekNo}"
                durationView.visibility = View.VISIBLE
                durationView.text = duration
            }
            "4", "7" -> {
                vipBadgeView.visibility = if (user != null && user.isLogin && PlayUtils.isVipValid("2")) View.GONE else View.VISIBLE
                dayWeekView.visibility = View.VISIBLE
                dayWeekView.text = "Week ${action.dayOrWeekNo}"
                durationView.visibility = View.VISIBLE
                durationView.text = duration
            }
        }

        // This runs after the title branch, so it replaces the Day or Week label; under titles 1,
        // 2 and 5 that label stays hidden anyway.
        if(action.today){
            dayWeekView.text = "今日"
            lastTimeView.text = "上次训练到${formatDuration(action.lastDuration)}"
            lastTimeView.visibility = View.VISIBLE
        } else {
            lastTimeView.visibility = View.GONE
        }
    }


    /**
     * The trailing let block turns the nullable call result into Unit to fit onClick's return
     * type.
     */
    override fun onClick(v: View) = dataProvider.listener?.onItemClick(v, seizePosition.subSourcePosition).let { }

    /**
     * The first block sets the focus drawable and zooms itemView by 1.08; the second undoes both,
     * keyed on hasFocus.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        lazyWhen(hasFocus) {
            BackgroundUtil.setBackground(v, DrawableFactory.createFocusDrawable(parent.context))
            ViewAnimations.zoomIn(itemView, 1.08f)
        }.resolveLazy {
            ViewAnimations.zoomOut(itemView, 1.08f)
            v.setBackgroundResource(R.color.transparent)
        }
    }


    /**
     * Only key-down events are handled; left and right return FocusNavUtil's result, so that
     * decides whether the key is consumed.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return FocusNavUtil.moveBackwardDefault(itemView)
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return FocusNavUtil.moveForwardDefault(itemView)
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Up notifies the listener but still falls through to false, so normal focus
                    // movement also happens.
                    dataProvider.listener?.onMoreClick()
                }
            }
        }
        return false
    }

    // Formats milliseconds as minutes' seconds'', leaving out zero parts
    fun formatDuration(duration: Long): String {
        val second = duration / 1000
        val minute = second / 60

        // For example, 125000 yields second 125 and minute 2, giving "2'5''"; 59999 gives "59''",
        // and anything under 1000 gives an empty string.
        return "${if (minute > 0) "$minute'" else ""}${if (second % 60 > 0) "${second % 60}''" else ""}"
    }
}
