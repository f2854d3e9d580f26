/*
 * Carries the outcome of a VIP supply step as four strings: a category, an end time, a result and
 * a message, which Gson reads under the key names given in the annotations.
 */
package com.wellavex.provider.dal.net.http.entity.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SupplyVipInfoEntity implements Serializable {
    /**
     * Gson maps the JSON key category onto vipCategory, so the field can be renamed freely but
     * changing the annotation value changes the key that is read.
     */
    @SerializedName(value = "category")
    public String      vipCategory;
    @SerializedName(value = "endTime")
    public String      vipEndTime;
    /**
     * With no annotation, supplyResult is matched by its own field name, so renaming this field
     * changes the expected key.
     */
    public String      supplyResult;
    @SerializedName(value = "supplyMessage")
    public String      supplyMsg;

    public String getSupplyMsg() {
        return supplyMsg;
    }

    public String getSupplyResult() {
        return supplyResult;
    }

    public String getVipCategory() {
        return vipCategory;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setSupplyMsg(String supplyMsg) {
        this.supplyMsg = supplyMsg;
    }

    public void setSupplyResult(String supplyResult) {
        this.supplyResult = supplyResult;
    }

    public void setVipCategory(String vipCategory) {
        this.vipCategory = vipCategory;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    @Override
    public String toString() {
        // vipEndTime is printed without quotes, unlike the other string fields.
        return "SupplyVipInfoEntity{" +
                "vipCategory='" + vipCategory + '\'' +
                ", vipEndTime=" + vipEndTime +
                ", supplyResult='" + supplyResult + '\'' +
                ", supplyMsg='" + supplyMsg + '\'' +
                '}';
    }
}
