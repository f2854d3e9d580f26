/*
 * Data holder for a person's profile: id, name, cover, description and biographical text fields.
 */
package com.norlelor.tvapi.tv2.model;

public class Star extends Model
{
    public static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String cover;
    public String desc;
    public String height;
    public String birthday;
    public String birthPlace;
    public String occupation;
}
