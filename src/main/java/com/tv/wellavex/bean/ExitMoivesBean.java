package com.tv.wellavex.bean;

/**
 * A film offered on the exit screen; held in {@code CacheDirectory.exitMovies}.
 */
public class ExitMoivesBean implements BaseBean {
}
