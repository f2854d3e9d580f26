package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads): the plan made from the
 * answers, shown in PlanJoinDialog.
 */
public class MakePlan implements Serializable {

    public String planId;
    public String title;
    public String cover;
    public Integer participant;
    public Integer days;
    public List<String> description;

    public void setPlanId(String planId) { this.planId = planId; }
    public void setTitle(String title) { this.title = title; }
    public void setCover(String cover) { this.cover = cover; }
    public void setParticipant(int participant) { this.participant = participant; }
    public void setDays(Integer days) { this.days = days; }

    /** A listed plan's description is one text: it becomes the one line the dialog shows. */
    public void setDescription(String description) {
        this.description = description == null ? null : Collections.singletonList(description);
    }
}
