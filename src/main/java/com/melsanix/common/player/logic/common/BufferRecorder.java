/*
 * Process-wide static record of how long each buffering took, keyed by a 1-based ordinal. Callers
 * set bufferStartTime, call putLoadTime when buffering ends, and read the latest value with
 * getLoadTime. reset clears everything.
 */
package com.melsanix.common.player.logic.common;

import java.util.HashMap;

/**
 * 用来记录第几次的加载时间
 */
public class BufferRecorder {
    public static HashMap<Integer, Long> maps = new HashMap<>();
    public static long bufferStartTime;
    public static long loadTime;
    public static int loadCount;

    /**
     * Returns the duration stored for the latest ordinal, or 0 if nothing has been recorded.
     */
    public static long getLoadTime(){
        if (maps.containsKey(loadCount)){
            if (maps.get(loadCount) != null){
                return maps.get(loadCount);
            }
        }
        return 0;
    }

    public static void putLoadTime(){
        // Does nothing until bufferStartTime has been set. Example: start 1000 and now 1500 store
        // {1: 500}.
        if (bufferStartTime == 0){
            return;
        }
        loadCount = loadCount + 1;
        loadTime = System.currentTimeMillis() - bufferStartTime;
        maps.put(loadCount, loadTime);
    }

    public static void reset(){
        if (maps != null){
            maps.clear();
        }
        bufferStartTime = 0;
        loadTime = 0;
        loadCount = 0;
    }
}
