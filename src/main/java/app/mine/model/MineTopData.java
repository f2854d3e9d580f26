/*
 * Holds the MineTopComb that MineAdapter binds into its header row; MineAdapter also passes each
 * new row list to onVipRowsChanged.
 */
package app.mine.model;

import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.ui.mine.model.MineTopComb;

import java.util.List;

public class MineTopData {
    public MineTopComb comb;

    public MineTopComb getComb() {
        return comb;
    }

    public void setComb(MineTopComb comb) {
        this.comb = comb;
    }

    public void onVipRowsChanged(List<HomeAppRowVM> rows) {
    }
}
