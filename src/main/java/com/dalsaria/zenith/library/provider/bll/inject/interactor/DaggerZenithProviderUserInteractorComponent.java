/*
 * Assembles the per-user object graph. Five modules supply a user DAO, a current-login cache, a
 * file accessor, a user prefs helper and a Provider<c>, and each of these is memoized by
 * DoubleCheck. The global prefs helper is forwarded from a required
 * ZenithProviderApplicationComponent. initialize wires these providers into member injectors for
 * nine interactor types, and each inject method fills an existing interactor from them.
 * Builder.build() must be given the application component, while the modules fall back to
 * defaults. Within one component instance, each memoized dependency is shared by every interactor
 * that receives it.
 */
package com.dalsaria.zenith.library.provider.bll.inject.interactor;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.inject.application.ZenithProviderApplicationComponent;
import com.dalsaria.zenith.library.provider.bll.inject.cache.ZenithProviderUserCacheModule;
import com.dalsaria.zenith.library.provider.bll.inject.cache.ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory;
import com.dalsaria.zenith.library.provider.bll.inject.db.ZenithProviderUserDatabaseModule;
import com.dalsaria.zenith.library.provider.bll.inject.db.ZenithProviderUserDatabaseModule_ProviderUserDaoFactory;
import com.dalsaria.zenith.library.provider.bll.inject.file.ZenithProviderUserFileModule;
import com.dalsaria.zenith.library.provider.bll.inject.file.ZenithProviderUserFileModule_ProviderFileAccessorFactory;
import com.dalsaria.zenith.library.provider.bll.inject.net.ZenithProviderUserNetworkModule;
import com.dalsaria.zenith.library.provider.bll.inject.net.ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory;
import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderUserPrefsModule;
import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory;
import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAnalyticsInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAnalyticsInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAwardInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAwardInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithExplainInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithExplainInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithMainConfigInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithMainConfigInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithNewbieInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithNewbieInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithOnLineInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithOnLineInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithRankingInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithRankingInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithSplashInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithSplashInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithUserInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithUserInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.b.c;

import dagger.MembersInjector;

