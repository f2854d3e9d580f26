package unnamed;

import com.tv.wellavex.ui.lucky.vm.DrawInfoVM;
import com.tv.wellavex.ui.lucky.vm.LuckyInfoVM;
import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.entity.lucky.MyRewardEntity;

/** The lucky-draw page as LuckyPresenter sees it: each answer of the lottery server. */
public interface LuckyView {

    void onLoginChecked(boolean isLogged);

    void onDrawCountSync(LuckyCommonDataEntity result);

    void onNextApp();

    void onToast(String msg);

    void onActivityRule(String result);

    void onCheckinState(boolean sign);

    void onInfo(LuckyInfoVM vm);

    void onDrawInfo(DrawInfoVM vm);

    void onDrawResult(DrawResultEntity result);

    void onMyReward(MyRewardEntity result);

    void onCommonData(LuckyCommonDataEntity result);

    void onError(String msg);

    void onMessage(String msg);
}
