/*
 * Dagger members injector that fills the presenter field of a ChildrenBlackActivity from a
 * provider, with create as the static way to build it.
 */
package app.children.black.inject;

import com.tv.wellavex.ui.children.black.ChildrenBlackActivity;

public final class ChildrenBlackActivityInjector implements dagger.MembersInjector<ChildrenBlackActivity> {
    public final javax.inject.Provider<ChildrenBlackPresenter> presenterProvider;

    public ChildrenBlackActivityInjector(javax.inject.Provider<ChildrenBlackPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<ChildrenBlackActivity> create(
            javax.inject.Provider<ChildrenBlackPresenter> presenterProvider) {
        return new ChildrenBlackActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChildrenBlackActivity instance) {
        // A null instance fails at once with NullPointerException rather than being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Every injection asks the provider again, so the provider's scope decides whether
            // activities share a presenter.
            instance.presenter = presenterProvider.get();
        }
    }

}
