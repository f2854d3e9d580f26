/*
 * Gson deserializer for PayRecordFeed: the plain Gson binds the feed's own fields, then each
 * element of "items" is bound to the item class picked by the feed's single type value. All items
 * in a feed therefore share one class. Items that parse to null, including those of a type with no
 * case, are left out. The items list is always replaced with a new, possibly empty, list.
 */
package com.wellavex.provider.dal.assist.trickfeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordFeed;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItem;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemFitData;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemSingleBuyData;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemType;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemVideoData;
import com.wellavex.provider.dal.net.http.entity.pay.record.PayRecordItemWelfareData;

import app.json.GsonProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付记录反序列化
 */

public class PayRecordDeserializer implements JsonDeserializer<PayRecordFeed> {

    @Override
    public PayRecordFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PayRecordFeed payRecordFeed = GsonProvider.getPlainGson().fromJson(json, typeOfT);
        int type = payRecordFeed.getType(PayRecordItemType.UNKNOWN.ordinal());
        JsonElement itemsElement = json.getAsJsonObject().get("items");
        // A missing "items" member yields an empty list rather than null.
        JsonArray jsonElements = itemsElement != null ? itemsElement.getAsJsonArray() : null;
        List<PayRecordItem> payRecordItems = new ArrayList<>();
        if (jsonElements != null) {
            for (int i = 0; i < jsonElements.size(); i++) {
                JsonElement element = jsonElements.get(i);
                // The type comes from the feed, not from the item, so every element is converted
                // with the same value.
                PayRecordItem item = parseItem(element, PayRecordItemType.convert(type));
                if (item != null) {
                    payRecordItems.add(item);
                }
            }
        }
        payRecordFeed.setItems(payRecordItems);
        return payRecordFeed;
    }

    public PayRecordItem parseItem(JsonElement element, PayRecordItemType payRecordItemType) {
        PayRecordItem item = null;
        // VIDEO, BESTV and MDD share PayRecordItemVideoData; UNKNOWN and any other constant
        // without a case return null.
        switch (payRecordItemType) {
            case VIDEO:
            case BESTV:
            case MDD:
                // Items are bound with getGson, not the plain Gson used for the feed itself.
                item = GsonProvider.getGson().fromJson(element, PayRecordItemVideoData.class);
                break;
            case FIT:
                item = GsonProvider.getGson().fromJson(element, PayRecordItemFitData.class);
                break;
            case SINGLE_BUY:
                item = GsonProvider.getGson().fromJson(element, PayRecordItemSingleBuyData.class);
                break;
            case WELFARE:
                item = GsonProvider.getGson().fromJson(element, PayRecordItemWelfareData.class);
                break;
        }
        return item;
    }
}
