/*
 * Mutable holder for one playback request and its running state. It carries the URL and ids, the
 * start and current positions, the duration, the video size, the last event, what and extra codes,
 * the status and buffering percent, and untyped objects for the caller. All fields are public and
 * have no accessors.
 */
package com.ixraren.playerservice.iplayer;

public class MediaPlayInfo {
    
    public long id;
    public long playId;
    //播放类型
    public int playType = -1;
    //播放路径
    public String url;
    public Object playObj;
    public Object videoBean;
    public int currentPos;
    public int startPos;
    public int headType = 1;
    public BaseStatusListener lis;
    public boolean shouldSaveWatchHistroy;
    public int duration;
    
    public int engIndex;
    
    public int w;
    public int h;
    
    public int event;
    public int what;
    public int extra;
    
    public int status;
    
    public int bufferingPercent;
    
    public long hanlde = -1;
    
    public String rdch = "";
    
    public Object loadingInfo;
    
    public String sn;
    
    public int currentFt;
    
    public Object urlResult;

    @Override
    public String toString() {
        // Prints only some of the fields, and shows playObj only as present or null rather than
        // through its own toString.
        return "[MediaPlayInfo]id:" + id + ",playid:" + playId + "playtype:"
                + playType + ",currentPos:" + currentPos + ",duration:" + duration
                + ",saveHis:" + shouldSaveWatchHistroy + ",starPos,"
                + startPos + ",url:" + url + ",stopft:"+ currentFt + ",upperPlayObje:"
                + (playObj == null ? "--null":"playObj has get");
    }
}
