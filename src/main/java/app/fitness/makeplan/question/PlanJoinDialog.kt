/*
 * Shows a full-screen dialog that describes a plan and lets the user join it. The dialog shows the
 * title, day count, participant count and description, plus the cover image with a blurred copy of
 * it as the background. Pressing start joins through PlanJoinPresenter if the cached user is
 * logged in, and otherwise opens a login screen. A LoginEvent subscription refreshes the button
 * and joins automatically after a login of type 2. The presenter calls back onJoinSuccess, which
 * notifies the listener, opens MyPlanDialog, posts RequesMyPlanEvent and closes this dialog.
 */
package app.fitness.makeplan.question

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.anim.showView
import app.base.ui.PresenterDialog
import app.event.EventBus
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.fitness.plan.dialog.MyPlanDialog
import app.util.ResourceUtil
import app.util.image.BlurUtil
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.fitness.event.RequesMyPlanEvent
import com.tv.wellavex.ui.login.NewLoginActivity
import com.tv.wellavex.ui.login.event.LoginEvent
import com.tv.wellavex.wxapi.WXEntryActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class PlanJoinDialog constructor(context: Context, private val makePlan: MakePlan, private val isShowTip: Boolean) : PresenterDialog(context), View.OnClickListener, PlanDialogView {

    /**
     * Injected in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var presenter: PlanJoinPresenter
    /**
     * The last known user. While it is null or logged out, clicks take the login path.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * Handle to the cover-blur pipeline so that onStop can cancel it.
     */
    private var disposable: Disposable? = null
    /**
     * The LoginEvent stream registered in onCreate, kept so that dismiss can unregister it.
     */
    private var loginDisposable: Flowable<LoginEvent>? = null
    private var listener: ActionListener? = null

    /**
     * Runs between the two scheduler hops of the cover pipeline and turns the loaded cover into
     * the blurred background drawable.
     */
    private object BlurBitmapMapper : Function<Bitmap, BitmapDrawable> {
        override fun apply(bitmap: Bitmap): BitmapDrawable {
            return BlurUtil.createBlurImg(bitmap, 6, 4)
        }
    }

    /**
     * Stores the user even when it is null, but changes the button text only for a non-null user.
     */
    private fun updateStartButton(loginEntity: UserInfoEntity?) {
        this.userInfo = loginEntity
        if (loginEntity != null) {
            findViewById<TextView>(R.id.startTv).setText(ResourceUtil.getString(if (loginEntity.isLogin) R.string.star_join_text else R.string.wechat_login))
        }
    }

    /**
     * The listener hears first, then the user's plan dialog opens and a refresh of the user's
     * plans is requested before this dialog closes.
     */
    override fun onJoinSuccess() {
        listener?.onJoined()
        MyPlanDialog(context, this.makePlan.planId, false).show()
        EventBus.getInstance().post(RequesMyPlanEvent())
        this.dismiss()
    }

    override fun dismiss() {
        // Unregistering here stops later login events from reaching a dialog that is already
        // closed.
        loginDisposable?.apply { EventBus.getInstance().unregister(LoginEvent::class.java, this) }
        super.dismiss()
    }

    override fun onClick(v: View?) {
        // Only a logged-in user joins directly. A null or logged-out user falls through to the
        // login branch.
        userInfo?.let {
            if (it.isLogin) {
                presenter.joinPlan(makePlan.planId)
                return
            }
        }
        // 触屏设备跳转微信登录，否则打开登录页
        if (findViewById<TextView>(R.id.startTv).isInTouchMode)
            context.startActivity(Intent(context, WXEntryActivity::class.java))
        else
            NewLoginActivity.start(context)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_join_plan)
        super.onCreate(savedInstanceState)
        // Must run before any presenter call, because presenter is lateinit.
        createComponent().inject(this)
        presenter.onRadioItemSelected(this)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<TextView>(R.id.startTv).setOnClickListener(this)
        findViewById<TextView>(R.id.titleTv).setText(makePlan.title)
        // Overwritten again inside updateStartButton, which also sets the start button text.
        userInfo = TV_application.getInstance().getUserInfo()
        updateStartButton(userInfo)
        makePlan.participant?.let {
            if (it != null && makePlan.days != null) {
                val joinNumber: String
                // An integer count of 25000 gives 25000/10000 = 2, shown as "2万+". A count of
                // exactly 10000 stays "10000".
                if (it > 10000) {
                    joinNumber = (it / 10000).toString() + "万+"
                } else {
                    joinNumber = it.toString()
                }
                findViewById<TextView>(R.id.subtitleTv).append(joinNumber + "人参与")
                // setText replaces the whole subtitle with the day count followed by the
                // participant text.
                findViewById<TextView>(R.id.subtitleTv).setText("共" + makePlan.days + "天      " + joinNumber + "人参与")
            }
        }
        // Appends each description element in order with no separator.
        makePlan.description?.let { for (s in it) findViewById<TextView>(R.id.describeTv).append(s) }
        if (isShowTip) showView(findViewById<TextView>(R.id.tipTv))
        // The Glide callback shows the cover and emits it once, then completes. A null bitmap
        // completes without emitting, so the background stays unset.
        Observable.create<Bitmap> { emitter ->
            Glide.with(context).asBitmap().load(makePlan.cover).into(object : BitmapImageViewTarget(findViewById(R.id.coverIv)) {
                override fun setResource(resource: Bitmap?) {
                    resource?.apply {
                        findViewById<ImageView>(R.id.coverIv).setImageBitmap(this)
                        emitter.onNext(this)
                    }
                    emitter.onComplete()
                }
            })
        }.subscribeOn(RxTransformers.dbScheduler())
                .observeOn(RxTransformers.downloadScheduler())
                .map(BlurBitmapMapper)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(object : CompatNextObserver<BitmapDrawable>() {
                    // Saved so the load and blur can be cancelled in onStop.
                    override fun onCompatSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onCompatNext(drawable: BitmapDrawable?) {
                        // A null drawable leaves the background unchanged.
                        drawable?.apply { findViewById<ImageView>(R.id.backgroundIv).setBackground(this) }
                    }

                    override fun onCompatError(e: RxCompatException) {
                        // Pipeline failures only show a toast. The dialog stays open.
                        showHostToast(e.message)
                    }
                })

        loginDisposable = EventBus.getInstance().register(LoginEvent::class.java)
        loginDisposable!!.doOnNext(Consumer<LoginEvent> { event ->
            event?.run {
                // Other login types are ignored. After a type-2 login the button updates, and a
                // logged-in user is joined without another click.
                if (loginType == 2) {
                    updateStartButton(event.userInfoEntity)
                    event.userInfoEntity.apply { if (isLogin) presenter.joinPlan(makePlan.planId) }
                }
            }
        }).subscribe()
    }

    /**
     * The listener hears about back before the default key handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener?.onBack()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Cancels a cover load or blur still in progress once the dialog stops.
     */
    override fun onStop() {
        disposable?.dispose()
        super.onStop()
    }

    /**
     * Keeps a single listener, so a later call replaces the earlier one.
     */
    fun onRadioItemSelected(listener: ActionListener) {
        this.listener = listener
    }

    /**
     * Tells the host that the user joined or pressed back.
     */
    interface ActionListener {
        fun onJoined()

        fun onBack()
    }
}
