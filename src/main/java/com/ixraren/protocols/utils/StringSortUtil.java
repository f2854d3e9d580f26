package com.ixraren.protocols.utils;

import java.util.Arrays;

/** The signature base of gateway requests: the name+value pairs sorted and joined. */
public class StringSortUtil {
    public static String sortStr(String[] pairs) {
        String[] sorted = pairs.clone();
        Arrays.sort(sorted);
        StringBuilder joined = new StringBuilder();
        for (String pair : sorted) {
            joined.append(pair);
        }
        return joined.toString();
    }
}
