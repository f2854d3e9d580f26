/*
 * Dagger member injector for WelfarePayActivity. Each injectMembers call pulls one value from the
 * provider and writes it into the activity's presenter field. The static create is a shortcut for
 * the constructor.
 */
package app.welfare.pay;

import com.tv.wellavex.ui.welfare.pay.WelfarePayActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of WelfarePayActivity from the given provider.
 */
public final class WelfarePayActivityMembersInjector implements MembersInjector<WelfarePayActivity> {
    public final Provider<WelfarePayPresenter> presenterProvider;

    public WelfarePayActivityMembersInjector(Provider<WelfarePayPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WelfarePayActivity instance) {
        // A null target fails fast with a message, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get is called on every injection, so whether activities share a presenter depends
            // only on the provider.
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<WelfarePayActivity> create(Provider<WelfarePayPresenter> presenterProvider) {
        return new WelfarePayActivityMembersInjector(presenterProvider);
    }
}
