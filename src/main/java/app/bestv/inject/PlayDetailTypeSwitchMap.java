package app.bestv.inject;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType;

public final class PlayDetailTypeSwitchMap {
  // Case index per PlayDetailItemType ordinal, used by switches over the enum.
  public static final int[] $EnumSwitchMapping$0 = new int[PlayDetailItemType.values().length];

  static {
    // Only EPISODE has a case; every other type stays 0 and matches no case.
    $EnumSwitchMapping$0[PlayDetailItemType.EPISODE.ordinal()] = 1;
  }
}
