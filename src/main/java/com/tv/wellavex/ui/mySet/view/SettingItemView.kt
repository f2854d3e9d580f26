/*
 * Renders one row of the settings screen and acts on it according to a numeric type. setData must
 * run first: it stores the type and fills the title, the subtitle and the arrow and child-lock
 * widgets. The OK key sends each type to its action: child lock, player dialog, record dialog,
 * question and answer page, feedback, account dialog or login, about and update, or the agreement
 * page. Type 1 also reacts to left and right keys. Each dialog is created on first use and reused
 * afterwards.
 */
package com.tv.wellavex.ui.mySet.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import app.core.ClickStats
import app.mysetting.dialog.AboutDialog
import app.mysetting.dialog.KickQrCodeDialog
import app.ui.dialog.DeleteRecordDialog
import app.ui.dialog.PlayerTypeDialog
import app.net.ApiRequest
import app.anim.hideView
import app.anim.showView
import app.focus.ViewAnimations
import app.util.PlayUtils
import app.util.PlayerConfig
import app.util.StoragePaths
import app.util.ToastUtils
import app.util.VipUtils
import app.autosize.ScreenScaler
import app.common.track.StatsTracker
import app.install3.UpdateChecker
import com.dalsaria.gonzalez.view.GonTextView
import com.dalsaria.gonzalez.view.GonView
import com.dalsaria.hqplayer.constant.HqPlayerType
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.GonTextViewRemovePadding
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.ui.feedback.FeedbackActivity
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.mySet.SettingActivity
import com.tv.wellavex.ui.mySet.model.SettingItemInfo
import com.tv.wellavex.ui.mySet.problem.ProblemActivity
import com.tv.wellavex.ui.web.CommonWebViewActivity
import com.tv.wellavex.utils.uLog.ULog
import java.net.URLEncoder

/**
 * 设置页条目
 */
class SettingItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    KSFocusBaseView(context, attrs, defStyleAttr), View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener,
    DeleteRecordDialog.DeleteListener, PlayerTypeDialog.OnPlayerTypeListener, KSBaseView.FocusCallback {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    /**
     * Holds -1 until setData runs. With -1, onKey ignores arrows and onOkKey falls through to the
     * superclass.
     */
    private var type = -1
    /**
     * Each dialog field stays null until its first use; the same instance is then shown again.
     */
    private var loadingDialog: AboutDialog? = null
    private var modeDialog: DeleteRecordDialog? = null
    private var infoDialog: KickQrCodeDialog? = null
    private var playerDialog: PlayerTypeDialog? = null

    init {
        inflateLayout(R.layout.item_setting_layout)
        isClickable = true
        isFocusable = true
        setKsBaseFocusInterface(this)
        clipChildren = false
        clipToPadding = false
        setOnKeyListener(this)
        ScreenScaler.size(this, 1160, 148)
    }

    /**
     * Only for type 1: left turns the lock off only when it is on, and right turns it on only when
     * it is off. Returning false lets the key event go on to default handling, including focus
     * moves.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (type == 1) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (PlayUtils.isChildLockOn()) {
                            setChildModeState(false)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (!PlayUtils.isChildLockOn()) {
                            setChildModeState(true)
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Focus scales the row up by 3 percent; onFocusLost reverses it by the same factor.
     */
    override fun onFocusGained() {
        ViewAnimations.zoomIn(this, 1.03f)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOut(this, 1.03f)
    }

    override fun onItemSelected(value: String?) {

    }

    /**
     * This view only shows a toast here; it does no deleting itself.
     */
    override fun onConfirmed() {
        ToastUtils.showToastRes(R.string.general_deleted)
    }

    override fun onCancelled() {
        ToastUtils.showToastRes(R.string.general_cancel)
    }

    /**
     * Stores the choice in PlayerConfig and as an ordinal in player settings. showPlayerDialog
     * maps that ordinal back through playerTypeFromOrdinal, so the two must agree.
     */
    override fun onPlayerTypeSelected(playerType: HqPlayerType) {
        ToastUtils.showToastIfNotEmpty("播放器设置成功")
        PlayerConfig.setPlayerType(playerType)
        TV_application.getInstance().dataModule.playerSettings.playerType = playerType.ordinal
    }

    /**
     * Returns true when a type is handled here. Types not listed, such as 9 or the unset -1, defer
     * to the superclass.
     */
    override fun onOkKey(): Boolean {
        when (type) {
            1 -> {
                toggleChildMode()
            }

            2 -> {
                // 播放器设置
                showPlayerDialog()
            }

            3 -> {
                // 清除记录
                showModeDialog()
            }

            4 -> {
                // 问答
                ProblemActivity.start(context)
            }

            5 -> {
                // 意见反馈
                openFeedback()
            }

            6 -> {
                // The account dialog needs a login; otherwise the login screen opens instead.
                if (VipUtils.isLogin()) {
                    showInfoDialog()
                } else {
                    NewLoginActivity.start(context)
                }
            }

            7 -> {
                // 关于
                initView()
            }

            8 -> {
                // 服务协议
                val url = SpUtil.getString(
                    SpUtil.SpKey.SP_KEY_AGREEMENT_URL,
                    ClickStats.SERVICE_LIST_URL
                )
                // Adds an index query parameter, encoded with the platform default charset by the
                // one-argument URLEncoder.encode.
                CommonWebViewActivity.start(
                    context, url + "?index=" + URLEncoder.encode(
                        ApiRequest.decrypt("0")
                    )
                )
            }

            else -> {
                return super.onOkKey()
            }
        }
        return true
    }

    /**
     * Despite its name, this runs the about action. It needs the view to sit in a SettingActivity,
     * because of the casts. A ready storage directory starts an update check; otherwise the about
     * dialog shows. The click is tracked in both cases.
     */
    fun initView() {
        if (StoragePaths.dirReady) {
            UpdateChecker.startUpdate(context as SettingActivity, true)
        } else {
            if (loadingDialog == null) {
                loadingDialog = AboutDialog(context, R.style.transparentFrameWindowStyle)
                loadingDialog!!.ownerActivity = context as SettingActivity
            }
            loadingDialog!!.show()
        }
        StatsTracker.getInstance().trackEvent("click_about")
    }

    fun showInfoDialog() {
        if (infoDialog == null) {
            infoDialog = KickQrCodeDialog(context)
        }
        infoDialog?.show()
        // Logs are flushed each time the account dialog is opened.
        ULog.flushLogsNow()
    }

    fun toggleChildMode() {
        if (PlayUtils.isChildLockOn()) {
            setChildModeState(false)
        } else {
            setChildModeState(true)
        }
    }

    /**
     * On later calls only the final show runs, so the message type and listener set on the first
     * call stay in place.
     */
    fun showModeDialog() {
        if (modeDialog == null) {
            modeDialog = DeleteRecordDialog(context)
            // The prompt goes into the dialog's views, which exist once it shows.
            modeDialog!!.show()
            modeDialog!!.setMessageType(3)
            modeDialog!!.setOnRadioItemSelected(this)
        }
        modeDialog?.show()
    }

    fun showPlayerDialog() {
        if (playerDialog == null) {
            // Reads the stored ordinal and converts it to the enum to give the dialog its starting
            // choice; this only happens when the dialog is first built.
            var playerType = TV_application.getInstance().dataModule.playerSettings.playerType
            val playerType1 = PlayerConfig.playerTypeFromOrdinal(playerType)
            playerDialog = PlayerTypeDialog(context, playerType1)
            playerDialog!!.onRadioItemSelected(this)
        }
        playerDialog!!.show()
    }

    fun openFeedback() {
        FeedbackActivity.launch(context)
    }

    /**
     * An empty subtitle hides its view; otherwise it is shown with the text.
     */
    fun setData(bean: SettingItemInfo) {
        this.type = bean.type
        findViewById<GonTextViewRemovePadding>(R.id.title).text = bean.title
        if (bean.subTitle.isEmpty()) {
            findViewById<GonTextViewRemovePadding>(R.id.subTitle).hideView()
        } else {
            findViewById<GonTextViewRemovePadding>(R.id.subTitle).showView()
            findViewById<GonTextViewRemovePadding>(R.id.subTitle).text = bean.subTitle
        }

        when (type) {
            // With the lock on, the left arrow is enabled (left turns it off) and the right is
            // disabled; with it off, the reverse. This matches onKey's direction rules.
            1 -> {
                findViewById<GonView>(R.id.leftIcon).showView()
                findViewById<GonView>(R.id.rightIcon).showView()
                findViewById<GonTextView>(R.id.childModeText).showView()
                if (PlayUtils.isChildLockOn()) {
                    findViewById<GonView>(R.id.leftIcon).isEnabled = true
                    findViewById<GonView>(R.id.rightIcon).isEnabled = false
                    findViewById<GonTextView>(R.id.childModeText).text = "开启"
                } else {
                    findViewById<GonView>(R.id.leftIcon).isEnabled = false
                    findViewById<GonView>(R.id.rightIcon).isEnabled = true
                    findViewById<GonTextView>(R.id.childModeText).text = "关闭"
                }
            }

            // Type 9 hides all three widgets; every other type except 1 shows only the right
            // arrow.
            9 -> {
                findViewById<GonView>(R.id.leftIcon).hideView()
                findViewById<GonTextView>(R.id.childModeText).hideView()
                findViewById<GonView>(R.id.rightIcon).hideView()
            }

            else -> {
                findViewById<GonView>(R.id.leftIcon).hideView()
                findViewById<GonTextView>(R.id.childModeText).hideView()
                findViewById<GonView>(R.id.rightIcon).showView()
            }
        }
    }

    /**
     * Writes the lock first, then sets the arrows and text the same way setData does. For example,
     * open=true gives left enabled, right disabled and the text "开启".
     */
    fun setChildModeState(open: Boolean) {
        PlayUtils.setChildLock(open)
        findViewById<GonView>(R.id.leftIcon).isEnabled = open
        findViewById<GonView>(R.id.rightIcon).isEnabled = !open
        findViewById<GonTextView>(R.id.childModeText).text = if (open) "开启" else "关闭"

    }

    companion object

}
