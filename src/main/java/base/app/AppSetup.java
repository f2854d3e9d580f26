package base.app;

import com.tv.wellavex.utils.AppDataHolder;

import java.util.ArrayList;

/** Prepares the app-wide holders of the old screens before their first use. */
public class AppSetup {
    public static void init() {
        if (AppDataHolder.apps == null) {
            AppDataHolder.apps = new ArrayList<>();
        }
    }
}
