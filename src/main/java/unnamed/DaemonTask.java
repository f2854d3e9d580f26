package unnamed;

import android.content.Context;

/**
 * Work that a DaemonService runs each time it is started.
 */
public interface DaemonTask {

    void execute(Context context);
}
