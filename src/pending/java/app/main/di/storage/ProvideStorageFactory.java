/*
 * Exposes StorageModule.provideStorage as a Factory. Each get() rebuilds the locator from the user
 * id stored at the moment of the call and refuses a null one.
 */
package app.main.di.storage;

import app.storage.StorageLocator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStorageFactory implements Factory<StorageLocator> {
  public final StorageModule module;

  public ProvideStorageFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public StorageLocator get() {  
    // No instance is cached here, so each call reads the preferences again.
    return Preconditions.checkNotNull(
        module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StorageLocator> create(StorageModule module) {
    return new ProvideStorageFactory(module);
  }
}
