/*
 * Loads the cinema movie list and passes the outcome to a weakly held view. The caller assigns
 * `interactor` and then calls `loadMovies`. Each subscription goes to the base presenter's
 * disposable tracking, so it can be ended with the presenter.
 */
package app.cinema.movie

import app.base.disposable.BaseDisposablePresenter
import app.data.repository.CinemaMovieService
import app.data.rx.CompatNextObserver
import app.data.rx.RxTransformers
import app.mvp.view.PlayerHost
import com.wellavex.provider.dal.net.http.entity.cinema_movie.CinemaMovieDataEntity
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class CinemaMoviePresenter(view: PlayerHost) : BaseDisposablePresenter(), CinemaMovieContract {

    /**
     * Must be assigned before `loadMovies` runs, or the lateinit access throws.
     */
    lateinit var interactor: CinemaMovieService
    /**
     * Held weakly, so a late result never keeps a closed screen alive. Once the view is collected,
     * results are dropped.
     */
    val viewRef: WeakReference<CinemaMovieView>

    init {
        // The `PlayerHost` passed in must also be a `CinemaMovieView`, or construction throws
        // `ClassCastException`.
        viewRef = WeakReference(view as CinemaMovieView)
    }

    fun loadMovies() {
        interactor
                .loadCinemaMovies()
                .compose(RxTransformers.networkObserveTransformer())
                .compose(RxTransformers.dbTransformer())
                .subscribe(object : CompatNextObserver<List<CinemaMovieDataEntity>>() {

                    override fun onCompatNext(t: List<CinemaMovieDataEntity>?) {
                        val view = viewRef.get()
                        view?.showMovies(t!!)
                    }

                    override fun onCompatSubscribe(d: Disposable?) {
                        addDisposable(d)
                    }

                    // Reports to the view whether this was a network error, so it can pick its
                    // error state.
                    override fun onCompatError(e: RxCompatException) {
                        super.onCompatError(e)
                        viewRef.get()?.showNetworkErrorState(e.isNetWorkError())
                    }
                })
    }
}
