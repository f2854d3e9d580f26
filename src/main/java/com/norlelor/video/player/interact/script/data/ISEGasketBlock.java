/*
 * Holder for a gasket video's URL, which stays null until setUrl is called.
 */
package com.norlelor.video.player.interact.script.data;

public class ISEGasketBlock {

    private String mUrl;
    
    public String getUrl() {
        return mUrl;
    }
    
    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
