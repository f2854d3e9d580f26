/*
 * Shows a music video detail screen for one resource id: the presenter loads the track list, each
 * track becomes a MusicDetailVM in a single-type list, and the embedded IQIYIVideoView plays the
 * selected track. The first playback waits for onPlayDetailInfo so that a saved play record can
 * set the start position. Every later playback starts straight from playVideo. The fields videoId,
 * cid, jumpConfig and playingVm always describe the current track. savePlayRecord reads them, so
 * it must run before playVideo overwrites them. Completion moves to the next track and wraps to
 * the first, and leaving the screen saves the record and releases the player.
 */
package com.tv.wellavex.ui.musicdetail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat

import com.dalsaria.gonzalez.layout.GonFrameLayout
import com.norlelor.sdk.player.ISdkError
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam
import com.wellavex.provider.dal.net.http.entity.video.detail.JumpConfig
import com.wellavex.provider.dal.net.http.response.musicdetail.MusicDetailResponse
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.statistics.StatisticsHttpManager
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.musicdetail.itemView.MusicDetailItemView
import com.tv.wellavex.ui.musicdetail.vm.MusicDetailVM
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView
import com.tv.wellavex.ui.video.IQIYIVideoView
import com.tv.wellavex.ui.video.detail.event.MusicJumpEvent
import com.tv.wellavex.wxapi.WXEntryActivity

import app.musicdetail.MusicDetailPresenterImpl
import app.musicdetail.MusicDetailView
import app.musicdetail.holder.MusicDetailViewHolder
import app.adapter.Mapper
import app.adapter.MultiTypeAdapter
import app.adapter.ViewHolderFactory
import app.base.list.SingleItemAdapter
import app.player.setting.presenter.VideoPlaySettingDialog
import app.util.ToastUtils
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.util.view.BackgroundUtil
import app.autosize.ScreenScaler
import app.jump.route.JumpDispatcher
import app.crypto.PlayStats
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener
import app.event.EventBus
import app.zip.collection.CollectionUtils
import app.json.GsonProvider
import app.detail.model.PlayDetailOtherInfo

import kotlinx.android.synthetic.main.activity_music_detail.*

import java.util.UUID

import javax.inject.Inject

class MusicDetailActivity : BaseActivity(), MusicDetailView, MusicDetailItemView.OnMusicItemClickListener, IQiyiPlayVideoView.PlayEventListener, View.OnClickListener, View.OnKeyListener {
    override fun onAdStarted() {
    }

    override fun onAdEnded() {
    }

    override fun onPlayRecordSaved(saved: Boolean) {
        val result = "保存结果$saved"
    }

    override fun onStarted() {
    }

    @Inject
    lateinit var presenter: MusicDetailPresenterImpl

