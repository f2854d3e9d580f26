package com.ixraren.protocols.logger;

import com.ixraren.protocols.utils.LogUtils;

/** Tagged debug log of the data service: {@code Logger.t(tag).d(object)}. */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger t(String tag) {
        return new Logger(tag);
    }

    public void d(Object object) {
        LogUtils.d(tag, String.valueOf(object));
    }
}
