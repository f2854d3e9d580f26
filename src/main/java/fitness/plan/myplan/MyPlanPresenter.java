/*
 * Loads the schedule, refreshes each plan through the data source and turns the result into the
 * flat cell list the plan view shows. The weakly held view first gets the plan count, then the
 * built list or an error toast. dataSource must be injected before loadPlans runs.
 */
package fitness.plan.myplan;

import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.tv.wellavex.ui.fitness.plan.myplan.vm.PlanVM;

import app.base.disposable.BaseDisposablePresenter;
import app.data.repository.ScheduleApi;
import app.data.rx.CompatSingleObserver;
import app.data.rx.RxTransformers;
import app.mvp.view.PlayerHost;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyPlanPresenter extends BaseDisposablePresenter implements PlanPresenterBase {

  public final WeakReference<PlanView2> viewRef;

  public ScheduleApi dataSource;
  /**
   * Set in doOnNext and read back after toList, where the refreshed plan list replaces its old
   * one.
   */
  public Schedule schedule;

  public MyPlanPresenter(PlayerHost view) {
    this.viewRef = new WeakReference<>((PlanView2) view);
  }

  public void loadPlans() {
    dataSource
        .getSchedule()
        .observeOn(RxTransformers.dbScheduler())
        .doOnNext((Consumer<Schedule>) schedule -> {
          this.schedule = schedule;
          viewRef.get().showPlanCount(schedule.getPlanList().size());
        })
        .observeOn(RxTransformers.downloadScheduler())
        .flatMap((Function) ((Function<Schedule, ObservableSource>) schedule -> {
          // Fans the schedule out into its plans so each can be refreshed separately.
          return Observable.fromIterable(schedule.getPlanList());
        }))
        .flatMap((Function) ((Function<Schedule.Plan, ObservableSource>) plan -> {
          // flatMap merges the refreshed plans as they arrive, so the collected list follows
          // completion order rather than schedule order.
          return dataSource.updatePlan(plan);
        }))
        .toList()
        .map((Function<List<Schedule.Plan>, Schedule>) list -> {
          // This is the schedule field saved earlier; toList only emits once every refresh has
          // completed.
          schedule.setPlanList(list);
          return schedule;
        })
        .map((Function<Schedule, List<PlanVM>>) schedule -> {
          List<PlanVM> list = new ArrayList<>();

          for (Schedule.Plan plan : schedule.getPlanList()) {
            PlanVM model = new PlanVM(plan);
            model.setType(167);
            list.add(model);
          }

          // filler items after the plans: the first one has no plan, the others are empty
          int num = 3 - schedule.getPlanList().size() % 3;
          // For 4 plans, 4 % 3 = 1 gives two fillers; for 3 or 0 plans it gives three, so plans
          // plus fillers always reach a multiple of three with at least one filler.
          for (int i = 0; i < num; i++) {
            PlanVM model = new PlanVM(null);
            if (i == 0) {
              model.setType(167);
            } else {
              model.setType(337);
            }
            list.add(model);
          }

          List<Schedule.Plan> planList = schedule.getRecommendPlanList();
          // With recommendations, three header cells (type 773) come first, only the first titled,
          // then at most three recommended plans as type 114: five recommendations give three
          // cells, two give two.
          if (planList.size() > 0) {
            for (int index = 0; index < 3; index++) {
              PlanVM model = new PlanVM(new Schedule.Plan());
              model.setType(773);
              list.add(model);
              if (index == 0) {
                model.getModel().setTitle("推荐计划");
              }
            }

            for (int i = 0; i < (planList.size() < 3 ? planList.size() : 3); i++) {
              PlanVM model = new PlanVM(planList.get(i));
              model.setType(114);
              list.add(model);
            }
          }

          return list;
        })
        .observeOn(RxTransformers.dbScheduler())
        .subscribe(new CompatSingleObserver<List<PlanVM>>() {
          @Override
          public void onCompatSubscribe(Disposable d) {
            // Hands the subscription to the base presenter's disposable tracking.
            MyPlanPresenter.this.addDisposable(d);
          }

          @Override
          public void onCompatSuccess(List<PlanVM> planVMList) {
            viewRef.get().showPlans(planVMList);
          }

          @Override
          public void onCompatError(RxCompatException e) {
            super.onCompatError(e);
            viewRef.get().showHostToast(e.getMessage());
          }
        });
  }
}
