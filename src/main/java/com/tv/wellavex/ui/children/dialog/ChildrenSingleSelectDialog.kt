/*
 * Lets a parent pick one value from a PickerView for one of three settings and stores it when the
 * picker or click_view is clicked. The option list and dialog texts come from the Type given to
 * the constructor. onClick reads the picker's current string and saves it. For added time it then
 * calls SelectCallback; for the other two types it posts a SettingTypeHolder on the event bus.
 * Every click handled here ends in dismiss.
 */
package com.tv.wellavex.ui.children.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.ui.children.ParentSettingActivity
import com.tv.wellavex.ui.children.view.PickerView
import app.base.ui.BlurDialog
import app.child.type.SettingTypeHolder
import app.quatafen.ChildTimeLimit
import app.util.ResourceUtil
import app.event.EventBus as RxBus
import kotlinx.android.synthetic.main.dialog_section_select.*

class ChildrenSingleSelectDialog(context: Context, private val type: Type) : BlurDialog(context), View.OnClickListener, View.OnFocusChangeListener {

    // Swapped onto the picker by onFocusChange; both are loaded in onCreate.
    private var normalBackground: Drawable? = null
    private var focusBackground: Drawable? = null

    enum class Type {
        TYPE_REPEAT_PERIOD,
        TYPE_TOTAL_TIME,
        TYPE_ADD_TIME
    }

    interface SelectCallback {
        fun onConfirm()
    }

    private var listener : SelectCallback?= null

    fun setListener(listener: SelectCallback) {
        this.listener = listener
    }

    companion object {

        /**
         * show() runs onCreate, which builds the views from the type fixed in the constructor.
         */
        fun create(context: Context, type: Type): ChildrenSingleSelectDialog {
            val dialog = ChildrenSingleSelectDialog(context, type)

            dialog.show()

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The synthetic view properties used in initViews resolve against this layout, so it must
        // be set before initViews runs.
        setContentView(R.layout.dialog_section_select)

        normalBackground = ResourceUtil.getDrawableSafe(R.drawable.diolog_picker_border_normal)
        focusBackground = ResourceUtil.getDrawableSafe(R.drawable.diolog_picker_border_normal)


        initViews()
    }

    private fun initViews() {
        single_select_view.setOnClickListener(this)
        single_select_view.onFocusChangeListener = this
        single_select_view.background = normalBackground

        click_view.setOnClickListener(this)

        when (type) {
            Type.TYPE_REPEAT_PERIOD -> {
                //设置重复周期
                title_single_dialog.text = "请设置重复周期"
                subtitle_single_dialog.text = "重复周期内，指定观看集数和指定观看时间生效"
                single_select_view.setDataList(repeatPeriodOptions)
            }
            Type.TYPE_TOTAL_TIME -> {
                //设置观看总时间
                title_single_dialog.text = "请设置观看总时间"
                subtitle_single_dialog.text = "每日观看时长累计，观看达到时间后，可解锁"
                single_select_view.setDataList(totalTimeOptions)
            }
            Type.TYPE_ADD_TIME -> {
                //设置加时时间
                title_single_dialog.text = "请设置加时时间"
                subtitle_single_dialog.text = "加时时间，指定观看集数和观看时间生效"
                single_select_view.setDataList(addTimeOptions)
            }
        }
    }

    override fun onClick(v: View) {
        // Only the picker and click_view save a value; any other click reaching here just closes
        // the dialog.
        if (v === single_select_view || v === click_view) {
            val data = single_select_view.curStr
            when (type) {
                Type.TYPE_REPEAT_PERIOD -> {
                    SpUtil.putString(SpUtil.SpKey.SP_KEY_CHILD_REPEAT_PERIOD, data)
                    RxBus.getInstance().post(SettingTypeHolder(ParentSettingActivity.Type.SET_REPEAT_DAY))
                }
                Type.TYPE_TOTAL_TIME -> {
                    // Option "30分" is stored as "30分钟", while "不限" is kept as is.
                    val originData = if (data == "不限") "不限" else "${data}钟"
                    ChildTimeLimit.saveTotalTimeLimit(originData)
                    RxBus.getInstance().post(SettingTypeHolder(ParentSettingActivity.Type.SET_TOTAL_DURATION))
                }
                Type.TYPE_ADD_TIME -> {
                    val curTime = System.currentTimeMillis()
                    // Stores an absolute deadline rather than a length: "20分" adds 20 * 60 * 1000
                    // = 1,200,000 ms to the current time.
                    val selectTime = curTime + parseMinutes(single_select_view.curStr) * 60 * 1000
                    SpUtil.putLong(SpUtil.SpKey.SP_KEY_ADD_TIME_POINT, selectTime)
                    // Only this type reports through the callback; the other two types notify
                    // through RxBus.
                    listener?.onConfirm()
                }
            }
        }
        dismiss()
    }


    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is PickerView) {
            if (hasFocus) {
                v.background = focusBackground
            } else {
                v.background = normalBackground
            }
        }
    }

    // Property initializers run in the constructor, so these lists already exist when onCreate,
    // triggered by show(), hands one to setDataList.
    private val totalTimeOptions = arrayListOf("不限", "10分", "20分", "30分", "40分", "50分", "60分", "70分", "80分", "90分")
    private val repeatPeriodOptions = arrayListOf("不限", "每日", "工作日", "周末", "周一", "周二", "周三", "周四", "周五", "周六", "周日")
    private val addTimeOptions = arrayListOf("10分", "20分", "30分", "40分", "50分", "60分")

    // Strips the trailing 分 and parses the rest, so "60分" gives 60. A value without digits, such
    // as 不限, would throw NumberFormatException; addTimeOptions, the only list it is used with,
    // holds only numeric entries.
    private fun parseMinutes(totalTime: String): Int {

        return totalTime.removeSuffix("分").toInt()
    }
}
