package app.video.detail.di;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType;

/**
 * Maps {@link PlayDetailItemType} ordinals to the case numbers of a switch over the item type.
 */
public final class SelfPlayDetailItemTypeSwitchMap {
    /**
     * Sized to every constant, so any ordinal is in range. Types not listed stay 0, which matches
     * no case in the switch.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PlayDetailItemType.values().length];

    static {
        $EnumSwitchMapping$0[PlayDetailItemType.EPISODE.ordinal()] = 1;
        $EnumSwitchMapping$0[PlayDetailItemType.RECOMMEND_FOUR.ordinal()] = 2;
        $EnumSwitchMapping$0[PlayDetailItemType.RECOMMEND_TRIVIA.ordinal()] = 3;
    }
}
