package com.tv.wellavex.ui.children

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import app.adapter.ViewHolderFactory
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import app.child.holder.ParentSettingViewHolder
import app.child.type.SettingTypeHolder
import app.children.dialog.ChildTimeDialog
import app.children.mode.ChildrenModeHelper
import app.children.password.dialog.PasswordDialog
import app.event.EventBus
import app.event.EventStream
import app.quatafen.ChildTimeLimit
import com.tv.wellavex.R
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.children.black.ChildrenBlackActivity
import com.tv.wellavex.ui.children.dialog.ChildrenSingleSelectDialog
import com.tv.wellavex.ui.children.event.ChildrenLanguageEvent
import com.tv.wellavex.ui.children.view.ParentSettingItemView
import com.wellavex.provider.dal.prefs.SpUtil

/**
 * Parent settings of children mode: the children lock (password), the daily episode limit, the
 * viewing time bucket, the total viewing time, the repeat period, the blacklist and the English
 * mode. Each row opens the dialog that sets it; the dialogs post a [SettingTypeHolder] once a value
 * is stored, and the row shows the new value.
 */
class ParentSettingActivity : BaseActivity(), ParentSettingItemView.OnSettingItemListener {

    enum class Type {
        CHILDREN_LOCK,
        SET_EPISODE,
        SET_TIME_BUCKET,
        SET_TOTAL_DURATION,
        SET_REPEAT_DAY,
        SWITCH_BLACK_LIST,
        SWITCH_ENGLISH_MODE
    }

    private val adapter = FocusAwareAdapter<ParentSettingItemView.SettingItem>()
    private var settingChanges: EventStream<SettingTypeHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_setting)
        val list = findViewById<VerticalGridView>(R.id.parent_setting_rv)
        adapter.setTypeMapper { 0 }
        adapter.registerFactory(0, object : ViewHolderFactory(this) {
            override fun createHolder(parent: ViewGroup) = ParentSettingViewHolder(parent, adapter)
        })
        adapter.setItems(Type.values().map { ParentSettingItemView.SettingItem(it, nameOf(it), valueOf(it), it == Type.SWITCH_ENGLISH_MODE) })
        adapter.registerAttachListener(list)
        list.adapter = SingleItemAdapter.of(adapter)
        settingChanges = EventBus.getInstance().register(SettingTypeHolder::class.java)
        settingChanges!!.onEvent { refresh(it.type) }
    }

    override fun onDestroy() {
        super.onDestroy()
        settingChanges?.let { EventBus.getInstance().unregister(SettingTypeHolder::class.java, it) }
    }

    override fun onSettingItemClick(item: ParentSettingItemView.SettingItem) {
        when (item.type) {
            Type.CHILDREN_LOCK -> PasswordDialog.withMode(this, 1).show()
            Type.SET_EPISODE -> ChildTimeDialog.show(this, true)
            Type.SET_TIME_BUCKET -> ChildTimeDialog.show(this, false)
            Type.SET_TOTAL_DURATION -> ChildrenSingleSelectDialog.create(this, ChildrenSingleSelectDialog.Type.TYPE_TOTAL_TIME)
            Type.SET_REPEAT_DAY -> ChildrenSingleSelectDialog.create(this, ChildrenSingleSelectDialog.Type.TYPE_REPEAT_PERIOD)
            Type.SWITCH_BLACK_LIST -> ChildrenBlackActivity.start(this)
            Type.SWITCH_ENGLISH_MODE -> {
                // The same switch as the title bar's: stored first, then announced.
                SpUtil.putInt(SpUtil.SpKey.SP_KEY_CHILD_LANGUAGE, if (ChildrenModeHelper.isEnglishMode()) 0 else 1)
                EventBus.getInstance().post(ChildrenLanguageEvent())
                refresh(Type.SWITCH_ENGLISH_MODE)
            }
        }
    }

    private fun refresh(type: Type) {
        val index = adapter.items.indexOfFirst { it.type == type }
        if (index < 0) return
        adapter.items[index].value = valueOf(type)
        adapter.notifyDataSetChanged()
    }

    private fun nameOf(type: Type): String = when (type) {
        Type.CHILDREN_LOCK -> "儿童锁密码"
        Type.SET_EPISODE -> "指定观看集数"
        Type.SET_TIME_BUCKET -> "指定观看时间"
        Type.SET_TOTAL_DURATION -> "观看总时间"
        Type.SET_REPEAT_DAY -> "重复周期"
        Type.SWITCH_BLACK_LIST -> "黑名单"
        Type.SWITCH_ENGLISH_MODE -> "英文模式"
    }

    private fun valueOf(type: Type): String = when (type) {
        Type.CHILDREN_LOCK -> if (ChildTimeLimit.isEnabled()) "已设置" else "未设置"
        Type.SET_EPISODE -> ChildTimeLimit.getEpisodeLimit()
        Type.SET_TIME_BUCKET -> ChildTimeLimit.getTimeBucket()
        Type.SET_TOTAL_DURATION -> ChildTimeLimit.getTotalTimeLimit()
        Type.SET_REPEAT_DAY -> ChildTimeLimit.getRepeatPeriod()
        Type.SWITCH_BLACK_LIST -> ""
        Type.SWITCH_ENGLISH_MODE -> if (ChildrenModeHelper.isEnglishMode()) "开" else "关"
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ParentSettingActivity::class.java))
        }
    }
}
