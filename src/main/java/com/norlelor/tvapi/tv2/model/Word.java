/*
 * Data holder for a word entry with type, id, name, and channel id and name, all strings.
 */
package com.norlelor.tvapi.tv2.model;

public class Word extends Model
{
    public static final long serialVersionUID = 1L;
    
    public String type;
    public String id;
    public String name;
    public String chnId;
    public String chnName;
}
