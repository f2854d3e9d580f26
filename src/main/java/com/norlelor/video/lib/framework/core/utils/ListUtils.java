package com.norlelor.video.lib.framework.core.utils;

import java.util.Collection;

/**
 * Collection helpers of the player SDK framework.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(java.util.Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
