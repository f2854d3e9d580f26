/*
 * Shows a dialog in which a parent sets either an episode limit or a daily viewing window, chosen
 * by isTypeEpisode. onCreate inflates the layout, loads the two picker backgrounds and calls
 * initView. initView fills the pickers with label lists, restores the saved value into picker
 * positions and registers the listeners. A click reads the pickers back into a string, saves it,
 * posts a SettingTypeHolder event and dismisses the dialog. The string written in onClick and the
 * parsing in initView must keep the same format.
 */
package app.children.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.ui.children.ParentSettingActivity
import com.tv.wellavex.ui.children.view.PickerView
import app.event.EventBus
import app.anim.hideView
import app.anim.showView
import app.base.ui.BlurDialog
import app.child.type.SettingTypeHolder
import app.quatafen.ChildTimeLimit
import app.util.ResourceUtil
import app.util.ToastUtils
import kotlinx.android.synthetic.main.dialog_child_time_layout.*

class ChildTimeDialog(context: Context, isTypeEpisode: Boolean) : BlurDialog(context), View.OnClickListener, View.OnFocusChangeListener {


    private val isTypeEpisode = isTypeEpisode
    // Stays null until onCreate loads it, which happens before initView registers the focus
    // listeners that use it.
    private var mFocusBg: Drawable? = null
    private var mNormalBg: Drawable? = null

    companion object {
        /**
         * Builds the dialog and shows it at once, so onCreate and initView run as part of this
         * call.
         */
        fun show(context: Context, isTypeEpisode: Boolean): ChildTimeDialog {
            val dialog = ChildTimeDialog(context, isTypeEpisode)
            dialog.show()
            return dialog
        }
    }

    // In episode mode each picker is one decimal digit, so a picker's index equals its digit.
    private val testTimeList: ArrayList<String> = arrayListOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    // The index equals the hour, so initView can select a parsed hour directly, for example hour 8
    // selects "08时".
    private val testHoursList: ArrayList<String> = arrayListOf("00时", "01时", "02时", "03时",
        "04时", "05时", "06时", "07时", "08时", "09时", "10时", "11时",
        "12时", "13时", "14时", "15时", "16时", "17时", "18时", "19时",
        "20时", "21时", "22时", "23时")
    // Minutes go in steps of ten, so the index equals the tens digit, for example index 3 is
    // "30分".
    private val testMinuitsList: ArrayList<String> = arrayListOf("00分", "10分", "20分", "30分",
        "40分", "50分")

    /**
     * 去掉"时"后缀和前导"0"的时间
     */
    fun trimHour(st: String): String {
        // For example, "08时" becomes "8", "00时" becomes "0" and "10时" stays "10", because only one
        // leading zero is removed.
        return st.removeSuffix("时").removePrefix("0")
    }

    fun trimMinute(st: String): String {
        return st.removeSuffix("分")
    }

    override fun onClick(v: View) {
        // Both views lead here, but saving happens only while select_view_e shows "提交". Otherwise
        // the dialog is just dismissed.
        if (v == select_view_e || v == apply_view) {
            if (select_view_e.curStr == "提交") {
                var times = "不限"
                if(isTypeEpisode) {
                    // The three pickers form a hundreds, tens and units digit, so 0, 1 and 5 give
                    // 15, which is stored as "15集". All zeros keep "不限".
                    val number = select_view_a.curStr.toInt() * 100 + select_view_b.curStr.toInt() * 10 + select_view_c.curStr.toInt()
                    if (number != 0) {
                        times = number.toString() + "集"
                    }
                    ChildTimeLimit.saveEpisodeLimit(times)
                    EventBus.getDefault().post(SettingTypeHolder(ParentSettingActivity.Type.SET_EPISODE))

                } else {
                    // Builds strings such as "8:30" from the picker labels.
                    val str1 =
                        "${trimHour(select_view_a.curStr)}" +
                                ":${trimMinute(select_view_b.curStr)}"
                    
                    val str2 = "${trimHour(select_view_c.curStr)}" +
                            ":${trimMinute(select_view_d.curStr)}"

                    // Equal start and end are saved as "不限" instead of a range such as
                    // "8:30-20:00".
                    if (str1 != str2) {
                        times = "$str1-$str2"
                    }

                    // If the start is later than the end, a toast is shown and the method returns
                    // before saving and before dismiss, so the dialog stays open.
                    if (ChildTimeLimit.parseMinutes(str1) > ChildTimeLimit.parseMinutes(str2)) {
                        ToastUtils.showToastIfNotEmpty("结束时间不可早于开始时间")
                        return
                    }

                    SpUtil.putString(SpUtil.SpKey.SP_KEY_CHILD_TIME_BUCKET, times)
                    EventBus.getDefault().post(SettingTypeHolder(ParentSettingActivity.Type.SET_TIME_BUCKET))

                }

            }
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_child_time_layout)
        mFocusBg = ResourceUtil.getDrawableSafe(R.drawable.shape_child_time_selector_focus)
        mNormalBg = ResourceUtil.getDrawableSafe(R.drawable.shape_child_time_selector_normal)
        initView()
    }

