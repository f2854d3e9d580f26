/*
 * Immutable Serializable event carrying one flag, read through isSkipTail or the public final
 * field.
 */
package com.tv.wellavex.ui.thirdplay.iqiyi.event;

import java.io.Serializable;

public class IQiyiPlaySkipTailEvent implements Serializable {

    public final boolean isSkipTail;

    public IQiyiPlaySkipTailEvent(boolean isSkipTail) {
        this.isSkipTail = isSkipTail;
    }

    public boolean isSkipTail() {
        return isSkipTail;
    }
}