    /**
     * Comes from the current item's model. aid, cid and playStartTime are changed on this object
     * in place just before each play call.
     */
    private var jumpConfig: JumpConfig? = null
    private var dialog: VideoPlaySettingDialog? = null
    private var resourceId: String? = null
    private var from: String? = null
    private lateinit var musicDetailAdapter: MultiTypeAdapter<MusicDetailVM>
    /**
     * Mirrors the collect button state set by updateCollectButton, and onClick reads it to choose
     * which favorite request to send.
     */
    private var collected = false
    private var videoId: String? = null
    private var videoView: IQIYIVideoView? = null
    private var playingVm: MusicDetailVM? = null
    /**
     * True until onPlayDetailInfo has started the first playback; while it is true, playVideo only
     * prepares the view and does not play.
     */
    private var firstPlay = true
    private var paused = false
    private var cid: String? = null
    /**
     * Injection has to run before any presenter call, and setContentView before the synthetic view
     * references are touched. A missing or empty id finishes the activity before any view or
     * player setup. If no "from" extra is given, it defaults to "5".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewerComponent().inject(this)
        setContentView(R.layout.activity_music_detail)
        // Hands the activity to the presenter before the detail request starts.
        presenter.onRadioItemSelected(this)
        resourceId = intent.getStringExtra("id")
        from = intent.getStringExtra("from") ?: "5"
        if (resourceId.isNullOrEmpty()) {
            ToastUtils.showToast("资源id为空")
            finish()
            return
        }
        initViews()
        showHostLoading("")
        presenter.loadMusicDetail(resourceId!!)
        // Clears the shared playback statistics and then tags them with source "3" for this
        // screen.
        PlayStats.reset()
        PlayStats.source = "3"
    }

    /**
     * Wires click and focus handling for the two buttons and the video area, then builds the list.
     * All items map to one view type, and each holder gets the adapter and this activity as its
     * click listener. The MultiTypeAdapter is wrapped in a SingleItemAdapter before being attached
     * to music_rv.
     */
    private fun initViews() {
        music_collect.setOnClickListener(this)
        music_collect.onFocusChangeListener = this
        music_buy_vip.setOnClickListener(this)
        music_buy_vip.onFocusChangeListener = this
        music_rv.setInterval(150)
        music_video_container.setOnClickListener(this)
        music_video_container.setOnKeyListener(this)
        // Places the small video container at a fixed scaled size and offset.
        ScreenScaler.setLayoutMargins(music_video_container, 1000, 562, 120, 228)
        music_video_bg.onFocusChangeListener = this
        music_video_bg.setOnClickListener(this)
        music_video_bg.setBackgroundResource(R.drawable.shape_music_video_bg)
        musicDetailAdapter = MultiTypeAdapter()
        musicDetailAdapter.setTypeMapper(ViewTypeResolver)
        musicDetailAdapter.registerFactory(MUSIC_DETAIL_ITEM_TYPE, object : ViewHolderFactory(this) {
            override fun createHolder(parent: ViewGroup?): MusicDetailViewHolder {
                if (parent == null) throw NullPointerException()
                return MusicDetailViewHolder(parent, musicDetailAdapter, this@MusicDetailActivity)
            }
        })
        val musicAdapter = SingleItemAdapter.of(musicDetailAdapter)
        musicDetailAdapter.registerAttachListener(music_rv)
        music_rv.adapter = musicAdapter
        music_rv.setOnChildSelectedListener(ChildSelectedListener)
    }

    /**
     * Switches between the collected look (width 190) and the uncollected look (width 160). It
     * also keeps the collected flag in step, so the next click sends the opposite request.
     */
    fun updateCollectButton(collect: Boolean) {
        val drawable: Drawable?
        if (collect) {
            music_collect.setGonWidth(190)
            music_collect.text = "已收藏"
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_collected)
            collected = true
        } else {
            music_collect.setGonWidth(160)
            music_collect.text = "收藏"
            drawable = ContextCompat.getDrawable(this, R.drawable.ic_collect)
            collected = false
        }
        music_collect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * A true result means the favorite request succeeded, so the button flips from its current
     * state. A false result leaves the button unchanged and shows a failure toast.
     */
    override fun setFavorite(favorite: Boolean) {
        if (favorite) {
            updateCollectButton(!collected)
        } else {
            ToastUtils.showToastIfNotEmpty("操作失败")
        }
    }

    /**
     * An empty list returns without adding items or playing anything. Otherwise the first track is
     * marked and prepared, list focus is requested, and an enter_detail event is reported with
     * that first track's cid and id.
     */
    override fun showMusicDetail(data: MusicDetailResponse.musicData) {
        if (CollectionUtils.isEmpty(data.list)) return
        for (model in data.list) {
            musicDetailAdapter.items.add(MusicDetailVM(model))
        }
        val vm = musicDetailAdapter.items[0]
        playVideo(vm)
        music_rv.requestFocus()

        // 日志上报
        val map = ArrayMap<String, String?>()
        map["function"] = "enter_detail"
        map["from"] = from
        map["cid"] = vm.model.cid.toString()
        map["source"] = "5"
        map["video_id"] = vm.model.id.toString()
        map["video_name"] = vm.model.title
        StatisticsHttpManager.getInstance().report("dbys_detail_page", "click", System.currentTimeMillis(), map)
    }

    /**
     * The collect button is refreshed on every call, but only the first call starts playback. If
     * the saved record carries jump JSON, its start time, video id and type override the current
     * jumpConfig.
     */
    override fun onPlayDetailInfo(playInfo: PlayDetailOtherInfo) {
        updateCollectButton(playInfo.collect == 1)
        if (!firstPlay) {
            return
        }
        firstPlay = false
        val jumpConfigRe: com.wellavex.provider.dal.net.http.entity.jump.JumpConfig? = GsonProvider.getGson().fromJson(playInfo.playRecord?.jumpJson, com.wellavex.provider.dal.net.http.entity.jump.JumpConfig::class.java)
        if (jumpConfigRe != null) {
            // Assumes the parsed record's param is an IQiyiJumpParam.
            val param = jumpConfigRe.param as IQiyiJumpParam
            jumpConfig!!.playStartTime = param.playStartTime
            jumpConfig?.aid = param.videoId
            jumpConfig?.cid = param.videoType
        }
        videoView!!.play(jumpConfig)
        // Reset after starting, so any later play of the same config begins from zero rather than
        // from the restored position.
        jumpConfig!!.playStartTime = 0
        PlayStats.sessionId = UUID.randomUUID().toString()
        StatisticsHttpManager.getInstance().reportPlayStart()
    }

