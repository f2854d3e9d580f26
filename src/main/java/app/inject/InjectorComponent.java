/*
 * Builds the app graph from a PrefsModule, and the Builder supplies a default module when none is
 * set. initialize wraps the module's prefs factory with DoubleCheck.provider. That single provider
 * then feeds both source() and the PlayerPreferences injector. The constructor runs initialize, so
 * both providers exist before any call to source() or inject().
 */
package app.inject;

import app.config2.PrefsHelper;
import app.api.screen.PlayerPreferences;
import app.api.screen.PlayerPreferencesInjector;
import app.di.prefs2.PrefsModule;
import app.di.prefs2.ProvidePrefsFactory;
import dagger.MembersInjector;
import di.scope.DoubleCheck;
import di.scope.Preconditions;
import javax.inject.Provider;

public final class InjectorComponent implements AppComponent {
  public Provider<PrefsHelper> sourceProvider;

  public MembersInjector<PlayerPreferences> membersInjector;

  public InjectorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final Builder builder) {

    this.sourceProvider = DoubleCheck.provider(ProvidePrefsFactory.create(builder.module));

    // The injector has to be made after sourceProvider, because it captures that provider.
    this.membersInjector = PlayerPreferencesInjector.create(sourceProvider);
  }

  @Override
  public PrefsHelper source() {
    return sourceProvider.get();
  }

  @Override
  public void inject(PlayerPreferences mainActivity) {
    membersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    public PrefsModule module;

    public Builder() {
    }

    public AppComponent build() {
      if (module == null) {
        this.module = new PrefsModule();
      }
      return new InjectorComponent(this);
    }

    public Builder setModule(PrefsModule module) {
      // A null module is refused here, so build() only falls back to a default when setModule was
      // never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

  }

}
