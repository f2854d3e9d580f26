package app.device2;

import java.util.Collection;

import app.ad.sdk.device.function.Callback2;

public final class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Joins the mapped items with the separator; a null or empty list gives "".
     */
    public static <T, R> String join(String separator, Collection<T> items, Callback2<T, R> mapper) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            boolean first = true;
            for (T item : items) {
                if (!first) builder.append(separator);
                first = false;
                builder.append(mapper.apply(item));
            }
        }
        return builder.toString();
    }
}
