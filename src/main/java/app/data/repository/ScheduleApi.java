/*
 * Declares the schedule list fetch and an update that submits one Schedule.Plan and emits the
 * resulting plan.
 */
package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import io.reactivex.Observable;

public interface ScheduleApi {
    //排期列表
    Observable<Schedule>getSchedule();
    //排期课程
    Observable<Schedule.Plan>updatePlan(Schedule.Plan plan);
}
