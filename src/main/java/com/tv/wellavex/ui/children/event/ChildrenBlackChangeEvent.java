/*
 * Event object holding an aid and an int type, both fixed at construction. It also holds a
 * ChildrenBlackItem that is attached afterwards through setAddItem and stays null until then.
 */
package com.tv.wellavex.ui.children.event;

import com.wellavex.provider.dal.net.http.entity.children.ChildrenBlackItem;

import java.io.Serializable;

public class ChildrenBlackChangeEvent implements Serializable {

    /**
     * Not final and not set by the constructor, so readers must allow for a null item.
     */
    public ChildrenBlackItem addItem;
    public final int type;
    public final String aid;

    public ChildrenBlackChangeEvent(String aid, int type) {
        this.aid = aid;
        this.type = type;
    }

    public ChildrenBlackItem getAddItem() {
        return addItem;
    }

    public String getAid() {
        return aid;
    }

    public int getType() {
        return type;
    }

    public void setAddItem(ChildrenBlackItem addItem) {
        this.addItem = addItem;
    }

}
