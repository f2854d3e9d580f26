/*
 * Renders one course entry of a plan timeline and picks which views to show from the model's
 * status code. Binding reads the view model from the provider by sub-source position. Depending on
 * status, it shows the top layout with course title, counts, cover and tab image, the name, date
 * and timeline node, or both. It then records the entry's date as selectedKey and sets a
 * completion icon and label. onFocusChange stores the focus state, and applyFocusStyle recolors
 * only while that state is false. Clicks open the course unless the status is -1 or course info is
 * missing.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonImageView
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.fitness.plan.myplan.view.CourseTimeLineNodeView
import com.tv.wellavex.ui.fitness.plan.myplan.vm.CourseInfoVM
import com.wangjie.seizerecyclerview.BaseViewHolder
import com.wangjie.seizerecyclerview.SeizePosition
import unnamed.CourseJumper
import unnamed.EntityProvider
import unnamed.EventBusHelper
import unnamed.FocusHelper
import app.util.image.ImageLoader2 as ImageLoader
import unnamed.PositionHelper
import unnamed.SeizeCallback
import com.dalsaria.update.util.ViewHelper

class MyPlanRightNormalHolder(parent: ViewGroup, private val adapter: EntityProvider<CourseInfoVM>) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_plan_right_normal, parent, false)), View.OnFocusChangeListener, View.OnClickListener {
    private val statusIcon: GonImageView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_icon_iv) as GonImageView
    private val statusText: GonTextView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_icon_tv) as GonTextView
    private val bottomLayout: GonRelativeLayout = itemView.findViewById<View>(R.id.item_my_plan_right_normal_bottom_rl) as GonRelativeLayout
    private val topLayout: GonRelativeLayout = itemView.findViewById<View>(R.id.item_my_plan_right_normal_top_rl) as GonRelativeLayout
    private val nameView: GonTextView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_name_tv) as GonTextView
    private val timelineNode: CourseTimeLineNodeView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_circle) as CourseTimeLineNodeView
    private val dateView: GonTextView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_date_tv) as GonTextView
    private val titleView: GonTextView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_title_tv) as GonTextView
    private val actionCountView: GonTextView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_action_count_tv) as GonTextView
    private val joinCountView: GonTextView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_join_count_tv) as GonTextView
    private val coverView: GonImageView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_iv) as GonImageView
    private val tabView: GonImageView = itemView.findViewById<View>(R.id.item_my_plan_right_normal_tip_iv) as GonImageView
    /**
     * Both listeners are set on this view in init, so focus and clicks for the item are observed
     * here rather than on itemView.
     */
    private val focusView: View = itemView.findViewById<View>(R.id.item_my_plan_right_normal_focus) as View
    /**
     * 当前条目对应的key
     */
    var selectedKey: String? = null
    /**
     * 焦点
     */
    private var focused = false

    /**
     * 应用焦点样式
     *
     * @param hasFocus 焦点状态
     */
    fun applyFocusStyle(hasFocus: Boolean) {
        // While the focus view holds focus this method returns without change, so the colors set
        // in onFocusChange are not overwritten.
        if (focused) {
            return
        }

        // Uses the same colors as onFocusChange: name, date and the second circle color switch
        // together, while the first circle color is the same in both states.
        if (hasFocus) {
            nameView.setTextColor(-0x15fc)
            timelineNode.setCircleColor(-0x9f9fa0, -0x15fc)
            dateView.setTextColor(-0x15fc)
        } else {
            nameView.setTextColor(0x7fffffff)
            timelineNode.setCircleColor(-0x9f9fa0, -0xdfdfe0)
            dateView.setTextColor(0x7fffffff)
        }
    }

    override fun a(holder: BaseViewHolder, position: SeizePosition) {
        // A missing item ends the bind before anything is reset, so a recycled holder keeps the
        // views and selectedKey from its previous bind.
        val vm = adapter.getItemSafe(position.subSourcePosition) ?: return
        selectedKey = null
        val model = vm.model
        // A remark hides both layouts, but every status from -1 to 4 makes one of them visible
        // again below, so the hiding lasts only for other status values.
        if (null != model.remark()) {
            topLayout.visibility = View.GONE
            bottomLayout.visibility = View.GONE
        }
        val courseInfo = model.courseBeanInfo
        //根据状态不同显示不同的视图内容
        when (model.status().toInt()) {
            -1 -> {
                // Status -1 shows the bottom layout with name, date and timeline node and hides
                // the card views; selectedKey stays null.
                ViewHelper.hide(topLayout)
                ViewHelper.show(bottomLayout)
                ViewHelper.show(timelineNode)
                nameView.text = model.courseName()
                dateView.text = model.date()
                ViewHelper.show(nameView)
                ViewHelper.show(dateView)
                ViewHelper.hide(titleView)
                ViewHelper.hide(actionCountView)
                ViewHelper.hide(joinCountView)
                ViewHelper.hide(coverView)
            }
            // Statuses 1 and 4 show the card together with the name, date and timeline node;
            // statuses 2 and 3 show the card alone.
            1 -> {
                selectedKey = vm.model.date()
                ViewHelper.show(topLayout)
                ViewHelper.hide(bottomLayout)
                nameView.text = model.courseName()
                dateView.text = model.date()
                ViewHelper.show(nameView)
                ViewHelper.show(timelineNode)
                ViewHelper.show(dateView)
                ViewHelper.show(titleView)
                ViewHelper.show(actionCountView)
                ViewHelper.show(joinCountView)
                ViewHelper.show(coverView)
                // Without course info the card views are still made visible, but they keep the
                // text and images from the previous bind.
                if (courseInfo != null) {
                    titleView.text = courseInfo.title
                    actionCountView.text = vm.actnumStr
                    joinCountView.text = vm.joinNumStr
                    ViewHelper.show(coverView)
                    ImageLoader.get().load(courseInfo.coverpic2, coverView)

                    val tabUrl = courseInfo.tabpic2
                    // The tab image shows only when its URL is neither null nor empty; otherwise
                    // it is hidden so an old tab does not stay on a reused view.
                    if (!tabUrl.isNullOrEmpty()) {
                        ViewHelper.show(tabView)
                        ImageLoader.get().load(courseInfo.tabpic2, tabView, 0)
                    } else {
                        ViewHelper.hide(tabView)
                    }
                }

            }
            2 -> {
                selectedKey = vm.model.date()
                ViewHelper.show(topLayout)
                ViewHelper.hide(bottomLayout)
                ViewHelper.hide(nameView)
                ViewHelper.hide(dateView)
                ViewHelper.hide(timelineNode)
                ViewHelper.show(titleView)
                ViewHelper.show(actionCountView)
                ViewHelper.show(joinCountView)
                ViewHelper.show(coverView)
                if (courseInfo != null) {
                    titleView.text = courseInfo.title
                    actionCountView.text = vm.actnumStr
                    joinCountView.text = vm.joinNumStr
                    ViewHelper.show(coverView)
                    ImageLoader.get().load(courseInfo.coverpic2, coverView)
                    val tabUrl = courseInfo.tabpic2
                    if (!tabUrl.isNullOrEmpty()) {
                        ViewHelper.show(tabView)
                        ImageLoader.get().load(courseInfo.tabpic2, tabView, 0)
                    } else {
                        ViewHelper.hide(tabView)
                    }
                }
            }

            // Status 3 sets the tab visibility directly instead of through ViewHelper, with the
            // same show-or-hide rule.
            3 -> {
                selectedKey = vm.model.date()
                ViewHelper.show(topLayout)
                ViewHelper.hide(bottomLayout)
                ViewHelper.hide(nameView)
                ViewHelper.hide(dateView)
                ViewHelper.hide(timelineNode)
                ViewHelper.show(titleView)
                ViewHelper.show(actionCountView)
                ViewHelper.show(joinCountView)
                ViewHelper.show(coverView)
                if (courseInfo != null) {
                    titleView.text = courseInfo.title
                    actionCountView.text = vm.actnumStr
                    joinCountView.text = vm.joinNumStr
                    ImageLoader.get().load(courseInfo.coverpic2, coverView, 0)
                    val tabUrl = courseInfo.tabpic2
                    if (!tabUrl.isNullOrEmpty()) {
                        tabView.visibility = View.VISIBLE
                        ImageLoader.get().load(courseInfo.tabpic2, tabView, 0)
                    } else {
                        tabView.visibility = View.GONE
                    }
                }
            }
            4 -> {
                selectedKey = vm.model.date()
                ViewHelper.show(topLayout)
                ViewHelper.hide(bottomLayout)
                nameView.text = model.courseName()
                dateView.text = model.date()
                ViewHelper.show(nameView)
                ViewHelper.show(timelineNode)
                ViewHelper.show(dateView)
                ViewHelper.show(titleView)
                ViewHelper.show(actionCountView)
                ViewHelper.show(joinCountView)
                ViewHelper.show(coverView)
                if (courseInfo != null) {
                    titleView.text = courseInfo.title
                    actionCountView.text = vm.actnumStr
                    joinCountView.text = vm.joinNumStr
                    ImageLoader.get().load(courseInfo.coverpic2, coverView, 0)
                    val tabUrl = courseInfo.tabpic2
                    if (!tabUrl.isNullOrEmpty()) {
                        ViewHelper.show(tabView)
                        ImageLoader.get().load(courseInfo.tabpic2, tabView, 0)
                    } else {
                        ViewHelper.hide(tabView)
                    }
                }
            }
        }
        // The status icon and label are set only when course info exists and the status is not -1;
        // otherwise they keep whatever the previous bind left.
        if (courseInfo != null) {
            //根据完成情况设置状态图标和文字
            when (model.status().toInt()) {
                -1 -> {

                }
                else -> {
                    // A done value of 1 shows 已完成 and 0 shows 未训练. Any other value, such as 2 or
                    // -1, falls to 未开启.
                    when (courseInfo.done) {
                        1 -> {
                            //完成状态 显示已完成
                            statusIcon.setBackgroundResource(R.drawable.ic_my_plan_right_normal_coded)
                            statusText.text = "已完成"
                        }
                        0 -> {
                            //未训练 显示未训练
                            statusIcon.setBackgroundResource(R.drawable.ic_my_plan_right_normal_not_trained)
                            statusText.text = "未训练"
                        }
                        else -> {
                            //未开启 显示未开启
                            statusIcon.setBackgroundResource(R.drawable.ic_my_plan_right_normal_not_opened)
                            statusText.text = "未开启"
                        }
                    }
                }
            }
        }

    }

    override fun onClick(v: View) {
        // Looks the item up again at click time by the current seize position instead of keeping
        // the bound view model.
        val vm = adapter.getItemSafe(seizePosition.subSourcePosition) ?: return
        val model = vm.model
        //状态为-1的条目不跳转
        if (model.status().toInt() == -1) {
            return
        }
        val courseInfo = model.courseBeanInfo ?: return
        // Navigation takes the course id and ptype from course info; the other arguments are the
        // same for every click from this holder.
        CourseJumper.jump(itemView.context, 2, 3, courseInfo.id, courseInfo.ptype, "5")
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Written first; applyFocusStyle skips recoloring for as long as this stays true.
        focused = hasFocus
        //更新当前项vm的焦点状态
        PositionHelper.consume(seizePosition, object : SeizeCallback<SeizePosition> {
            override fun updateVmFocus(sourcePosition: SeizePosition) {
                //获取当前项的vm
                val vm = adapter.getItemSafe(sourcePosition.subSourcePosition) ?: return
                //仅状态为3或2的条目更新焦点
                if (vm.model.status().toInt() != 3 && vm.model.status().toInt() != 2) {
                    return
                }
                //给当前项的vm赋值焦点
                vm.setHasFocus(hasFocus)
                //发送vm
                EventBusHelper.getInstance().post(vm)
            }
        })
        // The shared focus style is applied to the focus view first. The name, date and timeline
        // colors then follow the same rule as applyFocusStyle, without its early return.
        FocusHelper.setFocusStyle(v, hasFocus)
        if (hasFocus) {
            nameView.setTextColor(-0x15fc)
            timelineNode.setCircleColor(-0x9f9fa0, -0x15fc)
            dateView.setTextColor(-0x15fc)
        } else {
            nameView.setTextColor(0x7fffffff)
            timelineNode.setCircleColor(-0x9f9fa0, -0xdfdfe0)
            dateView.setTextColor(0x7fffffff)
        }
    }

    init {
        //设置日期字体
        val instance = TV_application.getInstance()
        // The date text uses the typeface held by the application instance, set once per holder
        // rather than on every bind.
        dateView.typeface = instance.getTypeface()
        focusView.onFocusChangeListener = this
        focusView.setOnClickListener(this)
    }
}
