package unnamed;

import android.content.Context;

/**
 * The auth SDK's resources, read through the context that AuthSdk.init() stores.
 */
public class AppResources {

    public static Context context;

    private static final AppResources INSTANCE = new AppResources();

    public static AppResources getInstance() {
        return INSTANCE;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}
