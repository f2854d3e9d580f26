/*
 * Dagger members injector that sets SingleBuyActivity.mPresenter from the presenter provider each
 * time injectMembers runs; create wraps a provider, and a null activity throws
 * NullPointerException before the provider is asked for a presenter.
 */
package app.vippay;

import com.tv.wellavex.ui.video.pay.SingleBuyActivity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SingleBuyActivity_MembersInjector implements MembersInjector<SingleBuyActivity> {
    public final Provider<VipPayPresenter> presenterProvider;

    public SingleBuyActivity_MembersInjector(Provider<VipPayPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<SingleBuyActivity> create(Provider<VipPayPresenter> provider) {
        return new SingleBuyActivity_MembersInjector(provider);
    }

    @Override
    public void injectMembers(SingleBuyActivity singleBuyActivity) {
        if (singleBuyActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        singleBuyActivity.mPresenter = this.presenterProvider.get();
    }
}
