package com.ixraren.framework.tv;

import android.os.Bundle;

/**
 * The bundle is whatever the manager subclass supplies.
 */
public interface TvServiceManager$OnServiceConnection {

    void onServiceConnected(Bundle bundle);

    void onServiceDisconnected(Bundle bundle);
}
