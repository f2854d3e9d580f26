/*
 * Builds BesTVMddPlayDetailPresenter objects for Dagger in two steps. Each get() takes a
 * PlayerHost from sourceProvider and passes it to the presenter constructor. It then runs
 * membersInjector on the new object, so injected fields such as interactor are filled only after
 * construction and before the presenter is returned. Every get() call produces a new presenter.
 */
package app.ui.video.playdetail;

import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailPresenter;

import app.mvp.view.PlayerHost;
import dagger.internal.MembersInjectors;

/**
 * 生成类
 */
public final class BesTVMddPlayDetailPresenterFactory implements dagger.internal.Factory<BesTVMddPlayDetailPresenter> {

    public final dagger.MembersInjector<BesTVMddPlayDetailPresenter> membersInjector;
    public final javax.inject.Provider<PlayerHost> sourceProvider;

    public BesTVMddPlayDetailPresenterFactory(final dagger.MembersInjector<BesTVMddPlayDetailPresenter> membersInjector, final javax.inject.Provider<PlayerHost> sourceProvider) {
        this.membersInjector = membersInjector;
        this.sourceProvider = sourceProvider;
    }

    public static dagger.internal.Factory<BesTVMddPlayDetailPresenter> create(final dagger.MembersInjector<BesTVMddPlayDetailPresenter> membersInjector, final javax.inject.Provider<PlayerHost> sourceProvider) {
        return new BesTVMddPlayDetailPresenterFactory(membersInjector, sourceProvider);
    }

    @Override
    public BesTVMddPlayDetailPresenter get() {
        BesTVMddPlayDetailPresenter presenter = new BesTVMddPlayDetailPresenter(this.sourceProvider.get());
        // Dagger's MembersInjectors helper applies the injector to the instance and returns that
        // same instance, so the return value can be ignored here.
        MembersInjectors.injectMembers(this.membersInjector, presenter);
        return presenter;
    }
}
