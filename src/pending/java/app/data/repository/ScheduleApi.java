package app.data.repository;

import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;
import g.a.l_2;

/**
 * updatePlan sends a Schedule.Plan and gets a Schedule.Plan back.
 */
public interface ScheduleApi {
    //排期列表
    l_2<Schedule>getSchedule();
    //排期课程
    l_2<Schedule.Plan>updatePlan(Schedule.Plan plan);
}
