package com.wellavex.provider.dal.net.http.entity.home;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;

/**
 * Written from its callers (the server answer that the data layer reads): the app of a home item,
 * handed on as an AppBaseEntity.
 */
public class HomeAppEntity extends AppBaseEntity {
    public double appscore;
    public String downnum;
}
