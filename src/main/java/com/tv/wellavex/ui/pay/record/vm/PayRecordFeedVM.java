/*
 * Wraps a PayRecordFeed and lazily turns its items into lists, caching each list on first use.
 * getItemList keeps the items that cast to a given class. The two getItemVMList overloads build
 * view-model lists, either through a caller's mapping or by matching each item's runtime type to a
 * fixed item view model. Both overloads fill the same itemVMList cache, so whichever runs first
 * decides the contents returned to every later call, whatever arguments those calls pass.
 */
package com.tv.wellavex.ui.pay.record.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItem;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemFitData;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemSingleBuyData;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemType;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemVideoData;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemWelfareData;
import com.tv.wellavex.ui.pay.record.adapter.fit.vm.PayRecordFitItemVM;
import com.tv.wellavex.ui.pay.record.adapter.single.vm.PayRecordSingleItemVM;
import com.tv.wellavex.ui.pay.record.adapter.video.vm.PayRecordVideoItemVM;
import com.tv.wellavex.ui.pay.record.adapter.welfare.vm.PayRecordWelfareItemVM;

import app.util.function.ValuePredicate;

import java.util.ArrayList;
import java.util.List;

public class PayRecordFeedVM extends VM<PayRecordFeed>
{

    /**
     * Raw cache filled by the first getItemList call; later calls return it unchanged even if they
     * pass a different class.
     */
    public List itemList;
    /**
     * Cache shared by both getItemVMList overloads; once non-null it is returned as is.
     */
    public List itemVMList;

    public PayRecordFeedVM(@NonNull PayRecordFeed payRecordFeed)
    {
        super(payRecordFeed);
    }

    /**
     * Each item is cast to cls, and an item that fails the cast is silently dropped. For items
     * [video, welfare] and cls PayRecordItemVideoData, the result is [video]. A null item passes
     * Class.cast and is kept as a null entry. A null item list gives an empty list.
     */
    public <T> List<T> getItemList(Class<T> cls)
    {
        if(itemList == null){
            List<PayRecordItem> payRecordItemList =  getModel().getItems();
            itemList = new ArrayList<>();
            if (payRecordItemList != null)
            {
                for (PayRecordItem item : payRecordItemList)
                {
                    try
                    {
                        itemList.add(cls.cast(item));
                    }catch (Throwable ignored){

                    }
                }
            }
        }
        return  itemList;
    }

    /**
     * Each item is cast and then mapped through valuePredicate.test. Any Throwable from either
     * step drops only that item, so the result may be shorter than the feed.
     */
    public <T, V> List<V> getItemVMList(Class<T> cls, @NonNull ValuePredicate<T, V> valuePredicate)
    {
        if (itemVMList == null)
        {
            List<PayRecordItem> payRecordItemList = getModel().getItems();
            itemVMList = new ArrayList<>();

            if (payRecordItemList != null)
            {
                for (PayRecordItem item : payRecordItemList)
                {
                    try
                    {
                        itemVMList.add(valuePredicate.test(cls.cast(item)));
                    } catch (Throwable ignored)
                    {

                    }
                }
            }
        }
        return itemVMList;
    }
    /**
     * Picks the view model by the item's runtime type and passes it the code of the matching
     * PayRecordItemType. Items of any other type, and null items, are skipped. T and V are not
     * used by the body.
     */
    public <T, V> List<V> getItemVMList(){
        if(itemVMList == null){
            itemVMList = new ArrayList<>();
            if(getModel().getItems() != null)
            for(PayRecordItem itemValue: getModel().getItems()){
                if (itemValue instanceof PayRecordItemVideoData){
                    itemVMList.add(new PayRecordVideoItemVM(((PayRecordItemVideoData) itemValue),PayRecordItemType.VIDEO.getCode()));
                }else if(itemValue instanceof PayRecordItemWelfareData){
                    itemVMList.add(new PayRecordWelfareItemVM(((PayRecordItemWelfareData)itemValue),PayRecordItemType.WELFARE.getCode()));
                }else if(itemValue instanceof PayRecordItemSingleBuyData){
                    itemVMList.add(new PayRecordSingleItemVM((PayRecordItemSingleBuyData) itemValue,PayRecordItemType.SINGLE_BUY.getCode()));
                }else if(itemValue instanceof PayRecordItemFitData){
                    itemVMList.add(new PayRecordFitItemVM((PayRecordItemFitData) itemValue,PayRecordItemType.FIT.getCode()));
                }
            }
        }
        return itemVMList;
    }

}
