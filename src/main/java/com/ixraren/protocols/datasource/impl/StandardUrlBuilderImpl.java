package com.ixraren.protocols.datasource.impl;

import com.ixraren.protocols.datasource.AbstractDataBuilder;

/**
 * A play of a plain url: init takes the url and, optionally, the engine index and the scale index
 * (as decimal strings).
 */
public class StandardUrlBuilderImpl extends AbstractDataBuilder {
    @Override
    public AbstractDataBuilder init(Object[] args) {
        mInfo.url = (String) args[0];
        mInfo.sourceUrl = mInfo.url;
        if (args.length > 1 && args[1] != null) {
            mInfo.engIndex = Integer.parseInt(args[1].toString());
        }
        if (args.length > 2 && args[2] != null) {
            mInfo.currentScaleIndex = Integer.parseInt(args[2].toString());
        }
        return this;
    }

    @Override
    public void build() {
        // a plain url is played as it is
    }
}
