/*
 * Shows the settings menu as a vertical list of SettingItemInfo entries on a scaled RecyclerView,
 * and can be opened with a given list position already selected. onCreate sets up the list, fills
 * it through onRadioItemSelected, then applies the "index" extra passed in by startWithIndex. For
 * position 5 it also schedules a simulated confirm key through the nested runnables, so that entry
 * is opened as well as selected.
 */
package com.tv.wellavex.ui.mySet

import android.app.Instrumentation
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.mysetting.SettingAdapter
import app.autosize.ScreenScaler
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.BuildConfig
import com.tv.wellavex.R
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.mySet.model.SettingItemInfo
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity() {

    // Runs on the UI thread after a postDelayed and only hands the key work to a fresh thread,
    // because Instrumentation's synchronous key injection throws when called from the main
    // application thread.
    private object ScrollRunnable : Runnable {
        override fun run() {
            Thread(KeyRunnable).start()
        }

        private object KeyRunnable : Runnable {
            override fun run() {
                //另起一个线程，发送一个确认键。
                try {
                    // Sends a down and an up event for the D-pad centre key, which reaches
                    // whatever view holds focus at that moment, normally the selected list item.
                    Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_DPAD_CENTER)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    companion object {
        fun start(context: Context) = startWithIndex(context, 0)

        /**
         * The with block evaluates to context, so both start helpers return the caller's context
         * instead of Unit.
         */
        fun startWithIndex(context: Context, modelPosition: Int) = with(Intent(context, SettingActivity::class.java)) {
            putExtra("index", modelPosition)
            context.startActivity(this)
            context
        }
    }

    override fun hasTitleBar() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        backTxt.setOnClickListener { finish() }

        recyclerView.apply {
            ScreenScaler.setScaledLayout(this, 1160, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 60, 0, 0)
            ScreenScaler.setScaledPadding(this, 0, 0, 0, 40)
            // Each item gets a negative top offset, so every row after the first overlaps the one
            // above it by 6 scaled units.
            addItemDecoration(ItemOffsetDecoration())
        }

        val settingAdapter = SettingAdapter()
        recyclerView.adapter = settingAdapter

        onRadioItemSelected(settingAdapter)

        //恢复选中状态
        val modelIndex = intent.getIntExtra("index", 0)
        // Selection uses the list order built above, not the type field: index 5 is the sixth
        // entry, the one with type 6.
        recyclerView.selectedPosition = modelIndex
        recyclerView.requestFocus()
        // Only this position also opens its entry; any other index just selects and focuses the
        // row.
        if (modelIndex == 5) {
            sendDelayedEnterKey()
        }
    }

    private class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.top = ScreenScaler.scaleHeight(-6)
        }
    }

    // The 200 ms delay gives the list time to lay out and move focus to the selected row before
    // the confirm key is injected.
    fun sendDelayedEnterKey() {
        //延迟200毫秒后模拟按下确认键。
        recyclerView.postDelayed(ScrollRunnable, 200)
    }

    // Rebuilds the whole menu and replaces the adapter's items, so calling it again resets the
    // list rather than appending to it.
    fun onRadioItemSelected(settingAdapter: SettingAdapter) {
        val items = mutableListOf<SettingItemInfo>()
        items.add(SettingItemInfo(getString(R.string.set_child_clock), getString(R.string.set_child_clock_des), 1))
        items.add(SettingItemInfo(getString(R.string.decode_type_title), getString(R.string.set_decode_mode_hint), 2))
        items.add(SettingItemInfo(getString(R.string.set_clear_history), getString(R.string.set_clear_history_hint), 3))
        items.add(SettingItemInfo(getString(R.string.set_common_problem), getString(R.string.set_common_problem_des), 4))
        items.add(SettingItemInfo(getString(R.string.set_feedback), getString(R.string.set_feedback_des), 5))
        items.add(SettingItemInfo(getString(R.string.set_account_clear), getString(R.string.set_account_clear_des), 6))
        items.add(SettingItemInfo(getString(R.string.user_agreement), getString(R.string.use_agreement_tip), 8))
        // The subtitle is the saved licence text, falling back to the bundled default string when
        // nothing is stored.
        items.add(SettingItemInfo(getString(R.string.icp_license_title), SpUtil.getString(SpUtil.SpKey.SP_KEY_ICP_LICENSE, getString(R.string.icp_default_license)), 9))
        // The about entry is last, so type values do not follow list position (8 and 9 come before
        // 7).
        items.add(SettingItemInfo(getString(R.string.set_about), getString(R.string.current_version, BuildConfig.VERSION_NAME), 7))

        settingAdapter.setItems(items)
        recyclerView.requestFocus()
    }
}
