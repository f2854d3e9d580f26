/*
 * Shows a one-column list with a sign card first and a rule card second, and drives signing
 * through an injected presenter that reports back through the show* callbacks. onResume and login
 * events call loadUserAndData, which reads the app user and asks the presenter for sign data.
 * showSignData caches that data and rebinds the sign card. Clicks from the cards come back through
 * the listener methods, where onSignClick chooses between login, a sign-in request and the help
 * dialog. onNewIntent clears all cached state and rebuilds the list before loading again.
 */
package com.tv.wellavex.ui.celebrate

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignDataEntity
import com.wellavex.provider.dal.net.http.entity.celebrate.CelebrateSignResultEntity
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.base.BaseActivity
import com.tv.wellavex.ui.celebrate.model.CelebrateType.CELEBRATE_RULE
import com.tv.wellavex.ui.celebrate.model.CelebrateType.CELEBRATE_SIGN
import com.tv.wellavex.ui.celebrate.model.CelebrateTypeEntity
import com.tv.wellavex.ui.celebrate.view.CelebrateRuleRootView
import com.tv.wellavex.ui.celebrate.view.CelebrateSignRootView
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_celebrate.*
import app.jump.route.JumpDispatcher
import app.base.list.FocusAwareAdapter
import app.base.list.SingleItemAdapter
import app.celebrate.mvp.CelebratePresenter
import app.celebrate.mvp.CelebrateSignView
import app.celebrate.help.SignHelpDialog
import app.celebrate.holder.CelebrateRuleViewHolder
import app.celebrate.holder.CelebrateSignViewHolder
import app.util.ToastUtils
import app.autosize.ScreenScaler
import app.event.EventBus
import app.adapter.BaseViewHolder
import app.adapter.ViewHolderFactory
import app.event.EventStream
import io.reactivex.functions.Consumer

/**
 * The activity is itself the listener for both cards, because each view holder receives it as its
 * third argument.
 */
