package app.children.black.inject;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;

public final class ChildrenBlackPresenterFactory implements e.b.b_2<ChildrenBlackPresenter> {
    public final e.a<ChildrenBlackPresenter> membersInjector;
    public final h.a.a<PlayerHost> modelProvider;

    public ChildrenBlackPresenterFactory(
            e.a<ChildrenBlackPresenter> membersInjector,
            h.a.a<PlayerHost> modelProvider) {
        this.membersInjector = membersInjector;
        this.modelProvider = modelProvider;
    }

    public static e.b.b_2<ChildrenBlackPresenter> create(
            e.a<ChildrenBlackPresenter> membersInjector,
            h.a.a<PlayerHost> modelProvider) {
        return new ChildrenBlackPresenterFactory(membersInjector, modelProvider);
    }

    /**
     * Members are injected only after the constructor returns, so the constructor must not rely on
     * injected fields. Each call builds a new presenter.
     */
    @Override
    public ChildrenBlackPresenter get() {
        ChildrenBlackPresenter presenter = new ChildrenBlackPresenter(modelProvider.get());
        MembersInjectors.a(membersInjector, presenter);
        return presenter;
    }

}
