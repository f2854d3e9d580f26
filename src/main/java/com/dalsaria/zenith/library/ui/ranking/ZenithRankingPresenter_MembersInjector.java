package com.dalsaria.zenith.library.ui.ranking;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ZenithRankingPresenter_MembersInjector implements MembersInjector<ZenithRankingPresenter> {
  private final Provider<ZenithRankingInteractor> rankingInteractorProvider;
  private final Provider<ZenithUserInteractor> userInteractorProvider;
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithRankingPresenter_MembersInjector(Provider<ZenithRankingInteractor> rankingInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    this.rankingInteractorProvider = rankingInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static MembersInjector<ZenithRankingPresenter> create(Provider<ZenithRankingInteractor> rankingInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithRankingPresenter_MembersInjector(rankingInteractorProvider, userInteractorProvider, onLineInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithRankingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rankingInteractor = rankingInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
