/*
 * Submits a PlanProgress. The Observable<Void> it returns can only complete or fail, never emit.
 */
package app.data.repository;

import app.fitness.course.PlanProgress;
import io.reactivex.Observable;

public interface PlanProgressApi {

    //计划完成结果提交
    Observable<Void> saveProgress(PlanProgress progress);
}
