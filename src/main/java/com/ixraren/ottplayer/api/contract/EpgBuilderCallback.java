/*
 * Callback that hands over a finished EpgDataSourceBuilderImpl once it is ready.
 */
package com.ixraren.ottplayer.api.contract;

import com.ixraren.protocols.datasource.impl.EpgDataSourceBuilderImpl;

public interface EpgBuilderCallback {
    public void onBuilderReady(EpgDataSourceBuilderImpl epgDataSourceBuilder);
}
