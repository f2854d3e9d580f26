/*
 * Dagger members injector that fills two fields of an already constructed ChildrenBlackPresenter.
 * It sets childrenInteractor from a ChildrenModeService provider and recordInteractor from a
 * PlayService provider. ChildrenBlackPresenterFactory runs such an injector right after calling
 * the presenter's constructor.
 */
package app.children.black.inject;

import app.data.repository.ChildrenModeService;
import app.data.repository.PlayService;

public final class ChildrenPresenterInjector implements dagger.MembersInjector<ChildrenBlackPresenter> {
    public final javax.inject.Provider<ChildrenModeService> managerProvider;
    /**
     * This field holds the provider itself; the presenter field with the same name receives the
     * value the provider supplies.
     */
    public final javax.inject.Provider<PlayService> recordInteractor;

    public ChildrenPresenterInjector(
            javax.inject.Provider<ChildrenModeService> managerProvider,
            javax.inject.Provider<PlayService> recordInteractor) {
        this.managerProvider = managerProvider;
        this.recordInteractor = recordInteractor;
    }

    public static dagger.MembersInjector<ChildrenBlackPresenter> create(
            javax.inject.Provider<ChildrenModeService> managerProvider,
            javax.inject.Provider<PlayService> recordInteractor) {
        return new ChildrenPresenterInjector(managerProvider, recordInteractor);
    }

    @Override
    public void injectMembers(ChildrenBlackPresenter instance) {
        // A null instance throws NullPointerException before either provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection queries both providers again, so injecting the same presenter twice
            // with unscoped providers replaces both services.
            instance.childrenInteractor = managerProvider.get();
            instance.recordInteractor = recordInteractor.get();
        }
    }

}
