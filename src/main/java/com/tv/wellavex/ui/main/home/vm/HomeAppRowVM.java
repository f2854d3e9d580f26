/*
 * Turns a home row entity into view models. Each group in the row's item list becomes one
 * HomeAppItemDataVM, which holds one HomeAppItemVM per entity plus the row's id. While building,
 * it flags the row when its type is "8" and at least one of its items' apps is installed. All of
 * this work happens in the constructor; the setters only replace the results afterwards.
 */
package com.tv.wellavex.ui.main.home.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.interactor.comb.mainshortvideo.MainShortVideoTopComb;
import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;

import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeAppRowVM extends VM<HomeRowEntity>
{
    /**
     * Holds one entry per group in the row's item list, in the same order.
     */
    public List<HomeAppItemDataVM> itemVMs = new ArrayList<>();
    public boolean isSingleAppAndInstalled = false;

    public HomeAppRowVM(@NonNull HomeRowEntity model)
    {
        super(model);
        List<HomeItemData> itemDataList = model.getItems();
        // A null or empty item list leaves itemVMs empty and the flag false.
        if(CollectionUtils.isEmpty(itemDataList))
        {
            return;
        }
        for(HomeItemData itemData : itemDataList)
        {
            HomeAppItemDataVM homeAppItemDataVM = new HomeAppItemDataVM();
            List<HomeItemEntity> listMovie = itemData.getData();
            List<HomeAppItemVM> tag = new ArrayList<>();
            if(!CollectionUtils.isEmpty(listMovie))
            {
                for(HomeItemEntity each : listMovie)
                {
                    final HomeAppItemVM theItemVM = new HomeAppItemVM(each);
                    // One installed app in a type "8" row is enough, and a later item never clears
                    // the flag. The type is compared as the string "8", not as a number.
                    if(theItemVM.getViewVM().isInstalled() && StringUtils2.equalsSafe(String.valueOf(8), model.getType()))
                    {
                        isSingleAppAndInstalled = true;
                    }
                    tag.add(theItemVM);
                }
            }
            // A group whose data list is null or empty still gets an entry, with an empty list.
            homeAppItemDataVM.setItemVMS(tag);
            homeAppItemDataVM.setRowId(model.getId());
            itemVMs.add(homeAppItemDataVM);
        }
    }

    public List<HomeAppItemDataVM> getItemVMs()
    {
        return itemVMs;
    }

    public boolean isSingleAppAndInstalled()
    {
        return isSingleAppAndInstalled;
    }

    public void setItemVMs(List<HomeAppItemDataVM> itemVMs)
    {
        this.itemVMs = itemVMs;
    }

    public void setSingleAppAndInstalled(boolean singleAppAndInstalled)
    {
        isSingleAppAndInstalled = singleAppAndInstalled;
    }

    @Override
    public String toString()
    {
        return "HomeAppRowVM{" +
                "itemVMs=" + itemVMs +
                ", isSingleAppAndInstalled=" + isSingleAppAndInstalled +
                '}';
    }

    /**
     * A non-static inner class, so each instance belongs to the row VM that created it. The row
     * constructor sets itemVMS and rowId and leaves liveTvShoppingData null.
     */
    public class HomeAppItemDataVM implements Serializable
    {
        public List<HomeAppItemVM> itemVMS;
        public MainShortVideoTopComb liveTvShoppingData;
        public String rowId;

        public List<HomeAppItemVM> getItemVMS()
        {
            return itemVMS;
        }

        public String getRowId()
        {
            return rowId;
        }

        public void setItemVMS(List<HomeAppItemVM> itemVMS)
        {
            this.itemVMS = itemVMS;
        }

        public void setRowId(String rowId)
        {
            this.rowId = rowId;
        }
    }
}
