/*
 * Groups the VIP card entries of one card type, with a numeric position string used to order the
 * groups when sorted.
 */
package com.wellavex.provider.dal.net.http.entity.welfare;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class VipCardListEntity implements Serializable,Comparable<VipCardListEntity> {
    public String                  cardtypeid;
    public List<VipCardEntity>     items;
    public String                  mark;
    public String                  position;

    /**
     * Sorts by ascending numeric position. For example, if this is 5 and o is 2, then x=2 and y=5,
     * so the method returns 1 and this goes after o. A null or non-numeric position makes
     * Integer.valueOf throw NumberFormatException, which aborts the whole sort.
     */
    @Override
    public int compareTo(@NonNull VipCardListEntity o) {
        Integer x = Integer.valueOf(o.getPosition()), y = Integer.valueOf(this.getPosition());
        if (x.intValue() > y.intValue()) {
            return -1;
        } else if (x.intValue() < y.intValue()) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public List<VipCardEntity> getItems() {
        return items;
    }

    public String getMark() {
        return mark;
    }

    public String getPosition() {
        return position;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public void setItems(List<VipCardEntity> items) {
        this.items = items;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
