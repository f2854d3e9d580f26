package com.wellavex.provider.dal.net.http.entity.pay.record;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消费记录父类
 */

public class PayRecordItem implements Serializable, Comparable {
    @SerializedName(value = "createtime")
    public Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * 获取创建时间
     *
     * @param defaultValue 默认值
     * @return 时间戳
     */
    public long getCreateTime(long defaultValue) {
        return createTime != null
            ? createTime
            : defaultValue;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Sorts newest first, since it compares the argument's time with this one. Returns 0 when
        // o is not a PayRecordItem, and a null time on either side counts as 0.
        if (o instanceof PayRecordItem) {
            return Long.compare(((PayRecordItem) o).getCreateTime(0), getCreateTime(0));
        }

        return 0;
    }

    @Override
    public String toString() {
        return "PayRecordItem{" +
            "createTime=" + createTime +
            '}';
    }
}
