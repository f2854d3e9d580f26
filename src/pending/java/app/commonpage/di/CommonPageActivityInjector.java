package app.commonpage.di;

import com.tv.wellavex.ui.commonpage.CommonPageActivity;

/**
 * Supplies the common page activity's presenter from a provider instead of constructing it.
 */
public final class CommonPageActivityInjector implements e.a<CommonPageActivity> {
   public final h.a.a<HomeRowsPresenterImpl> presenterProvider;

   public CommonPageActivityInjector(h.a.a<HomeRowsPresenterImpl> presenterProvider) {
     this.presenterProvider = presenterProvider;
   }

   public static e.a<CommonPageActivity> create(h.a.a<HomeRowsPresenterImpl> presenterProvider) {
     return new CommonPageActivityInjector(presenterProvider);
   }

   @Override
   public void injectMembers(CommonPageActivity activity) {
       if (activity == null) {
           throw new NullPointerException("Cannot inject members into a null reference");
       } else {
           // The provider is asked on every injection, so any sharing of presenters depends on its
           // scope.
           activity.commonPagePresenter = this.presenterProvider.get();
       }
   }
}
