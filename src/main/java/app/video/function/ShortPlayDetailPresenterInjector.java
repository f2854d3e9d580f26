/*
 * Fills two service fields of ShortPlayDetailPresenter from separate providers. This is the second
 * stage, after the presenter has been constructed with a PlayerHost. Each call checks the target
 * for null and then assigns both fields in a fixed order.
 */
package app.video.function;

import com.tv.wellavex.ui.video.short_play.ShortPlayDetailPresenter;

import app.data.repository.MineCouponService;
import app.data.repository.PlayService;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShortPlayDetailPresenterInjector
  implements MembersInjector<ShortPlayDetailPresenter>
{
  public final Provider<PlayService> detailProvider;
  public final Provider<MineCouponService> playerProvider;
  
  public ShortPlayDetailPresenterInjector(Provider<PlayService> paramProvider, Provider<MineCouponService> paramProvider1)
  {
    this.detailProvider = paramProvider;
    this.playerProvider = paramProvider1;
  }
  
  public static MembersInjector<ShortPlayDetailPresenter> create(Provider<PlayService> paramProvider, Provider<MineCouponService> paramProvider1)
  {
    return new ShortPlayDetailPresenterInjector(paramProvider, paramProvider1);
  }
  
  @Override
  public void injectMembers(ShortPlayDetailPresenter paramShortPlayDetailPresenter)
  {
    if (paramShortPlayDetailPresenter == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The PlayService from detailProvider goes into playInteractor, and the MineCouponService from
    // playerProvider goes into detailInteractor; keep this pairing when renaming fields or
    // providers.
    paramShortPlayDetailPresenter.playInteractor = this.detailProvider.get();
    paramShortPlayDetailPresenter.detailInteractor = this.playerProvider.get();
  }
}
