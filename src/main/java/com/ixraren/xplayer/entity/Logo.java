package com.ixraren.xplayer.entity;

import java.util.ArrayList;

/** The logo element of a play answer, with its pictures. */
public class Logo {
    private String align;
    private double ax;
    private double ay;
    private ArrayList<LogoItem> logos;

    public void setAlign(String align) {
        this.align = align;
    }

    public void setAx(double ax) {
        this.ax = ax;
    }

    public void setAy(double ay) {
        this.ay = ay;
    }

    public void setLogos(ArrayList<LogoItem> logos) {
        this.logos = logos;
    }

    public static class LogoItem {
        private String ext;
        private String url;

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
