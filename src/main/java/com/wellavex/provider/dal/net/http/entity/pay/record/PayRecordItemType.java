/*
 * Maps numeric category codes to consumption-record categories. ALL and SINGLE_BUY use 999 and
 * 1000 rather than following the 0–4 run.
 */
package com.wellavex.provider.dal.net.http.entity.pay.record;

/**
 * 消费记录分类
 */

public enum PayRecordItemType {
    //全部
    ALL(999),
    //福利
    WELFARE(0),
    //视频
    VIDEO(1),
    //健身
    FIT(2),
    //bestv
    BESTV(3),
    MDD(4),
    //单点购
    SINGLE_BUY(1000),

    //未知
    UNKNOWN(-1);

    //类型编码
    public int code;

    PayRecordItemType(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order and returns the first matching code. An unlisted code, such as 5,
     * yields UNKNOWN instead of null.
     */
    public static PayRecordItemType convert(int code) {
        for (PayRecordItemType type : values()) {
            if (type.getCode() == code) {
                return type;
            }
        }

        return UNKNOWN;
    }

    public int getCode() {
        return code;
    }
}
