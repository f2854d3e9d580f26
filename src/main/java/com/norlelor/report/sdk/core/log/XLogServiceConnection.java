/*
 * ServiceConnection that also keeps the context and listener needed to rebind.
 */
package com.norlelor.report.sdk.core.log;

import android.content.Context;
import android.content.ServiceConnection;

public interface XLogServiceConnection extends ServiceConnection {
    void updateParams(Context context, ILogServiceListener listener);
}
