/*
 * Helpers for collections that may be null: a null or zero-size collection counts as empty, an
 * index is valid only when the collection is non-null and 0 <= index < size, and forEachItem does
 * nothing for null.
 */
package app.zip.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.function.ValueConsumer;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    public static boolean isEmpty(@Nullable Collection list) {
        return list == null || list.size() == 0;
    }

    public static boolean isValidIndex(@Nullable Collection collection, int index) {
        return collection != null && index >= 0 && index < collection.size();
    }

    public static <T> T getOrDefault(@Nullable List<T> list, int index,
                                     @Nullable T defaultValue) {
        // For a two-item list, index 2 or -1 returns defaultValue instead of throwing, while index
        // 1 returns the second item.
        return CollectionUtils.isValidIndex(list, index) ? list.get(index) : defaultValue;
    }

    public static <T> T getOrNull(@Nullable List<T> list, int index) {
        return getOrDefault(list, index, null);
    }

    public static <T> void forEachItem(@Nullable Collection<T> list,
                                       @NonNull ValueConsumer<T> consumer) {
        if (list != null) {
            for (T item : list) {
                consumer.accept(item);
            }
        }
    }
}
