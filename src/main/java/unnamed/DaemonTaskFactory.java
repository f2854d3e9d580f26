package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lanvezo.ott.sdk.service.AutoLoginService;

/**
 * The auth daemon's task: keep the user signed in, through AutoLoginService.
 */
public class DaemonTaskFactory {

    public static DaemonTask createDaemonTask() {
        return new DaemonTask() {
            @Override
            public void execute(Context context) {
                context.startService(new Intent(context, AutoLoginService.class));
            }
        };
    }
}
