package com.ixraren.protocols.datasource;

import com.ixraren.protocols.databean.MediaPlayInfo;

/** Builds the MediaPlayInfo of one play from its source: init takes the source, build readies the play url. */
public abstract class AbstractDataBuilder {
    public MediaPlayInfo mInfo = new MediaPlayInfo();

    public abstract AbstractDataBuilder init(Object[] args);

    public abstract void build();
}
