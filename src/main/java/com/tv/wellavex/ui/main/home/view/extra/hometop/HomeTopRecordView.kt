/*
 * Shows a home-screen panel with up to two recent play records and a tile that opens the full
 * record list, or a placeholder panel when there are no records. The init block injects the
 * presenter, inflates the layout and asks for records. The RecordView callbacks showRecords and
 * onRecordError then switch between the placeholder panel (homeTopNoRecordRl) and the record panel
 * (homeTopRecordRl). While attached, the view listens for PlayRecordListChangeEvent on EventBus
 * and reloads, and it shares the static MainHomeFragment.needRefresh flag to decide whether to
 * reload on attach. D-pad keys move focus between the tiles, and UP from the top tile is sent
 * outward as TopRecommendKeyUpEvent.
 */
package com.tv.wellavex.ui.main.home.view.extra.hometop

import app.home.record.di.RecordPresenterImpl
import app.home.record.di.RecordView
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.play.PlayRecordItem
import com.tv.wellavex.R
import com.tv.wellavex.common.view.MarqueeTextView
import com.tv.wellavex.ui.base.event.PlayRecordListChangeEvent
import com.tv.wellavex.ui.base.event.TopRecommendKeyUpEvent
import com.tv.wellavex.ui.base.view.BaseRelativeLayout
import com.tv.wellavex.ui.main.home.MainHomeFragment

import app.zip.collection.CollectionUtils
import app.data.rx.RxTransformers
import app.event.EventBus
import app.jump.route.JumpDispatcher
import app.focus.ViewAnimations
import app.detail.jump.JumpConfigBuilder
import app.util.PlayUtils
import app.util.DrawableFactory
import app.util.view.BackgroundUtil
import app.autosize.ScreenScaler
import app.util.FocusNavUtil
import app.util.ResourceUtil

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.qiyi_recent_list.view.*

