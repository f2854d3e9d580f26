/*
 * Injects the fragment's presenter field with a HomeCustomPresenter from the given provider;
 * create wraps the provider and injectMembers sets the field once per call.
 */
package app.home.custom;

import com.tv.wellavex.ui.main.custom.MainCustomFragment;

import dagger.MembersInjector;

public final class MainCustomFragment_MembersInjector implements MembersInjector<MainCustomFragment> {
    public final javax.inject.Provider<HomeCustomPresenter> provider;

    public MainCustomFragment_MembersInjector(javax.inject.Provider<HomeCustomPresenter> homeCustomPresenterProvider) {
        this.provider = homeCustomPresenterProvider;
    }

    public static MembersInjector<MainCustomFragment> create(javax.inject.Provider<HomeCustomPresenter> homeCustomPresenterProvider) {
        return new MainCustomFragment_MembersInjector(homeCustomPresenterProvider);
    }

    @Override
    public void injectMembers(MainCustomFragment instance) {
        // Null targets throw rather than being ignored; each call asks the provider again, so
        // whether fragments share a presenter depends on its scope.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.provider.get();
        }
    }
}
