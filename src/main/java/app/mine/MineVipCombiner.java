/*
 * Stateless BiFunction that lets Observable.zip merge the filtered row list with VipInfo by
 * delegating to MinePresenter.mergeVipRows. The private constructor leaves INSTANCE as its single
 * instance.
 */
package app.mine;

import com.wellavex.provider.dal.net.http.response.mine.VipInfo;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class MineVipCombiner implements BiFunction<List<HomeAppRowVM>, VipInfo, List<HomeAppRowVM>> {
    public static final MineVipCombiner INSTANCE = new MineVipCombiner();

    private MineVipCombiner() {}

    @Override
    public final List<HomeAppRowVM> apply(List<HomeAppRowVM> rowVMs, VipInfo vipInfo) throws Exception {
        return MinePresenter.mergeVipRows(rowVMs, vipInfo);
    }
}
