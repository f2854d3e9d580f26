package com.tv.wellavex.ui.children.black.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.children.ChildrenBlackItem;

/**
 * One blacklist entry. type is the row's state that ChildrenBlackItemView shows: 1 while the list
 * is in delete mode (a click removes the entry), 0 otherwise.
 */
public class ChildrenBlackItemVM extends VM<ChildrenBlackItem> {
    public int type;

    public ChildrenBlackItemVM(@NonNull ChildrenBlackItem item) {
        super(item);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
