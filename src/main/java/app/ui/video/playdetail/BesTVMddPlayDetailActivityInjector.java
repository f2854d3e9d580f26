/*
 * Fills the presenter field of a BesTVMddPlayDetailActivity as a Dagger MembersInjector. Each
 * injectMembers call asks presenterProvider for a presenter, so whether activities share one
 * instance depends on the provider passed to create or to the constructor.
 */
package app.ui.video.playdetail;

import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailActivity;
import com.tv.wellavex.ui.video.maiduidui.BesTVMddPlayDetailPresenter;

/**
 * 注入类
 */
public final class BesTVMddPlayDetailActivityInjector implements dagger.MembersInjector<BesTVMddPlayDetailActivity> {

    public final javax.inject.Provider<BesTVMddPlayDetailPresenter> presenterProvider;

    public BesTVMddPlayDetailActivityInjector(final javax.inject.Provider<BesTVMddPlayDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<BesTVMddPlayDetailActivity> create(final javax.inject.Provider<BesTVMddPlayDetailPresenter> presenterProvider) {
        return new BesTVMddPlayDetailActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final BesTVMddPlayDetailActivity instance) {
        // A null target is rejected before the provider is consulted, so no presenter is created
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
