package com.dalsaria.zenith.library.provider.util.collection;

import com.dalsaria.zenith.library.provider.support.usage.compat.function.ConsumerCompat;

import java.util.Collection;
import java.util.List;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The item at index, or null when the list is null or too short. */
    public static <T> T getSafeOrNull(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /** Runs action on each item; a null collection has none. */
    public static <T> void _forEach(Collection<T> collection, ConsumerCompat<T> action) {
        if (collection != null) {
            for (T item : collection) {
                action.accept(item);
            }
        }
    }
}
