package com.wellavex.provider.dal.net.http.entity.fitness;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads): where the user last
 * stopped in a course, the action (cid) and the position in it (ms).
 */
public class UserTrainingRecord implements Serializable {

    public String cid;
    public long lastduration;
}
