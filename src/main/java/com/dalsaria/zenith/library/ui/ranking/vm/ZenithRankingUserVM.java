package com.dalsaria.zenith.library.ui.ranking.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.util.ZenithPriceUtil;

/** A ranking line with the ranking it belongs to (1 wins, 2 last game, 3 total). */
public class ZenithRankingUserVM {
    private final ZenithRankingUser model;
    private final int type;

    public ZenithRankingUserVM(ZenithRankingUser model, int type) {
        this.model = model;
        this.type = type;
    }

    public ZenithRankingUser getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    /** The winnings as shown, "--" when there are none. */
    public String getAccountStr() {
        try {
            return ZenithPriceUtil.formatChinesePrice(Float.parseFloat(model.getAccount()));
        } catch (RuntimeException e) {
            return "--";
        }
    }
}
