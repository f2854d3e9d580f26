package unnamed;

import com.tv.wellavex.ui.lucky.vm.DrawInfoVM;
import com.tv.wellavex.ui.lucky.vm.LuckyAppVM;
import com.tv.wellavex.ui.lucky.vm.LuckyInfoVM;
import com.wellavex.provider.dal.net.http.response.lucky.CommonResponse;
import com.wellavex.provider.dal.net.http.response.lucky.DrawInfoResponse;
import com.wellavex.provider.dal.net.http.response.lucky.DrawResponse;
import com.wellavex.provider.dal.net.http.response.lucky.LuckyInfoResponse;
import com.wellavex.provider.dal.net.http.response.lucky.MyRewardResponse;
import com.wellavex.provider.dal.net.http.response.lucky.RuleResponse;

import java.util.List;

import app.data.rx.RxTransformers;
import app.http.request.HttpRequest;
import app.net.request.ApiRequestBuilder;
import app.net.rx.RxHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * The lucky-draw page's presenter: the lottery server's requests (no file names their address:
 * the paths under /lucky/ are this project's, answered by the server stand-in), each answer
 * handed to the attached LuckyView on the main thread.
 */
public class LuckyPresenter {

    public ApiRequestBuilder requestFactory;
    public LuckyView view;

    public void attachView(LuckyView view) {
        this.view = view;
    }

    /** The prizes of the wheel, the apps to download and the winners' line, the same for every user. */
    public void loadDrawInfo() {
        HttpRequest request = requestFactory.createHttpRequest("/lucky/drawinfo");
        request.useGet();
        deliver(request.execute(DrawInfoResponse.class).compose(RxHelper.mapResult(r -> new DrawInfoVM(r.getData()))),
                vm -> view.onDrawInfo(vm), true);
    }

    /** The user's draws left, check-in state and reported apps, marked on the listed apps. */
    public void requestLuckyInfo(String userId, List<LuckyAppVM> apps) {
        HttpRequest request = requestFactory.createHttpRequest("/lucky/info");
        request.useGet();
        request.addParameter("user_id", userId);
        deliver(request.execute(LuckyInfoResponse.class).compose(RxHelper.mapResult(r -> new LuckyInfoVM(r.getData(), apps))),
                vm -> view.onInfo(vm), true);
    }

    /** One draw; the server picks the prize and answers its place on the wheel. */
    public void draw(String nickname) {
        HttpRequest request = requestFactory.createHttpRequest("/lucky/draw");
        request.usePost();
        request.addParameter("nickname", nickname);
        deliver(request.execute(DrawResponse.class).compose(RxHelper.mapResult(DrawResponse::getData)),
                result -> view.onDrawResult(result), true);
    }

    public void requestMyReward(String userId) {
        HttpRequest request = requestFactory.createHttpRequest("/lucky/myreward");
        request.useGet();
        request.addParameter("user_id", userId);
        deliver(request.execute(MyRewardResponse.class).compose(RxHelper.mapResult(MyRewardResponse::getData)),
                result -> view.onMyReward(result), true);
    }

    public void requestActivityRule() {
        HttpRequest request = requestFactory.createHttpRequest("/lucky/rule");
        request.useGet();
        deliver(request.execute(RuleResponse.class).compose(RxHelper.mapResult(r -> r.getData().getRule())),
                rule -> view.onActivityRule(rule), true);
    }

    /** Today's check-in, which the server rewards with a draw. */
    public void checkIn() {
        HttpRequest request = requestFactory.createHttpRequest("/lucky/checkin");
        request.usePost();
        deliver(request.execute(CommonResponse.class).compose(RxHelper.mapResult(CommonResponse::getData)),
                result -> view.onCommonData(result), true);
    }

    /**
     * Reports an installed app of the list (its one-based position), which the server rewards
     * with a draw; a failed report goes on to the next queued app.
     */
    public void reportAppDownload(String appId, int position) {
        HttpRequest request = requestFactory.createHttpRequest("/lucky/downapp");
        request.usePost();
        request.addParameter("appid", appId);
        request.addParameter("position", position);
        deliver(request.execute(CommonResponse.class).compose(RxHelper.mapResult(CommonResponse::getData)),
                result -> view.onDrawCountSync(result), false);
    }

    public final <T> void deliver(Observable<T> answer, Consumer<T> onAnswer, boolean showError) {
        answer.subscribeOn(RxTransformers.downloadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, e -> {
                    if (showError) {
                        view.onError(e.getMessage());
                    } else {
                        view.onNextApp();
                    }
                });
    }
}
