package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;
import java.util.List;

/**
 * The user's fitness schedule: the plans joined and the plans recommended.
 */
public class Schedule implements Serializable {

    public List<Plan> planList;
    public List<Plan> recommendPlanList;

    public List<Plan> getPlanList() {
        return planList;
    }

    public void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }

    public List<Plan> getRecommendPlanList() {
        return recommendPlanList;
    }

    /**
     * One plan and the user's progress in it (completion like "40%").
     */
    public static class Plan implements Serializable {
        public String planId;
        public String title;
        public String cover;
        public String tagpic;
        public String description;
        public String completion;
        public String active;
        public Integer allday;
        public Integer doDays;
        public Integer todaynum;
        public Integer done;
        public Integer status;
        public int plannum;
        public int participant;

        public String getPlanId() {
            return planId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getTagpic() {
            return tagpic;
        }

        public String getDescription() {
            return description;
        }

        public String getCompletion() {
            return completion;
        }

        public void setCompletion(String completion) {
            this.completion = completion;
        }

        public String getActive() {
            return active;
        }

        public Integer getAllday() {
            return allday;
        }

        public Integer getDoDays() {
            return doDays;
        }

        public void setDoDays(Integer doDays) {
            this.doDays = doDays;
        }

        public Integer getDone() {
            return done;
        }

        public Integer getStatus() {
            return status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getTodaynum() {
            return todaynum;
        }

        public void setTodaynum(Integer todaynum) {
            this.todaynum = todaynum;
        }

        public int getPlannum() {
            return plannum;
        }

        public int getParticipant() {
            return participant;
        }
    
        /**
         * Written from its caller (CourseVM, the row model of a plan's course): the server sends
         * no course fields that the code reads.
         */
        public static class Course implements Serializable {
        }
    }
}
