/*
 * Pairs a SimpleVideoBean with an int index in two public, mutable fields, with no checks.
 */
package com.ixraren.ottplayer.data.bean;

public class WrapperBean {

    public int index;
    public SimpleVideoBean data;
}
