/*
 * Prepares a list of e-sports modules for display, all within the constructor. Each non-null
 * module is classified by its type string, which sets its view type and, for some types, splits
 * its items into two sub-lists. The items of a "437" module are regrouped into rows of four in
 * rowVMList, and that module is then removed from the list returned by getModel. A "445" module
 * also exposes its full item list as randomLookList. The setters only replace fields afterwards
 * and do not re-run this preparation.
 */
package com.tv.wellavex.ui.main.e_sports.detail.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;

import app.zip.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 模块数据
 */
public class ModuleVM extends VM<List<ModuleEntity>> {

    public static final int E_SPORTS_MODULE_TWO_BIG_PIC = 3;
    public static final int E_SPORTS_MODULE_EIGHT_SMALL_PIC = 4;
    public static final int E_SPORTS_MODULE_THREE_BIG_FOUR_SMALL_PIC = 5;
    public static final int E_SPORTS_MODULE_FOUR_SMALL_PIC = 6;
    public static final int HOME_HOT_RECOMMEND = 2;

    /**
     * Null until a "437" module is seen; each such module replaces the previous rows, so only the
     * last one's rows remain.
     */
    public List<RowVM> rowVMList;
    public ModuleEntity removeModule; //需要从列表中移除的模块
    /**
     * Null unless a "445" module with items is present; it then holds that module's own item list,
     * not a copy made here.
     */
    public List<LiveRoomEntity> randomLookList;

    public ModuleVM(@NonNull List<ModuleEntity> moduleEntities) {
        super(moduleEntities);
        init();
    }

    /**
     * Classification must finish before the removal below, because the removal uses the module
     * that initModuleType recorded in removeModule.
     */
    private void init() {
        List<ModuleEntity> moduleEntities = getModel();
        for (int i = 0; i < moduleEntities.size(); i++) {
            ModuleEntity moduleEntity = moduleEntities.get(i);
            if (null != moduleEntity) {
                initModuleType(moduleEntity);
            }
        }
        // Removal runs after the loop so the indices used by the loop stay valid; only one module,
        // the last "437" one, is removed.
        if (null != removeModule && moduleEntities.contains(removeModule)) {
            int i = moduleEntities.indexOf(removeModule);
            moduleEntities.remove(i);
            String log = "i====>" + i;
        }
    }


    /**
     * A module with a null or empty item list returns early and gets neither sub-list set.
     */
    private void initList(ModuleEntity moduleEntity, String type) {
        List<LiveRoomEntity> entities = moduleEntity.getItems();
        if (CollectionUtils.isEmpty(entities)) {
            return;
        }
        List<LiveRoomEntity> firstList = new ArrayList<>();
        List<LiveRoomEntity> secondList = new ArrayList<>();
        switch (type) {
            case "445":
                int size = entities.size();
                // For more than four items, the first four go to firstList and items five to eight
                // go to secondList; items beyond eight are left out. For example, 10 items give
                // lists of 4 and 4, and 6 items give lists of 4 and 2.
                if (size > 4) {
                    int n = entities.size() <= 8 ? entities.size() : 8;
                    for (int i = 0; i < n; i++) {
                        if (firstList.size() == 4) {
                            secondList.add(entities.get(i));
                        } else {
                            firstList.add(entities.get(i));
                        }
                    }
                } else {
                    firstList.addAll(entities);
                }
                this.randomLookList = entities;
                break;
            case "436":
                // The first three items go to firstList and every later item goes to secondList.
                // For example, 7 items give lists of 3 and 4.
                for (int i = 0; i < entities.size(); i++) {
                    if (firstList.size() == 3) {
                        secondList.add(entities.get(i));
                    } else {
                        firstList.add(entities.get(i));
                    }
                }
                break;
        }
        moduleEntity.setFistList(firstList);
        moduleEntity.setSecondList(secondList);
    }

    /**
     * The type must not be null, because a switch on a null String throws NullPointerException.
     * Unknown types, including any type not handled here, leave the module's view type unchanged.
     */
    private void initModuleType(ModuleEntity moduleEntity) {
        String type = moduleEntity.getType();
        switch (type) {
            case "442":
                moduleEntity.setViewType(E_SPORTS_MODULE_TWO_BIG_PIC);
                break;
            case "445":
                moduleEntity.setViewType(E_SPORTS_MODULE_EIGHT_SMALL_PIC);
                initList(moduleEntity, "445");
                break;
            case "436":
                moduleEntity.setViewType(E_SPORTS_MODULE_THREE_BIG_FOUR_SMALL_PIC);
                initList(moduleEntity, "436");
                break;
            case "437":
                initRowVM(moduleEntity);
                removeModule = moduleEntity;
                break;
        }
    }

    /**
     * Rows are built only from complete groups of four, so a remainder is not kept. For example,
     * 10 items give 2 rows, and the last 2 items get no row. Only the first row carries the module
     * title as its category name.
     */
    private void initRowVM(ModuleEntity moduleEntity) {
        List<LiveRoomEntity> entities = moduleEntity.getItems();
        List<RowVM> rowVMList = new ArrayList<>();
        List<LiveRoomEntity> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(entities)) {
            for (int i = 0; i < entities.size(); i++) {
                list.add(entities.get(i));
                if (list.size() == 4) {
                    rowVMList.add(new RowVM(list));
                    list = new ArrayList<>();
                }
            }
        }
        if (!rowVMList.isEmpty()) {
            rowVMList.get(0).setCateName(moduleEntity.getTitle());
        }
        this.setRowVMList(rowVMList);
    }

    public List<LiveRoomEntity> getRandomLookList() {
        return randomLookList;
    }

    public ModuleEntity getRemoveModule() {
        return removeModule;
    }

    public List<RowVM> getRowVMList() {
        return rowVMList;
    }

    public void setRandomLookList(List<LiveRoomEntity> randomLookList) {
        this.randomLookList = randomLookList;
    }

    public void setRemoveModule(ModuleEntity removeModule) {
        this.removeModule = removeModule;
    }

    public void setRowVMList(List<RowVM> rowVMList) {
        this.rowVMList = rowVMList;
    }
}
