/*
 * A non-instantiable helper whose deepEquals0 compares two objects by array content, choosing the
 * java.util.Arrays method that fits their component type.
 */
package com.dalsaria.zenith.library.provider.support.usage.compat;

import java.util.Arrays;

public final class ArraysCompat {

    private ArraysCompat() {

    }

    /**
     * Both arguments must be non-null, since getClass is called on each.
     */
    static boolean deepEquals0(Object o1, Object o2) {
        Class<?> o1Cls = o1.getClass().getComponentType();
        Class<?> o2Cls = o2.getClass().getComponentType();

        // Arrays of different element types, such as int[] against long[], are unequal even when
        // their values match.
        if (o1Cls != o2Cls) {
            return false;
        }

        // Nested arrays such as int[][] also take this branch, because their component type int[]
        // is an object type.
        if (o1 instanceof Object[]) {
            return java.util.Arrays.deepEquals((Object[]) o1, (Object[]) o2);
        } else if (o1Cls == byte.class) {
            return java.util.Arrays.equals((byte[]) o1, (byte[]) o2);
        } else if (o1Cls == short.class) {
            return java.util.Arrays.equals((short[]) o1, (short[]) o2);
        } else if (o1Cls == int.class) {
            return java.util.Arrays.equals((int[]) o1, (int[]) o2);
        } else if (o1Cls == long.class) {
            return java.util.Arrays.equals((long[]) o1, (long[]) o2);
        } else if (o1Cls == char.class) {
            return java.util.Arrays.equals((char[]) o1, (char[]) o2);
        } else if (o1Cls == float.class) {
            return java.util.Arrays.equals((float[]) o1, (float[]) o2);
        } else if (o1Cls == double.class) {
            return java.util.Arrays.equals((double[]) o1, (double[]) o2);
        } else if (o1Cls == boolean.class) {
            return java.util.Arrays.equals((boolean[]) o1, (boolean[]) o2);
        }
        // Reached when neither argument is an array, since both component types are then null.
        return o1.equals(o2);
    }

}
