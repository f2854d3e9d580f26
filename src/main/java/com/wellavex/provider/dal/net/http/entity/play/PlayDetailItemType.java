/*
 * Layout type codes for the detail-page adapter. The codes do not follow declaration order (PEOPLE
 * is 104 but is declared after RECOMMEND_FOUR at 105), so ordinal() can never stand in for code.
 */
package com.wellavex.provider.dal.net.http.entity.play;

/**
 * 详情页adapter多布局类型
 */
public enum PlayDetailItemType {
    TITLE(100),

    HEADER(101),
    EPISODE(102),
    RECOMMEND_SIX(103),
    RECOMMEND_FOUR(105),
    RECOMMEND_TRIVIA(106),
    PEOPLE(104),
    STAR_HEADER(107),
    UNKNOWN(-1),
    ;

    //类型编码
    public int code;

    PlayDetailItemType(int code) {
        this.code = code;
    }

    /**
     * Matches by code, not by position. An unlisted value, such as 108, returns UNKNOWN.
     */
    public static PlayDetailItemType convert(int code) {
        for (PlayDetailItemType type : values()) {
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
