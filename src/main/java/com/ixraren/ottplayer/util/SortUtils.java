package com.ixraren.ottplayer.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortUtils {
    /** A copy of the list in ascending order. */
    public static List<Integer> sort(List<Integer> list) {
        List<Integer> sorted = new ArrayList<>(list);
        Collections.sort(sorted);
        return sorted;
    }
}
