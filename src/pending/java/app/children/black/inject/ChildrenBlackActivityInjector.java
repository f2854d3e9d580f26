package app.children.black.inject;

import com.tv.wellavex.ui.children.black.ChildrenBlackActivity;

public final class ChildrenBlackActivityInjector implements e.a<ChildrenBlackActivity> {
    public final h.a.a<ChildrenBlackPresenter> presenterProvider;

    public ChildrenBlackActivityInjector(h.a.a<ChildrenBlackPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static e.a<ChildrenBlackActivity> create(
            h.a.a<ChildrenBlackPresenter> presenterProvider) {
        return new ChildrenBlackActivityInjector(presenterProvider);
    }

    /**
     * Sets the presenter4 field from the provider; a null instance throws NullPointerException
     * before the provider is called.
     */
    @Override
    public void injectMembers(ChildrenBlackActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter4 = presenterProvider.get();
        }
    }

}
