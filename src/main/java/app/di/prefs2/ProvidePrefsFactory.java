/*
 * Factory that delegates each get() to PrefsModule.providePrefs(), so every call yields a freshly
 * built PrefsHelper. A null from the module is rejected by Preconditions.checkNotNull with the
 * given message instead of being returned.
 */
package app.di.prefs2;

import app.config2.PrefsHelper;
import dagger.internal.Factory;
import di.scope.Preconditions;

public final class ProvidePrefsFactory implements Factory<PrefsHelper> {
  public final PrefsModule module;

  public ProvidePrefsFactory(PrefsModule module) {
    this.module = module;
  }

  @Override public PrefsHelper get() {
    PrefsHelper provided = module.providePrefs();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PrefsHelper> create(PrefsModule module) {
    return new ProvidePrefsFactory(module);
  }
}
