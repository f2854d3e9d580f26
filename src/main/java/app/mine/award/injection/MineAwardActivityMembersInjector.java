package app.mine.award.injection;

import com.tv.wellavex.ui.main.mine.award.MineAwardActivity;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineAwardActivityMembersInjector implements MembersInjector<MineAwardActivity> {
  public final Provider<MineAwardPresenterImpl> provider;

  public MineAwardActivityMembersInjector(
      Provider<MineAwardPresenterImpl> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(MineAwardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null activity throws before the provider is asked. Otherwise presenter receives a fresh
    // provider.get() result on each call.
    instance.presenter = provider.get();
  }

  public static MembersInjector<MineAwardActivity> create(
      Provider<MineAwardPresenterImpl> provider) {
    return new MineAwardActivityMembersInjector(provider);
  }
}
