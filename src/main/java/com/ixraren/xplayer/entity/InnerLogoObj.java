package com.ixraren.xplayer.entity;

/** The logo burnt into a video: its corner and its place and size as fractions of the picture. */
public class InnerLogoObj {
    public String align;
    public double innerLogo_ax;
    public double innerLogo_ay;
    public double innerLogo_awidth;
    public double innerLogo_aheight;
}
