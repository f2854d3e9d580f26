/*
 * Dagger members injector that assigns CollectNewActivity's collectPresenter from a
 * CollectPresenterImpl provider each time injectMembers runs.
 */
package mine.collect;

import com.tv.wellavex.ui.main.mine.collect_new.CollectNewActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectNewActivityInjector implements MembersInjector<CollectNewActivity> {
    public final Provider<CollectPresenterImpl> presenterProvider;

    public CollectNewActivityInjector(Provider<CollectPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CollectNewActivity> create(Provider<CollectPresenterImpl> presenterProvider) {
        return new CollectNewActivityInjector(presenterProvider);
    }


    @Override
    public void injectMembers(CollectNewActivity memberActivity) {
        // Without this check, the provider would still build a presenter before the assignment
        // failed on the null reference.
        if (memberActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        memberActivity.collectPresenter = presenterProvider.get();
    }
}
