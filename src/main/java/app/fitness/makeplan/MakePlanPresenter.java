/*
 * Loads plan questions and builds plans through the injected repository, then pushes each result
 * to a view held through a weak reference. The repository field must be set, for example by
 * MakePlanPresenterMembersInjector, before either load method runs. Each subscription is
 * registered with the base presenter through addDisposable. generatePlan also keeps its latest
 * subscription so that a new request cancels the one before it. Results and errors are delivered
 * on the scheduler returned by RxTransformers.dbScheduler.
 */
package app.fitness.makeplan;

import com.wellavex.provider.dal.net.http.entity.fitness.MakePlan;
import com.wellavex.provider.dal.net.http.entity.fitness.MakePlanQuestion;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.fitness.plan.makeplan.vm.QuestionVM;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.FitnessPlanApi;
import app.data.rx.CompatNextObserver;
import app.data.rx.CompatSingleObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for plan creation. It holds no state besides the view reference, the repository and
 * the last generatePlan subscription.
 */
public class MakePlanPresenter extends BaseDisposablePresenter implements MakePlanPresenterApi {


    public final WeakReference<MakePlanView> viewRef;

    public FitnessPlanApi repository ;

    public MakePlanPresenter(PlayerHost host) {
        // The host must implement MakePlanView. Any other PlayerHost fails here with a
        // ClassCastException.
        viewRef = new WeakReference<MakePlanView>((MakePlanView) host);
    }


    /**
     * 加载问答列表
     */
    public void loadQuestions() {
        // Each emitted MakePlanQuestion first updates the background. Its list is then split into
        // single questions and each is wrapped in a QuestionVM. toList emits one combined list
        // only after the source completes, so two emissions of 3 and 2 questions give a single
        // list of 5.
        repository.getPlanQuestions()
                .observeOn(RxTransformers.dbScheduler())
                .doOnNext((Consumer<MakePlanQuestion>) makePlanQuestion -> {
                    viewRef.get().showBackground(makePlanQuestion.getBgpic());
                })
                .map(MakePlanQuestion::getQuestionList)
                // flatten the question list into single items
                .flatMap((Function<List<MakePlanQuestion.Question>, Observable<MakePlanQuestion.Question>>) Observable::fromIterable)
                .map(QuestionVM::new)
                .toList()
                .subscribe(new CompatSingleObserver<List<QuestionVM>>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        MakePlanPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatSuccess(List<QuestionVM> makePlanQuestion) {
                        viewRef.get().showQuestions(makePlanQuestion);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        viewRef.get().showHostToast(e.getMessage());
                    }
                });
    }

    /**
     * Holds the subscription of the most recent generatePlan call. It is set in onCompatSubscribe
     * and is null until the first call.
     */
    public Disposable disposable;

    public void generatePlan(HashMap<String, String> map) {
        // Disposing the previous request first means only the latest call can reach showPlan.
        if (disposable != null) {
            disposable.dispose();
        }
        repository.getMakePlan(map)
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(new CompatNextObserver<MakePlan>() {
                    @Override
                    public void onCompatSubscribe(Disposable d) {
                        // Kept here as well as in the base container, so a later generatePlan call
                        // can cancel just this request.
                        disposable = d;
                        MakePlanPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onCompatNext(MakePlan makePlan) {
                        viewRef.get().showPlan(makePlan);
                    }

                    @Override
                    public void onCompatError(RxCompatException e) {
                        viewRef.get().showHostToast(e.getMessage());
                    }
                });
    }




}
