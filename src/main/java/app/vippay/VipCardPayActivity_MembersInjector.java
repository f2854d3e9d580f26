/*
 * Dagger members injector that sets VipCardPayActivity.presenter from the presenter provider each
 * time injectMembers runs; create wraps a provider, and a null activity throws
 * NullPointerException before the provider is asked for a presenter.
 */
package app.vippay;

import com.tv.wellavex.ui.video.pay.VipCardPayActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipCardPayActivity_MembersInjector implements MembersInjector<VipCardPayActivity> {
    public final Provider<VipPayPresenter> presenterProvider;

    public VipCardPayActivity_MembersInjector(Provider<VipPayPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<VipCardPayActivity> create(Provider<VipPayPresenter> provider) {
        return new VipCardPayActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(VipCardPayActivity vipCardPayActivity) {
        if (vipCardPayActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        vipCardPayActivity.presenter = this.presenterProvider.get();
    }
}
