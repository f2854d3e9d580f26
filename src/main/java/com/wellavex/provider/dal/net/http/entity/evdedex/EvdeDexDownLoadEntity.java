package com.wellavex.provider.dal.net.http.entity.evdedex;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;

/**
 * Written from its callers (the server answer that the data layer reads): the app that a member
 * purchase offers, downloaded through PlayUtils.toDownloadEntry like any AppBaseEntity.
 */
public class EvdeDexDownLoadEntity extends AppBaseEntity {
}
