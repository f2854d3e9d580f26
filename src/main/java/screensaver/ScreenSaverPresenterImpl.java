package screensaver;

import com.tv.wellavex.ui.pingbao.vm.ScreenSaverEntityVM;
import com.wellavex.provider.dal.net.http.entity.pingbao.ScreenSaverShowEntity;

import app.api.screen.ScreenSaverApi;
import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.ScreenSaverService;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The screen saver's presenter: turns the carousel to the next entry after a pause, and reports
 * the clicked entry and the show counts to the server.
 */
public class ScreenSaverPresenterImpl extends BaseDisposablePresenter {

    /** How long each entry stays on screen. */
    public static final long CAROUSEL_SECONDS = 10;

    private WeakReference<ScreenSaverView> viewRef;
    private final ScreenSaverService service = new ScreenSaverApi();
    private Disposable carousel;

    public ScreenSaverPresenterImpl(PlayerHost host) {
        if (host instanceof ScreenSaverView) {
            viewRef = new WeakReference<>((ScreenSaverView) host);
        }
    }

    /** Holds the screen the carousel turns. */
    public void getViewRef(ScreenSaverView view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Shows the next entry, and the first one again after the last, once the current one has been
     * on screen for CAROUSEL_SECONDS.
     */
    public void startCarousel(int index, List<ScreenSaverEntityVM> entityList) {
        if (carousel != null) {
            carousel.dispose();
        }
        if (entityList == null || entityList.isEmpty()) {
            return;
        }
        int next = (index + 1) % entityList.size();
        carousel = Observable.timer(CAROUSEL_SECONDS, TimeUnit.SECONDS)
                .observeOn(RxTransformers.mainScheduler())
                .subscribe(tick -> {
                    ScreenSaverView view = viewRef == null ? null : viewRef.get();
                    if (view != null) {
                        view.startCarousel(next, entityList);
                    }
                }, error -> { });
        addDisposable(carousel);
    }

    public void reportShowId(String id) {
        service.updateScreenSaver(id).subscribe(done -> { }, error -> { });
    }

    public void reportShows(List<ScreenSaverShowEntity> shows) {
        if (carousel != null) {
            carousel.dispose();
        }
        service.saveScreenSavers(shows).subscribe(done -> { }, error -> { });
    }
}
