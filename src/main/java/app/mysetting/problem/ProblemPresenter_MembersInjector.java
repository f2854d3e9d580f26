/*
 * Supplies a MineApi through a stored provider as the member-injection step that runs on an
 * already built ProblemPresenterImpl; create is the static entry point that wraps the provider.
 */
package app.mysetting.problem;

import app.data.repository.MineApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets ProblemPresenterImpl.mineInteractor from the MineApi provider after construction. Inside the
 * constructor that field is still unset.
 */
public final class ProblemPresenter_MembersInjector
        implements MembersInjector<ProblemPresenterImpl> {
    public final Provider<MineApi> dataSourceProvider;

    public ProblemPresenter_MembersInjector(Provider<MineApi> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static MembersInjector<ProblemPresenterImpl> create(
            Provider<MineApi> dataSourceProvider) {
        return new ProblemPresenter_MembersInjector(dataSourceProvider);
    }

    @Override
    public void injectMembers(ProblemPresenterImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call, and a null presenter is rejected before the
        // provider is consulted.
        instance.mineInteractor = dataSourceProvider.get();
    }
}