    /**
     * Stores the track's id and cid, creates the player on first use, and moves the playing flag
     * from the old item to the new one. It then requests the song list. Before the first play it
     * stops there and leaves starting playback to onPlayDetailInfo. After that it sets aid and cid
     * on the config and plays at once, with a fresh statistics session id.
     */
    private fun playVideo(vm: MusicDetailVM?) {
        videoId = vm!!.model.id.toString()
        cid = vm.model.cid
        if (videoView == null) {
            // The player is created once, attached to the small container on top and the
            // full-screen container below, and reports back to this activity.
            videoView = IQIYIVideoView(this)
            val videoLayout = findViewById<GonFrameLayout>(R.id.music_video_container)
            videoView!!.addTopLayer(videoLayout)
            val fullScreenContainer = fullScreenVideoContainer
            videoView!!.addBottomLayer(fullScreenContainer)
            videoView!!.setPlayListener(this)
        }
        jumpConfig = vm.model.jumpConfig
        music_video_title.text = vm.model.title
        // The old item is cleared before the new one is marked. The adapter refresh below then
        // redraws both items.
        if (playingVm != null) {
            playingVm!!.isPlaying = false
        }
        vm.isPlaying = true
        playingVm = vm
        musicDetailAdapter.notifyDataChanged()
        videoView!!.setVideoName(vm.model.title)
        presenter.loadSongList(videoId)
        if (firstPlay) {
            return
        }

        jumpConfig?.aid = videoId ?: ""
        jumpConfig?.cid = vm.model.cid
        videoView!!.play(jumpConfig)

        PlayStats.sessionId = UUID.randomUUID().toString()
        StatisticsHttpManager.getInstance().reportPlayStart()
    }

    /**
     * Clicking the track that is already playing only moves focus back to the list. Any other
     * track first saves the outgoing track's record, while videoId and cid still refer to it, and
     * then switches.
     */
    override fun onItemClick(view: MusicDetailItemView, vm: MusicDetailVM?) {
        if (vm === playingVm) {
            videoView?.requestFocusView(music_rv)
        } else {
            savePlayRecord()
            playVideo(vm)
        }
    }

    /**
     * Saves only when the player has a watch record with a jump config and both videoId and cid
     * are set. Otherwise it does nothing.
     */
    private fun savePlayRecord() {
        if (videoView != null) {
            val iQiyiPlayVideoView = videoView!!.iQiyiPlayVideoView
            val watchRecord = iQiyiPlayVideoView?.watchRecord
            val jump = if (iQiyiPlayVideoView == null || watchRecord == null) null else watchRecord.jumpConfig
            if (jump != null && videoId != null && cid != null)

                presenter.recordPlay(videoId!!, cid!!, jump)
        }
    }

    /**
     * Saves the finished track, then advances. For example, with 3 items and index 2 playing, 2
     * equals size - 1, so index 0 plays and the selection resets. With index 0 playing, index 1
     * plays. If playingVm is not in the list, indexOf gives -1 and the pre-increment selects index
     * 0.
     */
    override fun onPlayCompleted() {
        savePlayRecord()
        var position = musicDetailAdapter.items.indexOf(playingVm)
        if (position == musicDetailAdapter.items.size - 1) {
            playVideo(musicDetailAdapter.items[0])
            music_rv.setSelection(0, 0)
        } else {
            playVideo(musicDetailAdapter.items[++position])
            music_rv.selectedPosition = position
        }
    }

    override fun onError(error: ISdkError?) {

    }

