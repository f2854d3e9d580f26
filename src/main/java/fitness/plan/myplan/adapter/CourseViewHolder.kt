/*
 * Binds one row of the course list and drives its focus styling. bindData reads the CourseInfoVM
 * at the row's sub-source position and uses the model's position value to choose which date,
 * timeline and course-card views show. It then sets the status icon from the course's done flag.
 * Focus on the focus view rescales it and recolours the name, date and timeline node. For
 * positions 2 and 3 it also posts the VM on the event bus, so CourseAdapter can call
 * applyFocusColors on holders sharing its courseKey. A click passes the course id and ptype to
 * PlayUtils.openDetailPage unless the row is of the -1 kind.
 */
package fitness.plan.myplan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.hideView
import app.anim.showView
import app.base.list.FocusAwareAdapter
import app.focus.ViewAnimations
import app.util.PlayUtils
import app.util.check.Nullables
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.fitness.plan.myplan.view.CourseTimeLineNodeView
import com.tv.wellavex.ui.fitness.plan.myplan.vm.CourseInfoVM
import com.wangjie.seizerecyclerview.SeizePosition
import app.adapter.BaseViewHolder
import app.event.EventBus
import app.util.image.ImageLoader2

class CourseViewHolder(parent: ViewGroup, private val adapter: FocusAwareAdapter<CourseInfoVM>) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false)), View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Written by onFocusChange. While true, applyFocusColors leaves this row's colours alone, so a
     * broadcast cannot override the row that actually holds focus.
     */
    internal var hasFocus: Boolean = false

    internal val statusIcon: GonImageView = itemView.findViewById<View>(R.id.adapter_course_status_icon) as GonImageView
    internal val statusText: GonTextView = itemView.findViewById<View>(R.id.adapter_course_status_name) as GonTextView

    internal val progressLayout: GonRelativeLayout = itemView.findViewById<View>(R.id.adapter_course_progress_layout) as GonRelativeLayout
    internal val emptyLayout: GonRelativeLayout = itemView.findViewById<View>(R.id.adapter_course_empty_layout) as GonRelativeLayout

    internal val nameText: GonTextView = itemView.findViewById<View>(R.id.adapter_course_name) as GonTextView
    internal val timeLineNode: CourseTimeLineNodeView = itemView.findViewById<View>(R.id.adapter_course_timeline_node_view) as CourseTimeLineNodeView
    internal val dateText: GonTextView = itemView.findViewById<View>(R.id.adapter_course_date) as GonTextView

    internal val courseTitle: GonTextView = itemView.findViewById<View>(R.id.adapter_course_title) as GonTextView
    internal val actionNumText: GonTextView = itemView.findViewById<View>(R.id.items_course_action_num) as GonTextView
    internal val joinNumText: GonTextView = itemView.findViewById<View>(R.id.adapter_course_join_num) as GonTextView
    internal val coverImage: GonImageView = itemView.findViewById<View>(R.id.adapter_course_image) as GonImageView
    internal val tabImage: GonImageView = itemView.findViewById<View>(R.id.adapter_course_tab) as GonImageView

    internal val focusView: View = itemView.findViewById<View>(R.id.adapter_course_focus) as View

    /**
     * Matching key for focus broadcasts. bindData resets it to null, then sets it to the model's
     * dateText for positions 1 to 4, so -1 rows never match an event.
     */
    internal var courseKey: String? = null

    /**
     * Only focusView listens for focus and clicks; the other views are display-only.
     */
    init {
        dateText.typeface = TV_application.getInstance().dinRegularTypeface
        focusView.onFocusChangeListener = this
        focusView.setOnClickListener(this)
    }

    /**
     * Called from CourseAdapter when a row with the same key posts a focus change. fc true applies
     * the focus colours and false the non-focus colours, on the same three views onFocusChange
     * styles.
     */
    internal fun applyFocusColors(fc: Boolean) {
        if (this.hasFocus) {
            return
        }
        if (fc) {
            nameText.setTextColor(FOCUS_COLOR)
            timeLineNode.setCircleColor(FOCUS_TOP_COLOR, FOCUS_BOTTOM_COLOR)
            dateText.setTextColor(FOCUS_COLOR)
        } else {
            nameText.setTextColor(NON_FOCUS_COLOR)
            timeLineNode.setCircleColor(NON_FOCUS_TOP_COLOR, NON_FOCUS_BOTTOM_COLOR)
            dateText.setTextColor(NON_FOCUS_COLOR)
        }
    }

    override fun onClick(v: View) {
        val baseData = adapter.getItem(adapterPosition)
        val courseInfoVM = baseData as CourseInfoVM
        // -1 rows show only the date label, date and timeline, so clicks on them do nothing.
        if (courseInfoVM.model.position.toInt() == -1) {
            return
        }
        val context = itemView.context
        // Without a course there is no id to pass, so the click is ignored; otherwise the id and
        // ptype go out with the fixed arguments shown.
        val courseBeanInfo = courseInfoVM.model.course ?: return
        PlayUtils.openDetailPage(context, 2, 3, courseBeanInfo.id, courseBeanInfo.ptype, "5")
    }

    /**
     * hasFocus is updated first, so when this row gains focus and its own broadcast comes back
     * through CourseAdapter, applyFocusColors skips it.
     */
    override fun onFocusChange(v: View, fc: Boolean) {
        hasFocus = fc
        Nullables.acceptIfNonNull(h()) { position ->
            var courseInfoVM = adapter.getItemSafe(position.subSourcePosition)
            // Only positions 2 and 3 broadcast. Those branches of bindData hide this row's name,
            // date and timeline, so the event lets a holder with the same courseKey recolour its
            // own.
            if (courseInfoVM == null || (courseInfoVM.model.position.toInt() != 3 && courseInfoVM.model.position.toInt() != 2)) {
                return@acceptIfNonNull
            }
            // The flag is written onto the VM before posting, and CourseAdapter reads it to pick
            // the colours. For example, focus leaving a position 3 row posts isHasFocus false,
            // which turns matching rows back to the non-focus colours.
            courseInfoVM.isHasFocus = fc
            EventBus.getDefault().post(courseInfoVM)
        }
        // Scaling and local recolouring run for every position, whether or not an event was
        // posted.
        ViewAnimations.toggleScale(v, fc)
        if (fc) {
            nameText.setTextColor(FOCUS_COLOR)
            timeLineNode.setCircleColor(FOCUS_TOP_COLOR, FOCUS_BOTTOM_COLOR)
            dateText.setTextColor(FOCUS_COLOR)
        } else {
            nameText.setTextColor(NON_FOCUS_COLOR)
            timeLineNode.setCircleColor(NON_FOCUS_TOP_COLOR, NON_FOCUS_BOTTOM_COLOR)
            dateText.setTextColor(NON_FOCUS_COLOR)
        }
    }

    /**
     * Nothing is touched when getItemSafe returns null, so the row keeps whatever the previous
     * bind left.
     */
    override fun bindData(holder: BaseViewHolder, position: SeizePosition) {
        val courseInfoVM = adapter.getItemSafe(position.subSourcePosition)
        if (courseInfoVM != null) {
            // Cleared first so a recycled holder does not keep the key of the item it showed
            // before.
            this.courseKey = null
            val dailyCourse = courseInfoVM.model
            val activeInfoBean = dailyCourse.activeInfo
            // Any activeInfo hides both layouts here, but every branch below sets them again. This
            // only lasts for position values outside -1 to 4.
            if (activeInfoBean != null) {
                emptyLayout.visibility = View.GONE
                progressLayout.visibility = View.GONE
            }
            val courseBeanInfo = dailyCourse.course
            // Branches set the layouts and most views explicitly because holders are recycled
            // across positions. An unmatched position value leaves them as the last bind set them.
            when (dailyCourse.position.toInt()) {
                -1 -> {
                    // Date-header row: progress layout, timeline node, date label and date are
                    // shown and the course-card fields hidden. tabImage is left untouched.
                    hideView(emptyLayout)
                    showView(progressLayout)
                    showView(timeLineNode)
                    nameText.text = dailyCourse.dateLabel
                    dateText.text = dailyCourse.dateText
                    showView(nameText)
                    showView(dateText)
                    hideView(courseTitle)
                    hideView(actionNumText)
                    hideView(joinNumText)
                    hideView(coverImage)
                }
                // Card-only row: title, counts and cover are shown while the date label, date and
                // timeline are hidden.
                3 -> {
                    courseKey = dailyCourse.dateText
                    showView(emptyLayout)
                    hideView(progressLayout)
                    hideView(nameText)
                    hideView(dateText)
                    hideView(timeLineNode)
                    showView(courseTitle)
                    showView(actionNumText)
                    showView(joinNumText)
                    showView(coverImage)
                    // With no course the card views stay visible but keep the text and images of
                    // an earlier bind.
                    if (courseBeanInfo != null) {
                        courseTitle!!.text = courseBeanInfo.title
                        actionNumText!!.text = courseInfoVM.actnumStr
                        joinNumText!!.text = courseInfoVM.joinNumStr
                        ImageLoader2.getInstance()
                                .load(courseBeanInfo.coverpic2, coverImage!!, 0)

                        // The tab image is shown and loaded only when tabpic2 has content; null or
                        // empty hides it.
                        if (courseBeanInfo.tabpic2.isNullOrEmpty()) {
                            tabImage!!.visibility = View.GONE
                        } else {
                            tabImage!!.visibility = View.VISIBLE
                            ImageLoader2.getInstance()
                                    .load(courseBeanInfo.tabpic2, tabImage!!, 0)
                        }
                    }
                }
                // Full row: the date label, timeline and date are shown beside the course card;
                // the cover loads through the two-argument load.
                1 -> {
                    courseKey = dailyCourse.dateText
                    showView(emptyLayout)
                    hideView(progressLayout)
                    nameText.text = dailyCourse.dateLabel
                    dateText.text = dailyCourse.dateText
                    showView(nameText)
                    showView(timeLineNode)
                    showView(dateText)
                    showView(courseTitle)
                    showView(actionNumText)
                    showView(joinNumText)
                    showView(coverImage)
                    if (courseBeanInfo != null) {
                        courseTitle!!.text = courseBeanInfo.title
                        actionNumText!!.text = courseInfoVM.actnumStr
                        joinNumText!!.text = courseInfoVM.joinNumStr
                        showView(coverImage)
                        ImageLoader2.getInstance()
                                .load(courseBeanInfo.coverpic2, coverImage!!)
                        if (courseBeanInfo.tabpic2.isNullOrEmpty()) {
                            hideView(tabImage)
                        } else {
                            showView(tabImage)
                            ImageLoader2.getInstance()
                                    .load(courseBeanInfo.tabpic2, tabImage!!, 0)
                        }
                    }
                }
                // Laid out like position 3, but the cover loads through the two-argument load.
                2 -> {
                    courseKey = dailyCourse.dateText
                    showView(emptyLayout)
                    hideView(progressLayout)
                    hideView(nameText)
                    hideView(dateText)
                    hideView(timeLineNode)
                    showView(courseTitle)
                    showView(actionNumText)
                    showView(joinNumText)
                    showView(coverImage)
                    if (courseBeanInfo != null) {
                        courseTitle.setText(courseBeanInfo.title)
                        actionNumText.setText(courseInfoVM.actnumStr)
                        joinNumText.setText(courseInfoVM.joinNumStr)
                        showView(coverImage)
                        ImageLoader2.getInstance()
                                .load(courseBeanInfo.coverpic2, coverImage)
                        if (courseBeanInfo.tabpic2.isNullOrEmpty()) {
                            hideView(tabImage)
                        } else {
                            showView(tabImage)
                            ImageLoader2.getInstance().load(courseBeanInfo.tabpic2, tabImage, 0)
                        }
                    }
                }
                // Laid out like position 1, with the cover loaded through the three-argument form
                // as in position 3.
                4 -> {
                    courseKey = dailyCourse.dateText
                    showView(emptyLayout)
                    hideView(progressLayout)
                    nameText!!.text = dailyCourse.dateLabel
                    dateText!!.text = dailyCourse.dateText
                    showView(nameText)
                    showView(timeLineNode)
                    showView(dateText)
                    showView(courseTitle)
                    showView(actionNumText)
                    showView(joinNumText)
                    showView(coverImage)
                    if (courseBeanInfo != null) {
                        courseTitle!!.text = courseBeanInfo.title
                        actionNumText!!.text = courseInfoVM.actnumStr
                        joinNumText!!.text = courseInfoVM.joinNumStr
                        ImageLoader2.getInstance()
                                .load(courseBeanInfo.coverpic2, coverImage, 0)
                        if (courseBeanInfo.tabpic2.isNullOrEmpty()) {
                            hideView(tabImage)
                        } else {
                            showView(tabImage)
                            ImageLoader2.getInstance()
                                    .load(courseBeanInfo.tabpic2, tabImage!!, 0)
                        }
                    }
                }
            }
            // Local helpers pair each status drawable with its label; they run only after the when
            // block above.
            fun setIconFinish() {
                statusIcon.setBackgroundResource(R.drawable.icon_finished)
                statusText.text = "已完成"
            }
            fun setIconNoTrain() {
                statusIcon.setBackgroundResource(R.drawable.icon_no_train)
                statusText.text = "未训练"
            }
            fun setIconUnlock() {
                statusIcon.setBackgroundResource(R.drawable.icon_not_unlock)
                statusText.text = "未开启"
            }
            // The status icon and text are left as they were for a missing course or a -1 row.
            if (courseBeanInfo != null) {
                if (dailyCourse.position.toInt() != -1) {
                    val done = courseBeanInfo.done
                    // done 1 gives the finished icon and 0 the not-trained icon. Any other value,
                    // including null, gives the not-unlocked icon; for example, done = 2 shows
                    // icon_not_unlock.
                    when {
                        done != null && done == 1 -> // 完成
                            setIconFinish()
                        done != null && done == 0 -> // 未训练
                            setIconNoTrain()
                        else -> setIconUnlock()
                    }
                }
            }
        }
    }

    /**
     * Plain ints handed to setTextColor and setCircleColor.
     */
    companion object {

        /**
         * The focused and unfocused top colours are equal, so only the node's bottom colour
         * changes with focus; the focused bottom colour equals FOCUS_COLOR.
         */
        internal const val FOCUS_TOP_COLOR = -10461088

        internal const val FOCUS_BOTTOM_COLOR = -5628
        internal const val NON_FOCUS_TOP_COLOR = -10461088
        internal const val NON_FOCUS_BOTTOM_COLOR = -14671840
        /** 获焦颜色  */
    internal const val FOCUS_COLOR = -5628
        /** 未获焦颜色  */
    internal const val NON_FOCUS_COLOR = Integer.MAX_VALUE
    }

}
