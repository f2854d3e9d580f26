/*
 * Shows a purchase screen for a single title on TV and collects payment through a QR code.
 * onCreate reads a SingleBuy from the intent and binds its artwork, price and tips, then each
 * onResume rereads the user and asks VipPayPresenter.loadSingleBuy for fresh data. The presenter
 * answers through showSingleBuy, which rebinds the screen and builds either a payment QR with
 * polling (logged in) or a login QR with a countdown (logged out). Presenter failure callbacks
 * write an error onto the QR view, and the OK key then regenerates it. Payment success opens a
 * celebration dialog whose dismissal finishes the activity.
 */
package com.tv.wellavex.ui.video.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.View

import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.wellavex.provider.dal.net.http.entity.login.VipInfoEntity
import com.wellavex.provider.dal.net.http.entity.video.detail.DialogContent
import com.wellavex.provider.dal.net.http.entity.video.detail.SingleBuy
import com.wellavex.provider.dal.net.http.response.vippay.VipCardPayResponse
import com.wellavex.provider.dal.net.http.response.vippay.VipPayPollingResponse
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.KSImageView
import com.tv.wellavex.common.view.baseView.KSTextViewRemovePadding
import com.tv.wellavex.common.view.baseView.KSView
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.base.event.SingleBuySuccessEvent
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.ui.video.pay.view.VipPayQrCodeItemView

import app.anim.showView
import app.autosize.ScreenScaler
import app.celebrate.dialog.CelebrateSignDialog
import app.common.track.StatsTracker
import app.data.rx.RxTransformers
import app.device.util.DigestUtils
import app.util.DrawableFactory
import app.util.QrUrlHelper
import app.util.ResourceUtil
import app.util.check.Nullables
import app.util.function.ValueConsumer
import app.vippay.VipPayPresenter
import app.vippay.VipPayView

import app.event.EventBus
import app.util.image.ImageLoader
import app.util.image.ImageLoader2

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

import java.math.BigDecimal
import java.util.UUID

import javax.inject.Inject

/**
 * 单次购买
 */

class SingleBuyActivity : BaseActivity(), VipPayView {

