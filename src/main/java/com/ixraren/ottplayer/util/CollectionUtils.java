package com.ixraren.ottplayer.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CollectionUtils {
    /** The set's elements in its iteration order. */
    public static <T> List<T> set2list(Set<T> set) {
        return new ArrayList<>(set);
    }
}