class HomeTopRecordView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0) : BaseRelativeLayout(context, attrs, defStyleAttr),
		RecordView,
		View.OnFocusChangeListener,
		View.OnClickListener {

    // Filled in by viewerComponent.inject in init. Because it is lateinit, reading it before that
    // call throws UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: RecordPresenterImpl

    // Holds the list last passed to showRecords, and onClick reads entries 0 and 1 from it. While
    // it is null or empty, clicks on the record tiles do nothing.
    var playRecords: List<PlayRecordItem>? = null

    //播放记录列表变化通知
    private var playRecordChangeSubscription: Flowable<PlayRecordListChangeEvent>? = null

    // The order matters: inject before any presenter use, and inflate before any synthetic child
    // access, because those properties look up children that exist only after inflation.
    init {
        viewerComponent.inject(this)
        presenter.onRadioItemSelected(this)
        // Lets a child drawn larger than its slot show past this view's edges and padding instead
        // of being cut off.
        clipChildren = false
        clipToPadding = false
        // Fixes the whole panel at 414 by 364 scaled units; the recordItemAll heights set in
        // showRecords are sized inside this box.
        ScreenScaler.setLayoutSize(this@HomeTopRecordView, 414, 364)
        View.inflate(context, R.layout.qiyi_recent_list, this@HomeTopRecordView)
        // Name fields scroll horizontally only while focused; onFocusChange drives this through
        // the same childFocusListener.
        recordItemFirstName.setOnChildFocusListener(object : MarqueeTextView.ChildFocusListener {
            override fun onChildFocusChanged(hasFocus: Boolean) {
                recordItemFirstName?.setHorizontallyScrolling(hasFocus)
            }
        })
        recordItemSecondName.setOnChildFocusListener(object : MarqueeTextView.ChildFocusListener {
            override fun onChildFocusChanged(hasFocus: Boolean) {
                recordItemSecondName?.setHorizontallyScrolling(hasFocus)
            }
        })
        // Starts on the placeholder panel, so the screen has content until the presenter answers
        // through showRecords or onRecordError.
        homeTopNoRecordRl?.visibility = View.VISIBLE
        homeTopRecordRl?.visibility = View.GONE
        presenter.loadRecords()
        // The load above already covers the first attach, so the flag is cleared to stop
        // onAttachedToWindow from loading a second time.
        MainHomeFragment.needRefresh = false
        // All four tiles share this view as focus and click listener, and the handlers tell them
        // apart by view id.
        homeTopNoRecordRl?.onFocusChangeListener = this
        recordItemFirst?.onFocusChangeListener = this
        recordItemSecond?.onFocusChangeListener = this
        recordItemAll?.onFocusChangeListener = this
        homeTopNoRecordRl?.setOnClickListener(this)
        recordItemFirst?.setOnClickListener(this)
        recordItemSecond?.setOnClickListener(this)
        recordItemAll?.setOnClickListener(this)
    }

    // On a failed load it falls back to the same placeholder state as an empty list.
    override fun onRecordError() {
        homeTopNoRecordRl?.visibility = View.VISIBLE
        homeTopRecordRl?.visibility = View.GONE
    }

    // Only ACTION_DOWN is intercepted; key-up events and any unhandled key go to super.
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (null == event) {
            return super.dispatchKeyEvent(event)
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                // LEFT is always consumed, so focus can never leave the panel to the left.
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    return true
                }
                // UP moves focus one tile higher inside the panel. From the top tile it is not
                // handled here but posted as TopRecommendKeyUpEvent, and the key is consumed so
                // the framework does not move focus as well.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    when {
                        // The placeholder and the first record are the top tiles of their panels,
                        // so both hand UP outward.
                        homeTopNoRecordRl.hasFocus() or recordItemFirst.hasFocus() -> {
                            EventBus.getInstance().post(TopRecommendKeyUpEvent())
                            return true
                        }
                        recordItemSecond.hasFocus() -> {
                            recordItemFirst?.requestFocus()
                            return true
                        }
                        // When only one record is shown, the second tile is GONE, so UP from the
                        // all-records tile skips to the first record.
                        recordItemAll.hasFocus() -> {
                            if (recordItemSecond?.visibility == View.VISIBLE) {
                                recordItemSecond?.requestFocus()
                            } else {
                                recordItemFirst?.requestFocus()
                            }
                            return true
                        }
                    }
                }
                // The result of FocusNavUtil decides whether RIGHT is consumed.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    return FocusNavUtil.moveForwardAtEnd(this@HomeTopRecordView)
                }
            }
        }
        // Reached when no branch returned, for example UP while none of the four tiles has focus.
        return super.dispatchKeyEvent(event)
    }

    /**
     * 显示播放记录数据
     */
    override fun showRecords(records: MutableList<PlayRecordItem>?) {
        // Stored before branching so later clicks act on exactly the list now on screen.
        playRecords = records
       // A null list and an empty list both show the placeholder.
       if (CollectionUtils.isEmpty(playRecords)) {
            homeTopNoRecordRl?.visibility = View.VISIBLE
            homeTopRecordRl?.visibility = View.GONE
        } else {
            homeTopNoRecordRl?.visibility = View.GONE
            homeTopRecordRl?.visibility = View.VISIBLE
            // With one record, recordItemAll is tall (414 by 242), shows its icon, and its title
            // is pinned at scaled top 26 and left 30.
            if (playRecords!!.size == 1) {//1个片子的情况
                recordItemFirst?.visibility = View.VISIBLE
                recordItemSecond?.visibility = View.GONE
                recordItemAll?.visibility = View.VISIBLE
                recordItemAllIv?.visibility = View.VISIBLE
                val recordAllLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                recordAllLp.topMargin = ScreenScaler.scaleHeight(26)
                recordAllLp.leftMargin = ScreenScaler.scaleWidth(30)
                recordItemAllTitle?.layoutParams = recordAllLp
                ScreenScaler.setLayoutSize(recordItemAll, 414, 242)
                // The cast below requires recordJump.param to be an IQiyiJumpParam; any other type
                // throws ClassCastException.
                val qiyiRecent = records!![0]
                val jumpConfig = qiyiRecent.recordJump
                val jumpParam = jumpConfig.param as IQiyiJumpParam
                recordItemFirstName.text =
                        JumpConfigBuilder.appendEpisodeSuffix(qiyiRecent.title, jumpParam, qiyiRecent.getIs_aqyplayer())
                // The progress label is the fixed prefix plus progress plus a percent sign, so a
                // progress of 45 ends in "45%".
                recordItemFirstRate.text = "观看至" + jumpParam.progress + "%"
            } else if (playRecords!!.size >= 2) {//两个及以上片子的情况
                recordItemFirst?.visibility = View.VISIBLE
                recordItemSecond?.visibility = View.VISIBLE
                recordItemAll?.visibility = View.VISIBLE
                // With two tiles above it, recordItemAll shrinks to 414 by 120, hides its icon and
                // centers its title vertically.
                recordItemAllIv?.visibility = View.GONE
                val recordAllLp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                recordAllLp.leftMargin = ScreenScaler.scaleWidth(30)
                recordAllLp.addRule(RelativeLayout.CENTER_VERTICAL)
                recordItemAllTitle?.layoutParams = recordAllLp
                ScreenScaler.setLayoutSize(recordItemAll, 414, 120)
                val firstQiyiRecent = records!![0]
                val firstJumpConfig = firstQiyiRecent.recordJump
                val firstJumpParam = firstJumpConfig.param as IQiyiJumpParam
                recordItemFirstName.text = JumpConfigBuilder.appendEpisodeSuffix(firstQiyiRecent.title, firstJumpParam, firstQiyiRecent.getIs_aqyplayer())
                recordItemFirstRate.text = "观看至" + firstJumpParam.progress + "%"

                val secondQiyiRecent = records!![1]
                val secondJumpConfig = secondQiyiRecent.recordJump
                val secondJumpParam = secondJumpConfig.param as IQiyiJumpParam
                recordItemSecondName.text = JumpConfigBuilder.appendEpisodeSuffix(secondQiyiRecent.title, secondJumpParam, secondQiyiRecent.getIs_aqyplayer())
                recordItemSecondRate.text = "观看至" + secondJumpParam.progress + "%"
            }
        }
    }

    // The Disposable returned by subscribe is not kept, which is why the CheckResult lint is
    // suppressed.
    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //监听播放记录变化通知
        playRecordChangeSubscription = EventBus.getInstance().getStream(PlayRecordListChangeEvent::class.java)
        // Each PlayRecordListChangeEvent triggers loadRecords on a thread of the database
        // scheduler, not the main thread.
        playRecordChangeSubscription?.subscribeOn(RxTransformers.networkScheduler())
            ?.observeOn(RxTransformers.dbScheduler())?.subscribe(object : Consumer<PlayRecordListChangeEvent> {
            override fun accept(playRecordListChangeEvent: PlayRecordListChangeEvent) {
                presenter.loadRecords()
            }
        })
        // Lets other code ask for a reload on the next attach by setting the shared flag; clearing
        // it makes the request run once.
        if (MainHomeFragment.needRefresh) {
            presenter.loadRecords()
            MainHomeFragment.needRefresh = false
        }
    }

    // The placeholder and the all-records tile open the same play-record link; the record tiles
    // open the detail page of their entry.
    override fun onClick(v: View?){
        when (v?.id) {
            R.id.homeTopNoRecordRl -> JumpDispatcher.openLink(context, "dbys://playrecord")
            R.id.recordItemAll -> JumpDispatcher.openLink(context, "dbys://playrecord")
            R.id.recordItemFirst -> {
                if (CollectionUtils.isEmpty(playRecords)) {
                    return
                }
                val qiyiRecent = playRecords!![0]
                val isQiyi = qiyiRecent.getIs_aqyplayer()
                // getFullscreen is given "3", and its result is parsed with Integer.parseInt,
                // which throws NumberFormatException on non-numeric text.
                val fullscreen = qiyiRecent.getFullscreen("3")
                PlayUtils.openDetailPage(context, isQiyi, Integer.parseInt(fullscreen),qiyiRecent.aid,"","1")
            }
            R.id.recordItemSecond -> {
                if (CollectionUtils.isEmpty(playRecords)) {
                    return
                }
                // Checked separately because a one-entry list still passes the emptiness check
                // above.
                if (playRecords!!.size >= 2) {
                    val qiyiRecent = playRecords!![1]
                    val isQiyi = qiyiRecent.getIs_aqyplayer()
                    val fullscreen = qiyiRecent.getFullscreen("3")
                    PlayUtils.openDetailPage(context, isQiyi, Integer.parseInt(fullscreen),qiyiRecent.aid,"","1")
                }
            }
        }
    }

    // Removes the stream obtained in onAttachedToWindow, so every attach pairs with one
    // unregister.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (null != playRecordChangeSubscription) {
            EventBus.getInstance().unregister(PlayRecordListChangeEvent::class.java, playRecordChangeSubscription!!)
        }
    }

    // Colors are set per tile id first. Then every non-null view gets the shared gradient
    // background and zoom on focus, or a transparent background and zoom-out on blur.
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.homeTopNoRecordRl ->
                if (hasFocus) {
                    noRecordDes?.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                } else {
                    noRecordDes?.setTextColor(ResourceUtil.getColorSafe(R.color.recent_rate))
                }
            R.id.recordItemFirst ->
                if (hasFocus) {
                    // Calls the listener set in init, turning horizontal scrolling on or off
                    // together with the color change.
                    recordItemFirstName.childFocusListener.onChildFocusChanged(true)
                    recordItemFirstName?.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                    recordItemFirstRate?.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                } else {
                    recordItemFirstName.childFocusListener.onChildFocusChanged(false)
                    recordItemFirstName?.setTextColor(ResourceUtil.getColorSafe(R.color.txt_des))
                    recordItemFirstRate?.setTextColor(ResourceUtil.getColorSafe(R.color.recent_rate))
                }
            R.id.recordItemSecond ->
                if (hasFocus) {
                    recordItemSecondName.childFocusListener.onChildFocusChanged(true)
                    recordItemSecondName?.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                    recordItemSecondRate?.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                } else {
                    recordItemSecondName.childFocusListener.onChildFocusChanged(false)
                    recordItemSecondName?.setTextColor(ResourceUtil.getColorSafe(R.color.txt_des))
                    recordItemSecondRate?.setTextColor(ResourceUtil.getColorSafe(R.color.recent_rate))
                }
            R.id.recordItemAll ->
                if (hasFocus) {
                    recordItemAllTitle?.setTextColor(ResourceUtil.getColorSafe(R.color.white))
                } else {
                    recordItemAllTitle?.setTextColor(ResourceUtil.getColorSafe(R.color.txt_des))
                }
        }
        // The zoom-in and zoom-out both use the same 1.04 factor, so a tile returns to its resting
        // state on blur.
        if (null != v) {
            if (hasFocus) {
                BackgroundUtil.setBackground(v, DrawableFactory.createGradientDrawable(0f,
                        GradientDrawable.Orientation.LEFT_RIGHT, 0xfff19f02.toInt(),
                        0xfffe7a00.toInt()))
                ViewAnimations.zoomIn(v, 1.04f)
            } else {
                v.setBackgroundColor(ResourceUtil.getColorSafe(R.color.transparent))
                ViewAnimations.zoomOut(v, 1.04f)
            }
        }
    }


}
