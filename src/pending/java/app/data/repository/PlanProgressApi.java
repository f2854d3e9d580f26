package app.data.repository;

import app.fitness.course.PlanProgress;
import g.a.l_2;

/**
 * The Void result type means nothing comes back beyond null.
 */
public interface PlanProgressApi {

    //计划完成结果提交
    l_2<Void> saveProgress(PlanProgress progress);
}
