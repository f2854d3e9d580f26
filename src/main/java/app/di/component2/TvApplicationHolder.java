/*
 * Parameter type of DaggerAppComponent.Builder's deprecated setTvApplicationHolder, constructed
 * from a TV_application.
 */
package app.di.component2;

import com.tv.wellavex.TV_application;

public class TvApplicationHolder {
    public TvApplicationHolder(TV_application tvApplication) {
    }
}