    /**
     * The collect button sends "2" when already collected and "1" otherwise. Buy VIP opens a login
     * screen when there is no user, chosen by touch mode, or else opens the VIP pay link for this
     * resource.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.music_collect -> if (collected) {
                presenter.addFavorite(videoId, "2")
            } else {
                presenter.addFavorite(videoId, "1")
            }
            R.id.music_buy_vip -> {
                val mUserInfo = TV_application.getInstance().getUserInfo()
                if (mUserInfo == null) {
                    val showShareLogin: Boolean = ResourceUtil.isInTouchMode()
                    if (showShareLogin) {
                        startActivity(Intent(this, WXEntryActivity::class.java))
                    } else {
                        NewLoginActivity.start(this)
                    }
                } else {
                    JumpDispatcher.openLink(this, "dbys://vipcardpay?category=1&from=2&fromAid=$resourceId")
                }
            }
            R.id.music_video_bg -> {
                videoView?.requestFocusView(music_rv)
            }
        }
    }

    /**
     * Focused buttons get white text and lose it back to the theme colour. The video frame swaps
     * between a white stroke drawable and its default shape.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v === music_collect) {
            if (hasFocus) {
                music_collect.setTextColor(Color.WHITE)
            } else {
                music_collect.setTextColor(ResourceUtil.getColorSafe(R.color.main_color_1))
            }
        } else if (v === music_buy_vip) {
            if (hasFocus) {
                music_buy_vip.setTextColor(Color.WHITE)
            } else {
                music_buy_vip.setTextColor(ResourceUtil.getColorSafe(R.color.main_color_1))
            }
        } else if (v === music_video_bg) {
            if (hasFocus) {
                BackgroundUtil.setBackground(music_video_bg, DrawableFactory.createWhiteStrokeDrawable(this))
            } else {
                music_video_bg.setBackgroundResource(R.drawable.shape_music_video_bg)
            }
        }
    }

    /**
     * Returns false, so keys on the video container continue through normal handling.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * The paused flag is what isPaused reports. Playback is paused and pending statistics are
     * flushed whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        if (videoView != null) {
            videoView!!.pausePlayback()
        }
        StatisticsHttpManager.getInstance().flush()
    }

    override fun onResume() {
        super.onResume()
        paused = false
        if (videoView != null) {
            videoView!!.resumeIfVisible()
        }
    }

    override fun isPaused(): Boolean {
        return paused
    }

    /**
     * If togglePlayPause reports true, the back press is consumed there. Otherwise the dialog is
     * closed, the record saved and the player released and cleared, so onDestroy later skips
     * releasing it. A MusicJumpEvent is posted before the activity finishes.
     */
    override fun onBackPressed() {
        if (videoView?.togglePlayPause() == true) {
            return
        }
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
        savePlayRecord()
        if (videoView != null) {
            videoView!!.release()
            videoView = null
        }
        EventBus.get().post(MusicJumpEvent())
        super.onBackPressed()
    }

    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        videoView?.release()
        videoView = null
        super.onDestroy()
    }

    /**
     * Lazily creates the shared settings dialog and opens it on the "definition" tab.
     * showRecommendSetting reuses the same dialog with a different tab.
     */
    override fun release() {
        if (dialog == null) {
            dialog = VideoPlaySettingDialog(this, 5)
        }
        dialog!!.setCurrentTab("definition")
        dialog!!.show()
    }

    /**
     * The player sees every key first, but the event is still dispatched normally whatever the
     * player does with it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (videoView != null) {
            videoView!!.handleKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun showRecommendSetting() {
        if (dialog == null) {
            dialog = VideoPlaySettingDialog(this, 5)
        }
        dialog!!.setCurrentTab("recommend")
        dialog!!.show()
    }

    /**
     * Screen saver is always refused on this screen.
     */
    override fun canShowScreenSaver(): Boolean {
        return false
    }

    /**
     * Maps every item to the single registered view type.
     */
    object ViewTypeResolver : Mapper<MusicDetailVM, Int> {
        override fun apply(model: MusicDetailVM): Int {
            return MUSIC_DETAIL_ITEM_TYPE
        }
    }

    private object ChildSelectedListener : OnChildSelectedListener {
        override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {}
    }

    companion object {
        private const val MUSIC_DETAIL_ITEM_TYPE = -214340

        /**
         * The id extra is only added when non-empty. Without it, onCreate finishes the activity
         * right away.
         */
        fun start(context: Context, id: String?, from: String) {
            val intent = Intent(context, MusicDetailActivity::class.java)
            if (!id.isNullOrEmpty()) {
                intent.putExtra("id", id)
            }
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
}