    /**
     * Injected in onCreate only after the SingleBuy null check passes, so nothing may use it
     * earlier.
     */
    @Inject
    lateinit var mPresenter: VipPayPresenter
    private var headImgUrl: String? = null
    /**
     * Placeholder name, replaced by the user's nickname in refreshUserInfo or showUserInfo and
     * shown only while logged in.
     */
    private var userName: String = "微信ID"
    /**
     * Keeps the stream obtained from EventBus so onDestroy can unregister the same instance.
     */
    private var loginDisposable: Flowable<LoginEvent>? = null
    /**
     * The rest of the class dereferences this with !!, relying on onCreate finishing early when
     * the extra is missing.
     */
    private var singleBuy: SingleBuy? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_buy)
        StatsTracker.getInstance().trackEvent("BestvDB_click_DBsingle")

        // start only puts orderType and player when they are non-null, so missing extras fall back
        // to "2" and "" here.
        singleBuy = intent.getSerializableExtra("data") as SingleBuy?
        orderType = intent.getStringExtra("orderType") ?: "2"
        player = intent.getStringExtra("player") ?: ""

        if (singleBuy == null) {
            finish()
            return
        }

        // Injection and subscription happen only for a valid SingleBuy, which keeps onDestroy's
        // unregister conditional on a non-null stream.
        createViewerComponent().inject(this)
        subscribeLoginEvent()
        bindSingleBuyInfo()
    }

    /**
     * Runs once with the intent data and again from showSingleBuy with the server data; empty
     * optional texts are set to GONE so the layout collapses.
     */
    @SuppressLint("SetTextI18n")
    private fun bindSingleBuyInfo() {
        //加载配置信息
        ImageLoader2.getInstance().load(singleBuy!!.bg, findView(R.id.bgImg))
        ImageLoader2.getInstance().load(singleBuy!!.pic, findView(R.id.videoImg))

        // Darkening overlay that goes from 20% black at the top to 66% black at the bottom.
        findView<KSView>(R.id.singleBuyBg).background = DrawableFactory.
                createGradientDrawable(0f,
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        *intArrayOf(ResourceUtil.getColorSafe(R.color.black_20alpha),
                                ResourceUtil.getColorSafe(R.color.black_66alpha)))

        singleBuy!!.title?.let {
            findView<KSTextViewRemovePadding>(R.id.videoName).text = it
        }

        singleBuy!!.newPayTip1.let {
            if (it.isNullOrEmpty()) {
                findView<KSTextViewRemovePadding>(R.id.videoPriceTip).visibility = View.GONE
            } else {
                findView<KSTextViewRemovePadding>(R.id.videoPriceTip).visibility = View.VISIBLE
                findView<KSTextViewRemovePadding>(R.id.videoPriceTip).text = singleBuy!!.newPayTip1
            }
        }

        singleBuy!!.userPayPrice?.let {
            // For userPayPrice "9.9" the text is "¥9.9", and the span over index 0..1 enlarges
            // only the "¥" sign to the scaled size 56.
            findView<KSTextViewRemovePadding>(R.id.videoPrice).text = buildPriceSpan("¥$it", 56, 0, 1)
        }

        singleBuy!!.newPayTip2.let {
            if (it.isNullOrEmpty()) {
                findView<KSTextViewRemovePadding>(R.id.videoPriceTip2).visibility = View.GONE
            } else {
                findView<KSTextViewRemovePadding>(R.id.videoPriceTip2).visibility = View.VISIBLE
                // newPayTip2 is parsed as HTML, unlike the other tips, which are set as plain
                // text.
                findView<KSTextViewRemovePadding>(R.id.videoPriceTip2).text =
                        Html.fromHtml(singleBuy!!.newPayTip2)
            }
        }

        singleBuy!!.indateString.let {
            if (it.isNullOrEmpty()) {
                findView<KSTextViewRemovePadding>(R.id.videoValidDate).visibility = View.GONE
            } else {
                findView<KSTextViewRemovePadding>(R.id.videoValidDate).visibility = View.VISIBLE
                findView<KSTextViewRemovePadding>(R.id.videoValidDate).text =
                        singleBuy!!.indateString
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeLoginEvent() {
        loginDisposable = EventBus.getInstance().stream(LoginEvent::class.java)
        // Only login events with loginType 2 trigger a refresh; all other events are ignored.
        loginDisposable!!.observeOn(RxTransformers.dbScheduler()).subscribe(Consumer<LoginEvent> {
            if (it != null && it.loginType == 2) {
                refreshUserInfo()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The stream is unregistered only when it exists, that is, when onCreate got past the
        // SingleBuy check.
        Nullables.acceptIfNonNull(loginDisposable, LoginEventDisposer)
    }

    /**
     * Anonymous identity used for the login QR, loadSingleBuy and createOrderId; each refresh made
     * while logged out creates a new one.
     */
    private var uuid: String? = null
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // OK regenerates the QR only when the QR view shows an error tip; the key is still passed
        // to super either way.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).hasErrorTip()) {
            refreshPayQrCode()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Rereading the user on every resume picks up login changes and restarts the chain
        // loadSingleBuy → showSingleBuy → refreshPayQrCode.
        refreshUserInfo()
    }

    private var isLogin = false
    private var userId: String? = null
    private fun refreshUserInfo() {
        val userInfoEntity = TV_application.getInstance().userInfo
        isLogin = userInfoEntity?.isLogin == true
        if (isLogin) {
            userId = userInfoEntity!!.userid.toString()
            headImgUrl = userInfoEntity!!.headimgurl
            userName = userInfoEntity!!.nickname
        } else {
            uuid = UUID.randomUUID().toString()
        }
        // An empty URL while logged out makes the loader fall back to the placeholder drawable.
        ImageLoader2.getInstance().load(if (isLogin) headImgUrl else "", findView(R.id.userImg), R.drawable.place_img_temporary)
        if (isLogin) {
            updateVipState(true, userInfoEntity!!.vipinfo)
        } else {
            updateVipState(false, null)
        }
        // While logged in, uuid keeps whatever value it last had, which may still be null.
        mPresenter.loadSingleBuy(singleBuy!!.aid, uuid, player)
    }

    override fun showSingleBuy(singleBuy: SingleBuy?) {
        // A null response keeps the current data but still refreshes the QR code.
        singleBuy?.let {
            this.singleBuy = singleBuy
            // surl is assigned only here, so it stays null until the first presenter response.
            surl = this.singleBuy!!.surl
            bindSingleBuyInfo()
        }
        refreshPayQrCode()
    }

    private fun refreshPayQrCode() {
        // The order id is reused across QR refreshes until showPayResult clears it, so retrying
        // after an error keeps the same order.
        if (TextUtils.isEmpty(orderId)) orderId = createOrderId()

        if (isLogin) {
            val singleBuyQrCode = QrUrlHelper.createVipPayQr(
                    surl, singleBuy!!.aid, userId, orderId, orderType, 0, "")
            // The discount is shown only when both prices exist: origin "30" and pay "9.9" give
            // "20.1".
            val originPrice = if (singleBuy!!.originPrice.isNullOrEmpty() ||
                    singleBuy!!.userPayPrice.isNullOrEmpty()) ""
            else subtractPrice(singleBuy!!.originPrice!!, singleBuy!!.userPayPrice!!)
            // Type "2" marks a payment QR and type "1" below marks a login QR; polling then
            // reports through showPaymentPending, showPayResult or the onPolling callbacks.
            findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setData(
                    "2", singleBuyQrCode, singleBuy!!.userPayPrice ?: "", originPrice, singleBuy!!.payTypeUrl)
            mPresenter.startPolling(userId, orderId)
        } else {
            val singleBuyQrCode = QrUrlHelper.createVipLoginQr(
                    surl, singleBuy!!.aid,singleBuy!!.iqyid, uuid, orderId, orderType, 0, "")
            findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setData(
                    "1", singleBuyQrCode, "", "", "")
            // Countdown failures arrive through the onCountdown callbacks.
            mPresenter.startCountdown(uuid,0)
        }

        findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).showView()
    }

    private fun subtractPrice(minuend: String, subtrahend: String): String {
        /**
         * toPlainString不输出科学技术法
         */
        return try {
            // "10.00" minus "9.90" gives 0.10, which is stripped to "0.1"; input that is not
            // numeric yields "0".
            BigDecimal(minuend).subtract(BigDecimal(subtrahend)).stripTrailingZeros().toPlainString()
        } catch (e: Exception) {
            "0"
        }
    }

    override fun onLoginFailed() {
        findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setQrCodeError("获取用户信息失败\n请返回重试")
    }

    /**
     * Marks the user logged in after a QR login and posts LoginEvent type 2, the type
     * subscribeLoginEvent reacts to, which leads to refreshUserInfo rereading the user from
     * TV_application.
     */
    override fun showUserInfo(userInfoEntity: UserInfoEntity) {
        isLogin = true
        userId = userInfoEntity.userid.toString()
        headImgUrl = userInfoEntity.headimgurl
        userName = userInfoEntity.nickname
        updateVipState(true, userInfoEntity.vipinfo)
        val event = LoginEvent(2)
        event.userInfoEntity = userInfoEntity
        EventBus.getInstance().post(event)
    }

    /**
     * Only the VIP entry whose category equals "1" counts toward the membership line.
     */
    private var vipCategory = "1"
    private fun updateVipState(isLogin: Boolean, vipinfo: List<VipInfoEntity>?) {
        showUserInfo(isLogin)
        if (!vipinfo.isNullOrEmpty() && isLogin) {
            // If no entry matches, vipIndate stays hidden, because showUserInfo(Boolean) has just
            // set it to GONE.
            vipinfo?.firstOrNull { vipCategory == it.category }?.let {
                showVipIndate(it.expiry)
            }
        }
    }

    private var orderNo: String? = null
    override fun showPaymentPending(dataBean: VipPayPollingResponse.DataBean) {
        // Keeps the latest order number reported while payment is still pending, replacing it only
        // when it changes.
        if (orderNo.isNullOrEmpty() || orderNo != dataBean.orderno) {
            orderNo = dataBean.orderno
        }
    }

    override fun showPayResult(dataBean: VipPayPollingResponse.DataBean) {
        // Clearing the order id makes the next QR refresh create a new order.
        orderId = ""
        showPaySuccess(dataBean.expiry)
        dataBean.orderno
    }

    override fun showOrderError(orderId: String?) {
    }

    override fun showPayDialog(dialogContent: DialogContent?) {
    }

    private var successDialog: CelebrateSignDialog? = null
    /**
     * Creates the dialog once and reuses it; its dismissal finishes the activity. The data is
     * bound after show, using the validity text, the artwork and the expiry from the poll.
     */
    private fun showPaySuccess(it: String) {
        if (successDialog == null) {
            successDialog = CelebrateSignDialog(this, R.style.materialDialogs)
            successDialog!!.setDismissListener(object : CelebrateSignDialog.DismissListener {
                override fun onDismiss() {
                    finish()
                }
            })
        }
        successDialog?.show()
        successDialog!!.bindData(findView<KSTextViewRemovePadding>(R.id.videoValidDate).text.toString(),
                singleBuy!!.pic, it)
        EventBus.getInstance().post(SingleBuySuccessEvent(true))
    }

    override fun showDialog(dialogContent: DialogContent?) {
    }

    override fun showError(throwable: Throwable) {
    }

    override fun showPayResult(dataBean: VipCardPayResponse.DataBean?) {
    }

    /**
     * Every error text here and below asks for OK, which onKeyDown handles by regenerating the QR
     * while an error tip is shown.
     */
    override fun onCountdownError() {
        findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setQrCodeError("登录错误\n请按ok键刷新重试")
    }

    override fun onCountdownTimeout() {
        findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setQrCodeError("登录超时\n请按ok键刷新重试")
    }

    override fun onCountdownComplete() {
        findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setQrCodeError("登录二维码已过期\n请按ok键刷新")
    }

    override fun onPollingError() {
        findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setQrCodeError("轮询错误\n请按ok键刷新重试")
    }

    override fun onPollingTimeout() {
        findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setQrCodeError("获取支付信息支付超时\n请按ok键刷新重试")
    }

    override fun onPollingComplete() {
        findView<VipPayQrCodeItemView>(R.id.singleBuyQrCode).setQrCodeError("支付二维码已过期\n请按ok键刷新")
    }

    /**
     * Set in onCreate (orderType, player), showSingleBuy (surl) and refreshPayQrCode (orderId).
     */
    private var orderType: String? = null
    private var orderId: String? = null
    private var surl: String? = null
    private var player: String? = null

    /**
     * This overload only renders the header; it hides the VIP line first so that showVipIndate
     * alone decides whether it appears.
     */
    private fun showUserInfo(login: Boolean) {
        findView<KSTextViewRemovePadding>(R.id.vipIndate).visibility = View.GONE
        if (login) {
            findView<KSTextViewRemovePadding>(R.id.userName).text = userName
            ImageLoader.load(headImgUrl, findView<KSImageView>(R.id.userImg), R.drawable.place_img_temporary)
        } else {
            findView<KSTextViewRemovePadding>(R.id.userName).text = "未登录"
            ImageLoader.load("", findView<KSImageView>(R.id.userImg), R.drawable.place_img_temporary)
        }
    }

    /**
     * A non-empty expiry selects the orange renewal text, an empty one the gray discount text; the
     * date itself is never written. Player "77" hides the line in both cases.
     */
    private fun showVipIndate(text: String) {
        if (!TextUtils.isEmpty(text)) {
            findView<KSTextViewRemovePadding>(R.id.vipIndate).text = ResourceUtil.getStringSafe(R.string.vip_renewals_to)
            findView<KSTextViewRemovePadding>(R.id.vipIndate).setTextColor(ResourceUtil.getColorSafe(R.color.color_ed6a00))
            findView<KSTextViewRemovePadding>(R.id.userName).setTextColor(ResourceUtil.getColorSafe(R.color.color_ed6a00))
        } else {
            findView<KSTextViewRemovePadding>(R.id.vipIndate).text = ResourceUtil.getStringSafe(R.string.discount_renewals_to_vip)
            findView<KSTextViewRemovePadding>(R.id.vipIndate).setTextColor(ResourceUtil.getColorSafe(R.color.gray_999))
            findView<KSTextViewRemovePadding>(R.id.userName).setTextColor(ResourceUtil.getColorSafe(R.color.white))
        }
        if (player == "77") {
            findView<KSTextViewRemovePadding>(R.id.vipIndate).visibility = View.GONE
        } else {
            findView<KSTextViewRemovePadding>(R.id.vipIndate).visibility = View.VISIBLE
        }
    }

    /**
     * The size goes through ScreenScaler so the span follows the screen scaling.
     */
    private fun buildPriceSpan(text: String, size: Int, start: Int, end: Int): SpannableString {
        val string = SpannableString(text)
        string.setSpan(AbsoluteSizeSpan(ScreenScaler.scale(size)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return string
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up once and keeps it for later calls
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null is looked up again on the next call. The cast is unchecked, so asking for
        // the wrong type fails at the caller.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }

    /**
     * Passed to Nullables.acceptIfNonNull in onDestroy to unregister the LoginEvent stream.
     */
    private object LoginEventDisposer : ValueConsumer<Flowable<LoginEvent>> {
        override fun accept(t: Flowable<LoginEvent>) {
            EventBus.getInstance().unregister(LoginEvent::class.java, t)
        }
    }

    private fun createOrderId(): String {
        // Hashes uuid plus the current time; if uuid is null, the string "null" is used as the
        // prefix.
        return DigestUtils.md5Hex(uuid + System.currentTimeMillis())
    }

    companion object {
        /**
         * Optional extras are added only when given, so onCreate's defaults apply otherwise.
         */
        fun start(context: Context, singleBuy: SingleBuy, orderType: String? = null, player: String? = null) {
            val intent = Intent(context, SingleBuyActivity::class.java)
            intent.putExtra("data", singleBuy)
            if (orderType != null) {
                intent.putExtra("orderType", orderType)
            }
            if (player != null) {
                intent.putExtra("player", player)
            }
            context.startActivity(intent)
        }
    }
}
