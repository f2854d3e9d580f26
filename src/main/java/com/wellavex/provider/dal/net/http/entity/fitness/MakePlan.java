package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;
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
}
