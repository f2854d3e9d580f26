package com.norlelor.video.lib.framework.core.utils;

import java.util.Collection;
import java.util.List;

/**
 * Collection helpers of the player SDK framework.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /** The item at index, or fallback when the list is null or has no such index. */
    public static <T> T getOrDefault(List<T> list, int index, T fallback) {
        return list == null || index < 0 || index >= list.size() ? fallback : list.get(index);
    }

    public static <T> T getItemOrNull(List<T> list, int index) {
        return getOrDefault(list, index, null);
    }

    public static <T> T get(List<T> list, int index) {
        return getOrDefault(list, index, null);
    }
}
