/*
 * Adapts ServiceModule.provideThird to the Factory interface, so each get() yields a UserInfoDao
 * and refuses a null one.
 */
package app.di.module;

import app.dao.api.UserInfoDao;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideThirdFactory implements Factory<UserInfoDao> {
  public final ServiceModule module;

  public ProvideThirdFactory(ServiceModule module) {

    this.module = module;
  }

  @Override
  public UserInfoDao get() {  
    // Each call builds a new UserInfoDaoImpl, so separate callers hold separate objects.
    return Preconditions.checkNotNull(
        module.provideThird(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoDao> create(ServiceModule module) {
    return new ProvideThirdFactory(module);
  }
}