public final class DaggerZenithProviderUserInteractorComponent
    implements ZenithProviderUserInteractorComponent {
  /**
   * Memoized in initialize, so every get() after the first returns the same DAO; providerUserDao()
   * exposes it, and the user and online interactors are injected with it.
   */
  private Provider<ZenithUserDao> providerUserDaoProvider;

  /**
   * Memoized login cache, shared between providerCurrentLoginCache() and the user interactor's
   * injector.
   */
  private Provider<ZenithCurrentLoginCache> providerCurrentLoginCacheProvider;

  /**
   * Memoized file accessor; only providerFileAccessor() reads it, and none of the injectors built
   * here receives it.
   */
  private Provider<ZenithFileAccessor> providerFileAccessorProvider;

  /**
   * Memoized Provider<c>; every one of the nine injectors built in initialize receives it, so all
   * interactor types share one instance per component.
   */
  private Provider<c> providerXRequestCreatorProvider;

  /**
   * Not memoized here: each get() asks the application component, so whether the same helper comes
   * back depends on that component. The user and newbie injectors read it.
   */
  private Provider<ZenithPrefsHelper> providerGlobalPrefsHelperProvider;

  /**
   * Same type as the global helper but bound from the user prefs module. Because the types match,
   * swapped arguments would still compile, so check which of the two an injector receives when
   * editing initialize.
   */
  private Provider<ZenithPrefsHelper> providerUserPrefsHelperProvider;

  /**
   * Each injector field is set once in initialize and reused for every inject call of its type.
   */
  private MembersInjector<ZenithUserInteractorImpl>
      zenithUserInteractorImplMembersInjector;

  private MembersInjector<ZenithOnLineInteractorImpl>
      zenithOnLineInteractorImplMembersInjector;

  private MembersInjector<ZenithSplashInteractorImpl>
      zenithSplashInteractorImplMembersInjector;

  private MembersInjector<ZenithExplainInteractorImpl>
      zenithExplainInteractorImplMembersInjector;

  private MembersInjector<ZenithRankingInteractorImpl>
      zenithRankingInteractorImplMembersInjector;

  private MembersInjector<ZenithAwardInteractorImpl>
      zenithAwardInteractorImplMembersInjector;

  private MembersInjector<ZenithMainConfigInteractorImpl>
      zenithMainConfigInteractorImplMembersInjector;

  private MembersInjector<ZenithNewbieInteractorImpl>
      zenithNewbieInteractorImplMembersInjector;

  private MembersInjector<ZenithAnalyticsInteractorImpl>
      zenithAnalyticsInteractorImplMembersInjector;

  /**
   * Only Builder.build() calls this, after it has checked the application component and filled in
   * default modules, so initialize can read every builder field directly.
   */
  private DaggerZenithProviderUserInteractorComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * No create() shortcut exists here; callers must use the builder and set the application
   * component before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Module references are captured from the builder at this point, so later setter calls on the
   * same builder do not affect this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck defers the module call to the first get() rather than running it here, and later
    // calls reuse that result.
    this.providerUserDaoProvider =
        dagger.internal.DoubleCheck.provider(
            ZenithProviderUserDatabaseModule_ProviderUserDaoFactory.create$46cbc7(
                builder.zenithProviderUserDatabaseModule));

    this.providerCurrentLoginCacheProvider =
        dagger.internal.DoubleCheck.provider(
            ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory.create$4d3a7684(
                builder.zenithProviderUserCacheModule));

    this.providerFileAccessorProvider =
        dagger.internal.DoubleCheck.provider(
            ZenithProviderUserFileModule_ProviderFileAccessorFactory.create$42bfa16a(
                builder.zenithProviderUserFileModule));

    // No DoubleCheck here: this adapter forwards every get() to the application component, and a
    // null result from it throws NullPointerException.
    this.providerGlobalPrefsHelperProvider =
        new ProviderGlobalPrefsHelperProvider(builder.zenithProviderApplicationComponent);

    // Bound separately from the global helper even though both have the type ZenithPrefsHelper.
    this.providerUserPrefsHelperProvider =
        dagger.internal.DoubleCheck.provider(
            ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory.create$12cb3760(
                builder.zenithProviderUserPrefsModule));

    // All six providers are assigned before any injector below, because the injectors take them as
    // arguments and any provider still unassigned would be passed as null.
    this.providerXRequestCreatorProvider =
        dagger.internal.DoubleCheck.provider(
            ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory.create$77d0a76b(
                builder.zenithProviderUserNetworkModule));

    // Argument order decides which provider fills which member: global prefs, then user prefs,
    // DAO, login cache and Provider<c>. Swapping the two prefs providers would compile but inject
    // the wrong helper.
    this.zenithUserInteractorImplMembersInjector =
        ZenithUserInteractorImpl_MembersInjector.create(
            providerGlobalPrefsHelperProvider,
            providerUserPrefsHelperProvider,
            providerUserDaoProvider,
            providerCurrentLoginCacheProvider,
            providerXRequestCreatorProvider);
    // The online interactor receives the Provider<c>, the DAO and the user prefs helper in that
    // order, and no global prefs helper.
    this.zenithOnLineInteractorImplMembersInjector =
        ZenithOnLineInteractorImpl_MembersInjector.create(
            providerXRequestCreatorProvider,
            providerUserDaoProvider,
            providerUserPrefsHelperProvider);
    // Splash, explain, ranking, award, main-config and analytics depend only on the Provider<c>,
    // so all six share that one memoized instance.
    this.zenithSplashInteractorImplMembersInjector =
        ZenithSplashInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);
    this.zenithExplainInteractorImplMembersInjector =
        ZenithExplainInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);
    this.zenithRankingInteractorImplMembersInjector =
        ZenithRankingInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);
    this.zenithAwardInteractorImplMembersInjector =
        ZenithAwardInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);
    this.zenithMainConfigInteractorImplMembersInjector =
        ZenithMainConfigInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);
    // The newbie interactor takes the global prefs helper, not the user one, together with the
    // Provider<c>.
    this.zenithNewbieInteractorImplMembersInjector =
        ZenithNewbieInteractorImpl_MembersInjector.create(
            providerGlobalPrefsHelperProvider, providerXRequestCreatorProvider);
    this.zenithAnalyticsInteractorImplMembersInjector =
        ZenithAnalyticsInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);
  }

  @Override
  public ZenithUserDao providerUserDao() {
    // The first call triggers the module; this returns the same DAO object that the user and
    // online interactors receive.
    return providerUserDaoProvider.get();
  }

  @Override
  public ZenithCurrentLoginCache providerCurrentLoginCache() {
    return providerCurrentLoginCacheProvider.get();
  }

  @Override
  public ZenithFileAccessor providerFileAccessor() {
    // Returns the memoized accessor, built through the file module on first demand.
    return providerFileAccessorProvider.get();
  }

  @Override
  public void inject(ZenithUserInteractorImpl zenithUserInteractorImpl) {
    // Fills members of an already constructed interactor. Calling it again on the same object sets
    // the same shared instances again.
    zenithUserInteractorImplMembersInjector.injectMembers(zenithUserInteractorImpl);
  }

  @Override
  public void inject(ZenithOnLineInteractorImpl zenithOnLineInteractorImpl) {
    zenithOnLineInteractorImplMembersInjector.injectMembers(zenithOnLineInteractorImpl);
  }

  @Override
  public void inject(ZenithSplashInteractorImpl zenithSplashInteractorImpl) {
    zenithSplashInteractorImplMembersInjector.injectMembers(zenithSplashInteractorImpl);
  }

  @Override
  public void inject(ZenithExplainInteractorImpl zenithExplainInteractorImpl) {
    zenithExplainInteractorImplMembersInjector.injectMembers(zenithExplainInteractorImpl);
  }

  @Override
  public void inject(ZenithRankingInteractorImpl zenithRankingInteractorImpl) {
    zenithRankingInteractorImplMembersInjector.injectMembers(zenithRankingInteractorImpl);
  }

  @Override
  public void inject(ZenithAwardInteractorImpl zenithAwardInteractorImpl) {
    zenithAwardInteractorImplMembersInjector.injectMembers(zenithAwardInteractorImpl);
  }

  @Override
  public void inject(ZenithMainConfigInteractorImpl zenithMainConfigInteractorImpl) {
    zenithMainConfigInteractorImplMembersInjector.injectMembers(zenithMainConfigInteractorImpl);
  }

  @Override
  public void inject(ZenithNewbieInteractorImpl zenithNewbieInteractorImpl) {
    zenithNewbieInteractorImplMembersInjector.injectMembers(zenithNewbieInteractorImpl);
  }

  @Override
  public void inject(ZenithAnalyticsInteractorImpl zenithAnalyticsInteractorImpl) {
    zenithAnalyticsInteractorImplMembersInjector.injectMembers(zenithAnalyticsInteractorImpl);
  }

  /**
   * Lets the application component's prefs helper be used wherever a Provider is expected. It
   * keeps the component reference rather than a value, so nothing is cached.
   */
  static class ProviderGlobalPrefsHelperProvider implements Provider<ZenithPrefsHelper> {
    private final ZenithProviderApplicationComponent zenithProviderApplicationComponent;

    ProviderGlobalPrefsHelperProvider(
        ZenithProviderApplicationComponent zenithProviderApplicationComponent) {
      this.zenithProviderApplicationComponent = zenithProviderApplicationComponent;
    }

    @Override
    public ZenithPrefsHelper get() {
      // A null from the application component throws NullPointerException with this message.
      return Preconditions.checkNotNull(
              zenithProviderApplicationComponent.providerGlobalPrefsHelper(),
              "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each setter replaces one module, or the application component, and returns this for chaining;
   * build() supplies defaults for modules that were never set.
   */
  public static final class Builder {
    private ZenithProviderUserNetworkModule zenithProviderUserNetworkModule;

    private ZenithProviderUserDatabaseModule zenithProviderUserDatabaseModule;

    private ZenithProviderUserFileModule zenithProviderUserFileModule;

    private ZenithProviderUserPrefsModule zenithProviderUserPrefsModule;

    private ZenithProviderUserCacheModule zenithProviderUserCacheModule;

    private ZenithProviderApplicationComponent zenithProviderApplicationComponent;

    private Builder() {}

    /**
     * Defaults are filled in before the application component is checked. For example,
     * builder().build() with nothing set creates five default modules and then throws
     * IllegalStateException. The builder keeps those defaults, so setting the component and
     * calling build() again succeeds.
     */
    public ZenithProviderUserInteractorComponent build() {
      if (zenithProviderUserDatabaseModule == null) {
        this.zenithProviderUserDatabaseModule = new ZenithProviderUserDatabaseModule();
      }
      if (zenithProviderUserCacheModule == null) {
        this.zenithProviderUserCacheModule = new ZenithProviderUserCacheModule();
      }
      if (zenithProviderUserFileModule == null) {
        this.zenithProviderUserFileModule = new ZenithProviderUserFileModule();
      }
      if (zenithProviderUserPrefsModule == null) {
        this.zenithProviderUserPrefsModule = new ZenithProviderUserPrefsModule();
      }
      if (zenithProviderUserNetworkModule == null) {
        this.zenithProviderUserNetworkModule = new ZenithProviderUserNetworkModule();
      }
      // The application component is an interface type, so no default can be created for it;
      // build() fails here with the component's canonical class name in the message.
      if (zenithProviderApplicationComponent == null) {
        throw new IllegalStateException(
            ZenithProviderApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // One builder can build several components. Each gets its own memoized instances, but they
      // share the module objects held by the builder.
      return new DaggerZenithProviderUserInteractorComponent(this);
    }

    public Builder zenithProviderUserNetworkModule(
        ZenithProviderUserNetworkModule zenithProviderUserNetworkModule) {
      // A null module throws NullPointerException immediately rather than being replaced by a
      // default in build().
      this.zenithProviderUserNetworkModule = Preconditions.checkNotNull(zenithProviderUserNetworkModule);
      return this;
    }

    public Builder zenithProviderUserDatabaseModule(
        ZenithProviderUserDatabaseModule zenithProviderUserDatabaseModule) {
      this.zenithProviderUserDatabaseModule = Preconditions.checkNotNull(zenithProviderUserDatabaseModule);
      return this;
    }

    public Builder zenithProviderUserFileModule(
        ZenithProviderUserFileModule zenithProviderUserFileModule) {
      this.zenithProviderUserFileModule = Preconditions.checkNotNull(zenithProviderUserFileModule);
      return this;
    }

    public Builder zenithProviderUserPrefsModule(
        ZenithProviderUserPrefsModule zenithProviderUserPrefsModule) {
      this.zenithProviderUserPrefsModule = Preconditions.checkNotNull(zenithProviderUserPrefsModule);
      return this;
    }

    public Builder zenithProviderUserCacheModule(
        ZenithProviderUserCacheModule zenithProviderUserCacheModule) {
      this.zenithProviderUserCacheModule = Preconditions.checkNotNull(zenithProviderUserCacheModule);
      return this;
    }

    public Builder zenithProviderApplicationComponent(
        ZenithProviderApplicationComponent zenithProviderApplicationComponent) {
      // Required before build(). A null is rejected here, so a missing component at build time
      // means this setter was never called.
      this.zenithProviderApplicationComponent = Preconditions.checkNotNull(zenithProviderApplicationComponent);
      return this;
    }
  }

    static class AccessConstructorTag {
    }
}
