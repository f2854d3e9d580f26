package app.buyrecord;

import javax.inject.Provider;
import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivity;

import dagger.MembersInjector;

public final class BuyRecordActivity_MembersInjector implements MembersInjector<BuyRecordActivity> {
    public final Provider<BuyRecordPresenter> presenterProvider;

    public BuyRecordActivity_MembersInjector(Provider<BuyRecordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BuyRecordActivity> create(Provider<BuyRecordPresenter> presenterProvider) {
        return new BuyRecordActivity_MembersInjector(presenterProvider);
    }

    /**
     * Throws NullPointerException for MembersInjector null target. Otherwise it takes MembersInjector presenter from the
     * provider on each call and assigns it to the activity.
     */
    @Override
    public void injectMembers(BuyRecordActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into MembersInjector null reference");
        } else {
            instance.presenter50 = this.presenterProvider.get();
        }
    }
}
