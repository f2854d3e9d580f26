/*
 * Orders two objects as strings by lexicographic UTF-16 code-unit comparison, for callers using a
 * raw Comparator.
 */
package com.tv.wellavex.api;

import java.util.Comparator;

/**
 * 字符串大小比较器
 * <br></br>
 */
final class StringComparator implements Comparator {

    /**
     * 比较两个字符串
     * <br></br>
     */
    @Override
    public final int compare(Object lhs, Object rhs) {

        // Non-String arguments throw ClassCastException here; null arguments make compareTo throw
        // NullPointerException.
        String strLhs = (String)lhs;
        String strRhs = (String)rhs;

        return strLhs.compareTo(strRhs);
    }
}
