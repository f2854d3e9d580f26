/*
 * Data holder for a named entry with bt and et strings, a Kv value and a field string.
 */
package com.norlelor.tvapi.tv2.model;

public class Theme extends Model
{
    public static final long serialVersionUID = 1L;
    public String name;
    public String bt;
    public String et;
    public Kv kv;

    public String field;
}
