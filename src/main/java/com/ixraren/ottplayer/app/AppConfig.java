package com.ixraren.ottplayer.app;

/** The player SDK's configuration in force: the app's UserAppConfig, or its defaults until the app gives one. */
public class AppConfig {
    public static UserAppConfig config = new UserAppConfig();
}
