/*
 * Stateless RxJava Function that sorts a VIP card list by delegating to
 * VipCardListPresenter.sortList. loadVipCards uses the shared INSTANCE in its map step.
 */
package welfare.vipcardlist.mvp;

import com.wellavex.provider.dal.net.http.entity.welfare.VipCardListEntity;

import io.reactivex.functions.Function;

import java.util.List;

public final class VipCardSortFunction implements Function<List<VipCardListEntity>, List<VipCardListEntity>> {

    public static final VipCardSortFunction INSTANCE = new VipCardSortFunction();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private VipCardSortFunction() {
    }

    @Override
    public List<VipCardListEntity> apply(List<VipCardListEntity> vipCardListEntities) throws Exception {
        return VipCardListPresenter.sortList(vipCardListEntities);
    }
}
