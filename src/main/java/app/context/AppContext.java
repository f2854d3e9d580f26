/*
 * Holds one eagerly created, shared AppContext whose public context field must be assigned
 * elsewhere; until then getContext returns null.
 */
package app.context;

import android.content.Context;

public class AppContext {

    public static AppContext getInstance() {
        return AppContext.Holder.getInstance();
    }

    public static class Holder {
        public static AppContext instance = new AppContext();

        public static AppContext getInstance() {
            return instance;
        }
    }

    public Context context;

    public Context getContext() {
        return context;
    }

}
