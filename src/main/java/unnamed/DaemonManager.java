package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lanvezo.ott.sdk.service.AuthenDaemonService;

/**
 * Starts the auth SDK's daemon service.
 */
public class DaemonManager {

    private static final DaemonManager INSTANCE = new DaemonManager();

    public static DaemonManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        context.startService(new Intent(context, AuthenDaemonService.class));
    }
}
