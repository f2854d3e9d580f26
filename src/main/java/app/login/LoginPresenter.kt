/*
 * Loads the current user, syncs the application's active user with it, then tells the login screen
 * to refresh. A logged-in result switches to that user and posts LoginEvent(2) carrying the
 * entity. Otherwise the app switches to a fixed id with no entity, and a kickOut of 1 also posts
 * LoginEvent(1). The subscription is kept by the base presenter for disposal.
 */
package app.login

import app.anim.subscribeOnUi
import app.base.disposable.BaseDisposablePresenter
import app.event.EventBus
import app.data.repository.UserApi
import app.data.rx.CompatNextObserver
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.login.UserInfoEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import com.tv.wellavex.TV_application
import com.tv.wellavex.ui.login.event.LoginEvent
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class LoginPresenter(view: PlayerHost) : BaseDisposablePresenter(), LoginContract {

    val viewRef: WeakReference<LoginView>
    lateinit var interactor: UserApi

    init {
        viewRef = WeakReference<LoginView>(view as LoginView)
    }

    fun loadUserInfo() {

        val observable = interactor.getCurrentUser()
        observable.subscribeOnUi(object : CompatNextObserver<UserInfoEntity>() {

            override fun onCompatSubscribe(disposable: Disposable?) {
                this@LoginPresenter.addDisposable(disposable)
            }

            override fun onCompatNext(userInfoEntity: UserInfoEntity?) {

                if (null != userInfoEntity && userInfoEntity!!.isLogin) {
                    TV_application.getInstance().switchUser(userInfoEntity!!.userid, userInfoEntity)

                    val loginEvent1 = LoginEvent(2)

                    loginEvent1.setUserInfoEntity(userInfoEntity)

                    EventBus.get().post(loginEvent1)
                } else {
                    // Runs for a null entity as well as for a logged-out one.
                    TV_application.getInstance().switchUser(-3377459L, null)

                    if (null != userInfoEntity && userInfoEntity!!.kickOut == 1) {
                        EventBus.get().post(LoginEvent(1))
                    }
                }


                // Both branches reach this refresh after the user switch and any event.
                val view = viewRef.get()
                view?.refreshLoginState()
            }

            // Errors leave the active user unchanged but still refresh the view.
            override fun onCompatError(e: RxCompatException?) {
                val view = viewRef.get()
                view?.refreshLoginState()
            }
        })
    }

}
