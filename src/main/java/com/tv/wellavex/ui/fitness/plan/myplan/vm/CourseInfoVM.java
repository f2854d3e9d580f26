/*
 * Formats display strings from a DailyCourse on first request and caches each one in a field.
 * Later changes to the model are therefore not reflected unless the field is reset to null.
 * hasFocus is plain state kept beside the model.
 */
package com.tv.wellavex.ui.fitness.plan.myplan.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;

import app.fitness.course.DailyCourse;

/**
 * 我的计划--课程信息
 */
public class CourseInfoVM extends VM<DailyCourse> {

    public String actNum;

    public String durationStr;//时长字符串

    private String joinNumStr;//参与人数字符串

    public boolean hasFocus;

    public String currDay;

    public CourseInfoVM(@NonNull DailyCourse model) {
        super(model);
    }


    /**
     * A null field means "not built yet"; after the first call the cached string is returned.
     */
    public String getActnumStr() {
        if (actNum == null) {
            actNum = String.valueOf(getModel().getCourse().getActnum(0));
        }
        return actNum;
    }

    public String getCurrDay() {
        if (currDay == null) {
            currDay = String.valueOf(getModel().getCourse().getCurrent(1));
        }
        return currDay;
    }

    public String getDurationStr() {
        if (durationStr == null) {
            durationStr = String.valueOf(getModel().getCourse().getDuration(0));
        }
        return durationStr;
    }


    /**
     * Counts above 10000 are shown in units of 万 by integer division; for example, 25678 gives
     * "2万+人参与", while exactly 10000 gives "10000人参与".
     */
    public String getJoinNumStr() {
        if (joinNumStr == null) {
            Integer num = getModel().getNum();
            if (num > 10000) {
                joinNumStr = (num / 10000) + "万+" + "人参与";
            } else {
                joinNumStr = num + "人参与";
            }
        }
        return joinNumStr;
    }

    public boolean isHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(boolean hasFocus) {
        this.hasFocus = hasFocus;
    }
}
