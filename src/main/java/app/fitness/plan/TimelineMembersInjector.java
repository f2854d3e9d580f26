/*
 * Fills the three repository fields of a PlanPresenter from their providers once the presenter
 * exists. Until this injectMembers call returns, those fields are unset on a newly constructed
 * presenter.
 */
package app.fitness.plan;

import app.data.repository.DownloadApi;
import app.data.repository.PlanProgressApi;
import app.data.repository.PlaybackSettings;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TimelineMembersInjector
        implements MembersInjector<PlanPresenter> {
    public final Provider<PlaybackSettings> infoProvider;
    public final Provider<PlanProgressApi> sourceProvider;

    public final Provider<DownloadApi> cacheProvider;

    /**
     * The constructor and create take the progress provider first and the settings provider
     * second, which is the reverse of the field order, so callers must follow the parameter order.
     */
    public TimelineMembersInjector(Provider<PlanProgressApi> sourceProvider, Provider<PlaybackSettings> infoProvider,
                                   Provider<DownloadApi> cacheProvider) {
        this.sourceProvider = sourceProvider;
        this.infoProvider = infoProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public void injectMembers(PlanPresenter instance) {
        // A null instance fails fast with a NullPointerException before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets whatever its provider returns on this call.
        instance.interactor = sourceProvider.get();
        instance.globalInteractor = infoProvider.get();
        instance.downloadInteractor = cacheProvider.get();
    }

    public static MembersInjector<PlanPresenter> create(
            Provider<PlanProgressApi> sourceProvider, Provider<PlaybackSettings> infoProvider, Provider<DownloadApi> cacheProvider) {
        return new TimelineMembersInjector(sourceProvider, infoProvider, cacheProvider);
    }
}
