package com.ixraren.protocols.datasource.impl;

import com.ixraren.dataservice.model.PlayURL;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.datasource.AbstractDataBuilder;
import com.ixraren.protocols.iplayer.IPlayer;

import java.util.HashMap;

/**
 * A play of an EPG video: init takes the MediaPlayInfo resolved from the video's play info (its
 * urls by definition) and the video's address; build picks the url of the current definition.
 */
public class EpgDataSourceBuilderImpl extends AbstractDataBuilder {
    public HashMap<String, String> requestMap;

    @Override
    public AbstractDataBuilder init(Object[] args) {
        mInfo = (MediaPlayInfo) args[0];
        mInfo.sourceUrl = (String) args[1];
        return this;
    }

    @Override
    public void build() {
        if (mInfo.urls == null || mInfo.urls.isEmpty()) {
            return;
        }
        IPlayer.Definition[] definitions = IPlayer.Definition.values();
        IPlayer.Definition ft = mInfo.currentFt >= 0 && mInfo.currentFt < definitions.length ? definitions[mInfo.currentFt] : null;
        PlayURL playURL = ft != null && mInfo.urls.containsKey(ft) ? mInfo.urls.get(ft) : mInfo.urls.firstEntry().getValue();
        if (playURL != null) {
            mInfo.url = playURL.url;
        }
    }
}
