package app.video.function;

import com.wellavex.provider.dal.net.http.entity.play.PlayDetailItemType;

// Maps PlayDetailItemType ordinals to the branch indices of a switch over the item type.
public final class PlayDetailItemTypeSwitchMap {
    /**
     * Item types not listed below keep 0, which is outside branch numbers 1 to 3.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[PlayDetailItemType.values().length];

    static {
        // Renumbering these changes which branch each type takes.
        $EnumSwitchMapping$0[PlayDetailItemType.EPISODE.ordinal()] = 1;
        $EnumSwitchMapping$0[PlayDetailItemType.RECOMMEND_FOUR.ordinal()] = 2;
        $EnumSwitchMapping$0[PlayDetailItemType.RECOMMEND_TRIVIA.ordinal()] = 3;
    }
}
