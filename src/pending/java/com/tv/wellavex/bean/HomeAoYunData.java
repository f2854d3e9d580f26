/*
 * Data holder grouping two string flags, a list of AoYunMovieData, one AoYunBank and a list of
 * HomeAoYunLiveChannel, each behind a plain getter and setter.
 */
package com.tv.wellavex.bean;

import java.util.List;

public class HomeAoYunData implements BaseBean {

    /**
     * Both flags are kept as strings; this class does not interpret their values.
     */
    private String medaltbl_onoff;
    private String onoff;
    private List<AoYunMovieData> aoyun_indextop;
    private AoYunBank medaltbl;
    private List<HomeAoYunLiveChannel> live_channel;

    public String getMedaltbl_onoff() {
        return medaltbl_onoff;
    }

    public void setMedaltbl_onoff(String medaltbl_onoff) {
        this.medaltbl_onoff = medaltbl_onoff;
    }

    public String getOnoff() {
        return onoff;
    }

    public void setOnoff(String onoff) {
        this.onoff = onoff;
    }

    /**
     * Returns the stored list, not a copy, or null if it was never set.
     */
    public List<AoYunMovieData> getAoyun_indextop() {
        return aoyun_indextop;
    }

    public void setAoyun_indextop(List<AoYunMovieData> aoyun_indextop) {
        this.aoyun_indextop = aoyun_indextop;
    }

    public AoYunBank getMedaltbl() {
        return medaltbl;
    }

    public void setMedaltbl(AoYunBank medaltbl) {
        this.medaltbl = medaltbl;
    }

    public List<HomeAoYunLiveChannel> getLive_channel() {
        return live_channel;
    }

    public void setLive_channel(List<HomeAoYunLiveChannel> live_channel) {
        this.live_channel = live_channel;
    }

}
