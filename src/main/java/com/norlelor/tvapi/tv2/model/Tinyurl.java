/*
 * Wraps a single url string, which the constructor sets to empty rather than null.
 */
package com.norlelor.tvapi.tv2.model;

public class Tinyurl extends Model
{
    public static final long serialVersionUID = 1L;
    public String url;
	public Tinyurl(){
		url = "";
	}
}
