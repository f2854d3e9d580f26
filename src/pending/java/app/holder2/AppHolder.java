package app.holder2;

import com.tv.wellavex.TV_application;

public class AppHolder {

    /**
     * Built when this class first loads, so the application instance must exist by then.
     */
    public static final AppConfig2 config = new AppConfig2(TV_application.getInstance());

}
