/*
 * Serializable event that carries only an int type, fixed at construction and read back through
 * getType.
 */
package com.tv.wellavex.ui.children.event;

import java.io.Serializable;

public class ChildrenBlackDeleteEvent implements Serializable{

    public final int type;

    public ChildrenBlackDeleteEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
