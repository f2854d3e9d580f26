/*
 * Wraps a Schedule.Plan with a list-item type, an attached CourseVM list and lazily computed
 * values that are cached after first read. A setter overrides a cached flag, and setting it to
 * null makes the next getter recompute from the model.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;

import java.util.List;

public class PlanVM extends VM<Schedule.Plan> {

    public static final int TYPE_PLAN = 167;
    public static final int TYPE_EMPTY_PLACEHOLDER = 337;
    public static final int TYPE_RECOMMEND = 114;
    public static final int TYPE_RECOMMEND_TITLE = 773;

    public int type = TYPE_PLAN;

    public List<CourseVM> courseVMList;

    public PlanVM(@NonNull Schedule.Plan model) {
        super(model);
    }

    public Integer allday;

    public Integer doDays;

    public Boolean isDone;

    public Boolean isFinished;

    public Boolean isRest;

    /**
     * A missing total day count becomes 1.
     */
    public Integer getAllday() {
        if (allday == null) {
            if (getModel().getAllday() == null) {
                allday = 1;
            } else {
                allday = getModel().getAllday();
            }
        }
        return allday;
    }

    public List<CourseVM> getCourseVMList() {
        return courseVMList;
    }

    /**
     * A missing count of completed days becomes 0.
     */
    public Integer getDoDays() {
        if (doDays == null) {
            if (getModel().getDoDays() == null) {
                doDays = 0;
            } else {
                doDays = getModel().getDoDays();
            }
        }

        return doDays;
    }


    public int getType() {
        return type;
    }

    public Boolean isDone() {
        if (isDone == null) {
            // Done only when the model's done value is exactly 1. Null or any other value gives
            // false.
            isDone = getModel().getDone() != null && getModel().getDone() == 1;
        }
        return isDone;
    }

    public Boolean isFinished() {
        if (isFinished == null) {
            // Finished when status is present and not 1; for example, status 2 gives true and null
            // gives false.
            isFinished = getModel().getStatus() != null && getModel().getStatus() != 1;
        }
        return isFinished;
    }

    public Boolean isRest() {

        if (isRest == null) {
            // A day counts as rest when todaynum is null or 0.
            isRest = getModel().getTodaynum() == null || getModel().getTodaynum() == 0;
        }

        return isRest;
    }


    public void setCourseVMList(List<CourseVM> courseVMList) {
        this.courseVMList = courseVMList;
    }


    /**
     * Overrides the computed value. Passing null makes isDone re-derive it from the model.
     */
    public void setDone(Boolean done) {
        isDone = done;
    }

    public void setFinished(Boolean finished) {
        isFinished = finished;
    }

    public void setRest(Boolean rest) {
        isRest = rest;
    }

    public void setType(int type) {
        this.type = type;
    }
}
