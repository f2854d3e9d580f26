package com.ixraren.protocols.datasource.impl;

import com.ixraren.dataservice.model.PlayURL;
import com.ixraren.protocols.databean.MediaPlayInfo;
import com.ixraren.protocols.datasource.AbstractDataBuilder;
import com.ixraren.xplayer.utils.PlayUrlUtils;

import java.util.HashMap;

/**
 * A play of an EPG video: init takes the MediaPlayInfo resolved from the video's play info (its
 * urls by definition) and the video's address; build picks the url of the current definition,
 * asking the streaming SDK for it when the play info holds only its stream handle.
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
        PlayURL playURL = mInfo.urls.containsKey(mInfo.currentFt) ? mInfo.urls.get(mInfo.currentFt) : mInfo.urls.firstEntry().getValue();
        if (playURL != null && playURL.url == null && playURL.handle > 0) {
            // the streaming SDK gives a definition's address for the stream handle
            PlayUrlUtils.getStream(playURL);
        }
        if (playURL != null && playURL.url != null) {
            mInfo.url = playURL.url;
        }
    }
}
