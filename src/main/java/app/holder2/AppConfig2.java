package app.holder2;

import android.content.Context;

/** app.config.AppConfig2 under the package AppHolder names it in (no import). */
public class AppConfig2 extends app.config.AppConfig2 {

    public AppConfig2(Context context) {
        super(context);
    }
}
