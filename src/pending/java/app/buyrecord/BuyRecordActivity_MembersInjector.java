package app.buyrecord;

import com.tv.wellavex.ui.welfare.buyrecord.BuyRecordActivity;

import e.a;

public final class BuyRecordActivity_MembersInjector implements a<BuyRecordActivity> {
    public final h.a.a<BuyRecordPresenter> presenterProvider;

    public BuyRecordActivity_MembersInjector(h.a.a<BuyRecordPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static a<BuyRecordActivity> create(h.a.a<BuyRecordPresenter> presenterProvider) {
        return new BuyRecordActivity_MembersInjector(presenterProvider);
    }

    /**
     * Throws NullPointerException for a null target. Otherwise it takes a presenter from the
     * provider on each call and assigns it to the activity.
     */
    @Override
    public void injectMembers(BuyRecordActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }
}
