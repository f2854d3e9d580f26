/*
 * Stand-in for the maker's xlog logging library (com.dalsaria.xlog, named a_2 in this code), which
 * can't be had: ZenithApplication constructs it at start; the code logs through android.util.Log.
 */
package com.dalsaria.xlog;

public class a_2 {
}
