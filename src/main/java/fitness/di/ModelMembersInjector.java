/*
 * Sets the training-service and download fields of a FitnessTrainingPresenter after it is
 * constructed, so both fields are filled before the presenter is used.
 */
package fitness.di;

import app.data.repository.DownloadApi;
import app.data.repository.TrainingService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModelMembersInjector
        implements MembersInjector<FitnessTrainingPresenter> {
    public final Provider<TrainingService> pageProvider;

    public final Provider<DownloadApi> loaderProvider;

    public ModelMembersInjector(Provider<TrainingService> pageProvider,
                                Provider<DownloadApi> loaderProvider) {
        this.pageProvider = pageProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public void injectMembers(FitnessTrainingPresenter instance) {
        // A null target is rejected with a NullPointerException before either provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are read on every call, so each injected presenter gets its own lookup of
        // both dependencies.
        instance.fitnessInteractor = pageProvider.get();
        instance.downloadInteractor = loaderProvider.get();
    }

    public static MembersInjector<FitnessTrainingPresenter> create(
            Provider<TrainingService> pageProvider,
            Provider<DownloadApi> loaderProvider) {
        return new ModelMembersInjector(pageProvider, loaderProvider);
    }
}
