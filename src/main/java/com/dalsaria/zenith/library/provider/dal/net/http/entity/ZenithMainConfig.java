package com.dalsaria.zenith.library.provider.dal.net.http.entity;

/**
 * The hub's look, as the server sets it: its background and the exit dialog's background (URLs).
 */
public class ZenithMainConfig {
    private String home_bg;
    private String exit_bg;

    public String getHome_bg() {
        return home_bg;
    }

    public String getExit_bg() {
        return exit_bg;
    }
}
