/*
 * Dagger members injector that fills a MainMineFragment's presenter field with whatever
 * MinePresenterImpl its provider returns; create is a static shortcut for the constructor.
 */
package app.mine.contract;

import com.tv.wellavex.ui.main.mine.fragment.MainMineFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMineFragmentInjector implements MembersInjector<MainMineFragment> {
    public final Provider<MinePresenterImpl> presenterProvider;

    public MainMineFragmentInjector(Provider<MinePresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainMineFragment> create(Provider<MinePresenterImpl> presenterProvider) {
        return new MainMineFragmentInjector(presenterProvider);
    }


    @Override
    public void injectMembers(MainMineFragment memberActivity) {
        // A null target is rejected before the provider is asked for anything, so no presenter is
        // built for it.
        if (memberActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        memberActivity.presenter = presenterProvider.get();
    }
}
