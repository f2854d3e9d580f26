/*
 * Creates RecordPresenterImpl instances for Dagger. Each get builds a new presenter with the
 * current PlayerHost as its view, then runs the members injector so that dataSource is set before
 * anyone receives it. The order matters: the view is a constructor argument, while the data source
 * can only be injected into an existing object.
 */
package app.home.record.di;

import app.mvp.view.PlayerHost;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecordPresenterImpl_Factory implements Factory<RecordPresenterImpl> {
  public final MembersInjector<RecordPresenterImpl> membersInjector;

  public final Provider<PlayerHost> viewProvider;

  public RecordPresenterImpl_Factory(
      MembersInjector<RecordPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public RecordPresenterImpl get() {
    return MembersInjectors.injectMembers(
        membersInjector, new RecordPresenterImpl(viewProvider.get()));
  }

  public static Factory<RecordPresenterImpl> create(
      MembersInjector<RecordPresenterImpl> membersInjector, Provider<PlayerHost> viewProvider) {
    return new RecordPresenterImpl_Factory(membersInjector, viewProvider);
  }
}
