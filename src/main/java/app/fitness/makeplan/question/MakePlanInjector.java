/*
 * Fills the question dialog's presenter field. If the provider is a MakePlanPresenterFactory, the
 * presenter arrives with its host set and its repository already injected.
 */
package app.fitness.makeplan.question;

import app.fitness.makeplan.MakePlanPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets MakePlanQuestionDialog.presenter to a MakePlanPresenter taken from the provider.
 */
public final class MakePlanInjector implements MembersInjector<MakePlanQuestionDialog> {

    public final Provider<MakePlanPresenter> presenterProvider;


    public MakePlanInjector(Provider<MakePlanPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MakePlanQuestionDialog> create(Provider<MakePlanPresenter> presenterProvider) {
        return new MakePlanInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MakePlanQuestionDialog instance) {
        // Checked before the provider is called, so a null dialog never creates a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
