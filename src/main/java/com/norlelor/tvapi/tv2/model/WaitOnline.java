/*
 * Groups three separate Album lists named yuansheng, zixun and prevues; none is initialised, so
 * each may be null.
 */
package com.norlelor.tvapi.tv2.model;

import java.util.List;

public class WaitOnline extends Model 
{
    public static final long serialVersionUID = 1L;
    public List<Album> yuansheng;
    public List<Album> zixun;
    public List<Album> prevues;
    
	
}
