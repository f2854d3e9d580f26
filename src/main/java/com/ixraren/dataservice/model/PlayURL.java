package com.ixraren.dataservice.model;

/** One definition of a program's play address: its definition (ft), address, stream handle and DRM mark ("1"). */
public class PlayURL {
    public int ft;
    public String url;
    public long handle = -1;
    public String drm;
}
