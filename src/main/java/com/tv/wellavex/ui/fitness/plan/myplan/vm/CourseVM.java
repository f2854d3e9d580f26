/*
 * Wraps a Schedule.Plan.Course and returns a settable type as its view type, so a list can choose
 * a layout per item.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.fitness.Schedule;

public class CourseVM extends VM<Schedule.Plan.Course> {


    public static final int TYPE_COURSE = 326;
    public static final int TYPE_PLAN = 696;
    public static final int TYPE_REST = 784;

    /**
     * Starts equal to TYPE_COURSE. setType switches the item to the plan or rest layout.
     */
    public int type = 326;

    public CourseVM(@NonNull Schedule.Plan.Course course) {
        super(course);
    }

    @Override
    public int getViewType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
