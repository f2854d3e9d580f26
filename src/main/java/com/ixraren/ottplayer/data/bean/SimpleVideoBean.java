package com.ixraren.ottplayer.data.bean;

/**
 * Minimal episode entry with public fields and no accessors. ListVideoBean.getNextVideo matches
 * entries by epgid.
 */
public class SimpleVideoBean implements Cloneable {
    public String title;
    public String createTime;
    public String epgid;
    public String coverUrl;
    public String date;
    /**
     * The newer engine's fields: what plays (an id, a play address or a prepared data builder),
     * its kind (carousel: 1 an ad, 4 a timed program), its carousel window and extra values.
     */
    public Object url;
    public int videoType;
    public String beginTime;
    public String endTime;
    public String[] extra;

    @Override
    public SimpleVideoBean clone() throws CloneNotSupportedException {
        return (SimpleVideoBean) super.clone();
    }
}
