/*
 * Declares the "mine" screen calls as Observables: VIP info, common problems, recommendation rows,
 * the feedback data for a given type, the VIP page images and the VIP QR code data.
 */
package app.data.repository;

import com.wellavex.provider.bll.interactor.comb.mine.MineMoreComb;
import com.wellavex.provider.bll.interactor.comb.mine.MineWxComb;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.wellavex.provider.dal.net.http.response.mine.ProblemData;
import com.wellavex.provider.dal.net.http.response.mine.VipImageInfoData;
import com.wellavex.provider.dal.net.http.response.mine.VipInfo;
import io.reactivex.Observable;

import java.util.List;

/**
 * Only getMineMore takes an argument, its type string; the other five calls carry no parameters,
 * so any user context they need must come from elsewhere.
 */
public interface MineApi {
    /**
     * 获取VIP信息
     */
    Observable<VipInfo> getVipInfo();


    /**
     * 获取常见问题
     */
    Observable<ProblemData> getProblemData();

    /**
     * 获取我的推荐数据
     */
    Observable<List<HomeRowEntity>> getMineRows();

    /**
     * 获取意见反馈数据
     */
    Observable<MineMoreComb> getMineMore(String type);

    /**
     * 获取VIP 页面图片
     */
    Observable<VipImageInfoData> getVipImageInfo();

    /**
     * 获取VIP 二维码
     */
    Observable<MineWxComb> getMineWx();
}
