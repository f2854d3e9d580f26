/*
 * Field injector that sets ProblemActivity.problemPresenter from a ProblemPresenterImpl provider,
 * and create only wraps that provider. injectMembers rejects a null activity with
 * NullPointerException before it touches the provider. Each call asks the provider again, so every
 * activity gets whatever the provider returns at that moment.
 */
package app.mysetting.problem;

import com.tv.wellavex.ui.mySet.problem.ProblemActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProblemActivity_MembersInjector
        implements MembersInjector<ProblemActivity> {
    public final Provider<ProblemPresenterImpl> presenterProvider;

    public ProblemActivity_MembersInjector(Provider<ProblemPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ProblemActivity> create(
            Provider<ProblemPresenterImpl> presenterProvider) {
        return new ProblemActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ProblemActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.problemPresenter = presenterProvider.get();
    }
}
