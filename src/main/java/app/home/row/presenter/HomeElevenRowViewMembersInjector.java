/*
 * Dagger members injector that sets the dataLoader field of a HomeElevenDataChangeRowView. Each
 * injectMembers call asks presenterProvider for a HomeRowPresenter once, so whether views share a
 * presenter depends on the provider's scope. A null instance throws before the provider is used.
 */
package app.home.row.presenter;

import com.tv.wellavex.ui.main.home.view.extra.change.HomeElevenDataChangeRowView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 1.修饰符为public final。
 * 2.实现MembersInjector接口。
 * 3.provider名为presenterProvider。
 * 4.injectMembers方法的实现：
 * --- 第一步：对注入目标进行空值判断，若为空则抛出NullPointerException。
 * --- 第二步：调用presenterProvider的get()方法为需要注入的变量赋值。（依赖注入）
 */
public final class HomeElevenRowViewMembersInjector implements MembersInjector<HomeElevenDataChangeRowView> {

    public final Provider<HomeRowPresenter> presenterProvider;


    public HomeElevenRowViewMembersInjector(Provider<HomeRowPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    /**
     * Static entry point that wraps the provider in a new injector.
     */
    public static MembersInjector<HomeElevenDataChangeRowView> create(Provider<HomeRowPresenter> presenterProvider) {
        return new HomeElevenRowViewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeElevenDataChangeRowView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataLoader = presenterProvider.get();
    }
}
