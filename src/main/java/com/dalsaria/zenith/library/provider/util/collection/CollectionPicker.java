package com.dalsaria.zenith.library.provider.util.collection;

public final class CollectionPicker {
    private CollectionPicker() {
    }

    public interface Matcher<O, T> {
        boolean match(O o, T item);
    }

    /** The first item of items that matches o, or null. */
    public static <O, T> T _pickFirst(O o, Iterable<T> items, Matcher<O, T> matcher) {
        if (items != null) {
            for (T item : items) {
                if (matcher.match(o, item)) {
                    return item;
                }
            }
        }
        return null;
    }
}
