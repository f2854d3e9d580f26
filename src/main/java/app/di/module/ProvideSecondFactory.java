/*
 * Adapts ServiceModule.provideSecond to the Factory interface, so each get() yields a
 * MainTabSource and refuses a null one.
 */
package app.di.module;

import app.dao.api.MainTabSource;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvideSecondFactory implements Factory<MainTabSource> {
  public final ServiceModule module;

  public ProvideSecondFactory(ServiceModule module) {

    this.module = module;
  }

  @Override
  public MainTabSource get() {  
    // Each call builds a new MainTabStore, so separate callers hold separate objects.
    return Preconditions.checkNotNull(
        module.provideSecond(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainTabSource> create(ServiceModule module) {
    return new ProvideSecondFactory(module);
  }
}
