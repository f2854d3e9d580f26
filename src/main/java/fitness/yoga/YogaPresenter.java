/*
 * Presenter for the yoga screen. It maps the stored player type to and from an HqPlayerType
 * through PlaybackSettings and PlayerConfig, and saves plan progress through PlanProgressApi,
 * reporting the result to its view. The view is held weakly, and the two repositories are set by
 * field injection after construction, so both must be filled before any method here runs. The save
 * subscription is handed to the base presenter's disposable tracking.
 */
package fitness.yoga;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.PlanProgressApi;
import app.data.repository.PlaybackSettings;
import app.data.rx.CompatNextObserver;
import app.data.rx.RxTransformers;
import app.fitness.course.PlanProgress;
import app.mvp.view.PlayerHost;
import app.util.PlayerConfig;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class YogaPresenter extends BaseDisposablePresenter implements YogaView {

    /**
     * A weak reference does not keep the view alive, and get() returns null once the view has been
     * collected.
     */
    public final WeakReference<YogaUi> viewRef;
    public PlanProgressApi mediaSource;
    public PlaybackSettings playerConfig;

    public YogaPresenter(PlayerHost view) {
        // The host passed in must implement YogaUi, or this cast throws a ClassCastException.
        viewRef = new WeakReference<>((YogaUi) view);
    }

    public HqPlayerType getPlayerType() {
        // Reads the stored int from getSkipSeconds and converts it to a player type with
        // PlayerConfig.playerTypeFromOrdinal.
        return PlayerConfig.playerTypeFromOrdinal(playerConfig.getSkipSeconds());
    }

    public void setPlayerType(HqPlayerType type) {
        type.ordinal();
        // Stores the ordinal through setLoop and also passes the type to
        // PlayerConfig.setPlayerType, so the choice is recorded in both places.
        playerConfig.setLoop(type.ordinal());
        PlayerConfig.setPlayerType(type);
    }

    public void saveProgress(PlanProgress progress) {
        // Results are observed on the database scheduler, so the callbacks below run there.
        mediaSource.saveProgress(progress).observeOn(RxTransformers.dbScheduler()).subscribe(new CompatNextObserver<Void>() {
            @Override
            public void onCompatSubscribe(Disposable d) {
                // Hands the subscription to the base presenter's disposable tracking.
                YogaPresenter.this.addDisposable(d);
            }

            @Override
            public void onCompatNext(Void data) {
            }

            @Override
            public void onCompatComplete() {
                // On completion the view's loading state is cleared. On error, the message is
                // shown as a host toast and the view switches to its error state.
                super.onCompatComplete();
                viewRef.get().hideLoading();
            }

            @Override
            public void onCompatError(RxCompatException exception) {
                super.onCompatError(exception);
                viewRef.get().showHostToast(exception.getMessage());
                viewRef.get().showErrorState();
            }
        });
    }
}