    fun initView() {
        if(isTypeEpisode) {
            //根据设置类型设置显示对应界面
            set_time_title.text = "请设置指定观看集数"
            set_time_subtitle.text = "观看一部影片超过2分钟则统计为一集，超出观看时间，可加时"
        }
        else {
            //根据设置类型设置显示对应界面
            set_time_title.text = "请设置指定观看时间"
            set_time_subtitle.text = "仅指定时间内可观看影片，可加时"
            at_text.showView()
            episode_text.hideView()
            select_view_d.showView()
            select_view_a.setGonMarginLeft(236)
            select_view_b.setGonMarginLeft(512)
            select_view_c.setGonMarginLeft(856)
            select_view_e.setGonMarginLeft(1428)
        }


        select_view_a.dataList = if(isTypeEpisode) testTimeList else testHoursList
        select_view_b.dataList = if(isTypeEpisode) testTimeList else testMinuitsList
        select_view_c.dataList = if(isTypeEpisode) testTimeList else testHoursList
        if (!isTypeEpisode) select_view_d.dataList = testMinuitsList

        if (isTypeEpisode) {
            var st = ChildTimeLimit.getEpisodeLimit()
            // The stored digits are read from the right. For "15集", the 5 goes to select_view_c
            // and the 1 to select_view_b, while select_view_a keeps its default.
            if (st != "不限") {
                st = st.removeSuffix("集")
                val length = st.length
                if (length > 0) select_view_c.setSelected(st[length - 1].toString().toInt())
                if (length > 1) select_view_b.setSelected(st[length - 2].toString().toInt())
                if (length > 2) select_view_a.setSelected(st[length - 3].toString().toInt())
            }
        } else {
            
            val st = ChildTimeLimit.getTimeBucket()
            if (st != "不限") {
                // Parses the format written by onClick. For "8:30-20:00", dashIndex is 4, h1 is 8,
                // and st[2] gives the minute tens digit 3. h2 is 20, and the character after the
                // last colon gives 0.
                val dashIndex = st.indexOf("-")
                val h1i = st.indexOf(":")
                val h1 = st.substring(0, h1i).toInt()
                // 开始时间分钟的十位数字
                val mi1 = st[dashIndex - 2].toString().toInt()
                val h2i = st.lastIndexOf(":")
                val h2 = st.substring(dashIndex + 1, h2i).toInt()
                val mi2 = st[st.lastIndexOf(":") + 1].toString().toInt()
                select_view_a.setSelected(h1)
                select_view_b.setSelected(mi1)
                select_view_c.setSelected(h2)
                select_view_d.setSelected(mi2)
            }

            select_view_a.setOnSelectListener(object : PickerView.OnSelectListener {
                override fun onSelect(view: View, text: String) {
                    // When the start hour moves past the end hour, the end hour is pulled up to
                    // match. Both hour pickers use the same list, so the indices line up.
                    if (select_view_a.curIndex > select_view_c.curIndex)
                        select_view_c.setSelected(select_view_a.curIndex)

                }
            })
        }


        select_view_e.setCanScrollLoop(false)
        // onClick compares this picker's current string with "提交" to decide whether to save.
        select_view_e.dataList = arrayListOf("提交", "取消")
        select_view_e.setOnClickListener(this)
        apply_view.setOnClickListener(this)
        select_view_a.onFocusChangeListener = this
        select_view_b.onFocusChangeListener = this
        select_view_c.onFocusChangeListener = this
        select_view_d.onFocusChangeListener = this
        select_view_e.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is PickerView) {
            // Only PickerView instances swap between the focus and normal backgrounds.
            if (hasFocus) v.background = mFocusBg
            else v.background = mNormalBg
        }
    }

}
