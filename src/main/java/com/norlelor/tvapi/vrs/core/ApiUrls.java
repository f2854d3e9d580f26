package com.norlelor.tvapi.vrs.core;

/**
 * The TV API's addresses; the host is the setting wellavex.server (this machine in tests).
 */
public class ApiUrls {
    public static final String AUTH_VIP_URL = "http://" + System.getProperty("wellavex.server", "api.tvapi.example") + "/api/authVip";
}
