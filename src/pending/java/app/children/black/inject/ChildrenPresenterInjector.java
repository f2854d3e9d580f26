package app.children.black.inject;

import app.data.repository.ChildrenModeService;
import app.data.repository.PlayService;

public final class ChildrenPresenterInjector implements e.a<ChildrenBlackPresenter> {
    public final h.a.a<ChildrenModeService> managerProvider;
    public final h.a.a<PlayService> recordInteractor;

    public ChildrenPresenterInjector(
            h.a.a<ChildrenModeService> managerProvider,
            h.a.a<PlayService> recordInteractor) {
        this.managerProvider = managerProvider;
        this.recordInteractor = recordInteractor;
    }

    public static e.a<ChildrenBlackPresenter> create(
            h.a.a<ChildrenModeService> managerProvider,
            h.a.a<PlayService> recordInteractor) {
        return new ChildrenPresenterInjector(managerProvider, recordInteractor);
    }

    /**
     * A null instance throws before either provider is called. Otherwise both fields are assigned,
     * each from its own provider.
     */
    @Override
    public void injectMembers(ChildrenBlackPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.childrenInteractor = managerProvider.get();
            instance.recordInteractor = recordInteractor.get();
        }
    }

}
