/*
 * Holds one section's data: a fixed type plus a blacklist item list and a play-record list, with
 * getters that return an empty list instead of null.
 */
package com.tv.wellavex.ui.children.black.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.tv.wellavex.ui.main.mine.record.vm.PlayRecordItemVM;

import java.util.ArrayList;
import java.util.List;

public class ChildrenBlackVM extends VM<String> {

    /**
     * The constructor stores type as given without checking it against these constants.
     */
    public final static int TYPE_BLACK = 1;
    public final static int TYPE_RECORD = 2;

    public final int type;
    public List<ChildrenBlackItemVM> blackVMList;
    public List<PlayRecordItemVM> recordVMList;

    public ChildrenBlackVM(@NonNull String original, int type) {
        super(original);
        this.type = type;
    }

    /**
     * When nothing was set, a new empty ArrayList is returned on each call and is not stored, so
     * items added to it are lost; setBlackVMList keeps a list.
     */
    public List<ChildrenBlackItemVM> getBlackVMList() {
        return blackVMList == null ? new ArrayList<>() : blackVMList;
    }

    public List<PlayRecordItemVM> getRecordVMList() {
        return recordVMList == null ? new ArrayList<>() : recordVMList;
    }

    public int getType() {
        return type;
    }

    public void setBlackVMList(List<ChildrenBlackItemVM> blackVMList) {
        this.blackVMList = blackVMList;
    }

    public void setRecordVMList(List<PlayRecordItemVM> recordVMList) {
        this.recordVMList = recordVMList;
    }
}
