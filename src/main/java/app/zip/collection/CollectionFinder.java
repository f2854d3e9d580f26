/*
 * Returns the first element for which matcher.test(target, item) is true, with target always as
 * the first argument. It returns null when target is null, when the list is null or empty, or when
 * nothing matches.
 */
package app.zip.collection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

public final class CollectionFinder {

    @Nullable
    public static <E, T> T find(@Nullable E target, @Nullable Collection<T> list,
                                @NonNull Matcher2<E, T> matcher) {
        T result = null;
        if (target == null || CollectionUtils.isEmpty(list)) {
            return result;
        }
        for (T item : list) {
            if (matcher.test(target, item)) {
                result = item;
                break;
            }
        }
        return result;
    }

    public interface Matcher2<E, T> {
        boolean test(E e, T t);
    }
}
