/*
 * Fills three public int arrays of attribute ids in a static initializer that runs once, when the
 * class is first used; each array keeps the length and order written here.
 */
package com.tv.wellavex;

/**
 * 自定义属性的styleable id数组
 */
public final class StyleableIds {
    /**
     * Each public array is final only as a reference; every caller shares the one instance of each
     * array.
     */
    public static final int[] attrsPrimary;
    public static final int[] attrsSecondary;
    public static final int[] attrsTertiary;

    static {
        attrsPrimary = new int[]{
                2130772019,
                2130772020
        };

        int[] baseAttrs = {2130771968, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976,
                2130771977, 2130771978, 2130771979, 2130771983, 2130771984, 2130771985, 2130771987, 2130771988,
                2130771991, 2130771992, 2130771993, 2130771995, 2130771996, 2130772002, 2130772003, 2130772004,
                2130772005};

        // Twenty-seven consecutive ids from 2130772021 to 2130772047; the first is one above
        // attrsPrimary's last id, 2130772020.
        attrsSecondary = new int[]{
                2130772021,
                2130772022,
                2130772023,
                2130772024,
                2130772025,
                2130772026,
                2130772027,
                2130772028,
                2130772029,
                2130772030,
                2130772031,
                2130772032,
                2130772033,
                2130772034,
                2130772035,
                2130772036,
                2130772037,
                2130772038,
                2130772039,
                2130772040,
                2130772041,
                2130772042,
                2130772043,
                2130772044,
                2130772045,
                2130772046,
                2130772047
        };

        int[] layoutAttrs = {2130772048, 2130772049, 2130772050, 2130772051, 2130772052};

        // Unlike the other two public arrays, these two ids are not adjacent: 2130771980 and
        // 2130772017 are 37 apart.
        attrsTertiary = new int[]{
                2130771980,
                2130772017
        };

        int[] cornerAttrs = {2130772003, 2130772053, 2130772054, 2130772055};
        (new int[1])[0] = 2130772056;
        int[] timerAttrs = {2130771983, 2130771992, 2130771993, 2130772057, 2130772058};
    }
}