class CelebrateActivity : BaseActivity(), CelebrateSignView, CelebrateSignRootView.SignActionListener,
        CelebrateRuleRootView.RuleBackListener {

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, CelebrateActivity::class.java))
        }
    }

    @Inject
    lateinit var celebratePresenter: CelebratePresenter

    /**
     * initView appends to this list, so reset must clear it first; otherwise a new intent would
     * leave four items instead of two.
     */
    private val celebrateTypes = mutableListOf<CelebrateTypeEntity>()

    /**
     * This is the inner adapter. The RecyclerView's own adapter is the SingleItemAdapter wrapper
     * around it.
     */
    private var adapter: FocusAwareAdapter<CelebrateTypeEntity>? = null
    private var loginSubscription: EventStream<LoginEvent>? = null
    private var userInfo: UserInfoEntity? = null
    /**
     * Holds the last data from the presenter, and showSignResult then edits it in place so the
     * card can be rebound without a reload.
     */
    private var signData: CelebrateSignDataEntity? = null
    /**
     * Created on first need and reused; reset dismisses it and drops the reference.
     */
    private var signDialog: SignHelpDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_celebrate)
        // Injection hands the presenter this screen as its view; celebratePresenter is lateinit
        // and throws if read unset.
        createViewerComponent().inject(this)
        initView()
        subscribeLoginEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from delivering login events to a destroyed activity.
        loginSubscription?.apply {
            EventBus.getInstance().unregister(LoginEvent::class.java, this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // reset must run before initView, which re-adds the two items and builds a fresh adapter;
        // subscribeLoginEvent then replaces the old stream.
        reset()
        initView()
        loadUserAndData()
        subscribeLoginEvent()
    }

    override fun onResume() {
        super.onResume()
        loadUserAndData()
    }

    override fun onBuyClick() {
        JumpDispatcher.openLink(this@CelebrateActivity, "dbys://vipcardpay")
    }

    override fun onBackClick() {
        // The sign card sits at position 0, so going back scrolls it into view.
        celebrateRv.scrollToPosition(0)
    }

    override fun onSignClick() {
        val userInfo = this@CelebrateActivity.userInfo
        // A missing or logged-out user goes to login and nothing else happens.
        if (userInfo == null || !userInfo.isLogin) {
            NewLoginActivity.start(this@CelebrateActivity)
            return
        }

        val signData = this@CelebrateActivity.signData
        // Null data, for example after a failed load, or any status other than 0 sends a sign-in
        // request; only status 0 opens the help dialog.
        if (signData == null || signData.status != 0) {
            showLoading("签到中...")
            celebratePresenter.signIn()
            return
        }

        if (signDialog == null) {
            signDialog = SignHelpDialog(this@CelebrateActivity)
        }
        signDialog!!.show()
    }

    private fun reset() {
        celebrateTypes.clear()
        userInfo = null
        signData = null
        if (signDialog != null) {
            signDialog!!.dismiss()
            signDialog = null
        }
    }

    private fun initView() {
        // Order matters: the sign item must be first, because getSignRootView looks only at child
        // 0.
        celebrateTypes += CelebrateTypeEntity(CELEBRATE_SIGN.code)
        celebrateTypes += CelebrateTypeEntity(CELEBRATE_RULE.code)

        celebrateRv.apply {
            ScreenScaler.applyLayoutSize(this)
            this@CelebrateActivity.adapter = FocusAwareAdapter<CelebrateTypeEntity>()
            // The adapter maps each entity to its type code, and that code selects the matching
            // registered factory.
            this@CelebrateActivity.adapter!!.setTypeMapper(CelebrateTypeEntity::type)
            this@CelebrateActivity.adapter!!.registerFactory(CELEBRATE_SIGN.code, object : ViewHolderFactory(this@CelebrateActivity) {
                override fun createHolder(group: ViewGroup): BaseViewHolder {
                    return CelebrateSignViewHolder(group, this@CelebrateActivity.adapter!!, this@CelebrateActivity)
                }
            })
            this@CelebrateActivity.adapter!!.registerFactory(CELEBRATE_RULE.code, object : ViewHolderFactory(this@CelebrateActivity) {
                override fun createHolder(group: ViewGroup): BaseViewHolder {
                    return CelebrateRuleViewHolder(group, this@CelebrateActivity.adapter!!, this@CelebrateActivity)
                }
            })
            this@CelebrateActivity.adapter!!.registerAttachListener(this)
            adapter = SingleItemAdapter.of(this@CelebrateActivity.adapter)
            setNumColumns(1)
            // The guard keeps repeated initView calls from stacking decorations, since each extra
            // one would widen the bottom gap again.
            if (itemDecorationCount == 0) addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds a 40-unit bottom gap under every item, scaled to the screen height.
                    outRect.bottom = ScreenScaler.scaleH(40)
                }
            })
            this@CelebrateActivity.adapter!!.setItems(celebrateTypes)
            this@CelebrateActivity.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The sign item is found only as the first laid-out child. It returns null before layout or
     * while the rule item is first, and callers then skip rebinding.
     */
    private fun getSignRootView(): CelebrateSignRootView? {
        return if (celebrateRv.getChildAt(0) != null) {
            celebrateRv.getChildAt(0) as? CelebrateSignRootView
        } else null
    }

    private fun loadUserAndData() {
        // Either showSignData or showSignDataError dismisses this loading indicator.
        showLoading("")
        // The user is read again on every load so that a login done elsewhere takes effect.
        userInfo = TV_application.getInstance().userInfo
        celebratePresenter.loadSignData()
    }

    private fun subscribeLoginEvent() {
        // Dropping the previous stream first keeps only one subscription alive across onNewIntent
        // calls.
        loginSubscription?.apply {
            EventBus.getInstance().unregister(LoginEvent::class.java, this)
        }
        loginSubscription = EventBus.getInstance()
                .observe(LoginEvent::class.java)
        // onEvent delivers on the main thread, for the views; the stream ends with onDestroy's unregister.
        loginSubscription!!.onEvent(Consumer { t ->
            t ?: return@Consumer
            // Only loginType 2 with a logged-in user refreshes the screen; other events are
            // ignored.
            if (t.loginType == 2 && t.userInfoEntity.isLogin) {
                getSignRootView()?.setLoginInfo(t.userInfoEntity)
                loadUserAndData()
            }
        })
    }

    override fun showSignData(result: CelebrateSignDataEntity) {
        dismissLoading()
        // The data is cached even when no sign card is laid out, so onSignClick still sees it.
        signData = result
        getSignRootView()?.apply {
            bindSignData(result)
        }
    }

    override fun showSignDataError() {
        dismissLoading()
        ToastUtils.showToast("请求签到数据失败，请稍后再试")
    }

    override fun showSignResult(result: CelebrateSignResultEntity) {
        dismissLoading()
        ToastUtils.showToast(result.msg)
        // Status 0 copies the new count. When it reaches 7 (for example 6 becoming 7), status is
        // set to 0, so the next click opens the help dialog instead of signing.
        if (result.status == 0) {
            // With no cached data, only the toast is shown.
            signData?.apply {
                signcount = result.signcount
                if (result.signcount == 7) {
                    status = 0
                }
                getSignRootView()?.apply {
                    bindSignData(signData!!)
                }
            }
        } else if (result.status == 1) {
            signData?.apply {
                signcount = result.signcount
                status = 4
                getSignRootView()?.apply {
                    bindSignData(signData!!)
                }
            }
        }
    }

    override fun showSignResultError() {
        dismissLoading()
        ToastUtils.showToast("签到失败，请稍后再试")
    }

}
