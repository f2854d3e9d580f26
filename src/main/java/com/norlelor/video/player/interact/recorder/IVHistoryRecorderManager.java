package com.norlelor.video.player.interact.recorder;

import com.norlelor.video.lib.framework.core.utils.LogUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Before using recorder functions make sure call getRecorder method, when recorder tasks all done call closeRecorder method
 * close all thread handler and any other resources
 * 
 */
public class IVHistoryRecorderManager {
    
    private final String TAG = "IVHistoryRecorderManager@" + Integer.toHexString(this.hashCode());

    private IVHistoryRecorder mRecordRef;
    
    /**
     * Counts outstanding getRecorder calls. One recorder instance is shared by every holder.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger(0);

    
    /**
     * The holder class creates the singleton on the first getInstance call; class initialization
     * makes this thread-safe.
     */
    static class IVHistoryRecorderManagerHolder {
        private static final IVHistoryRecorderManager sInstance = new IVHistoryRecorderManager();

        private IVHistoryRecorderManagerHolder() {}
    }
    
    public static IVHistoryRecorderManager getInstance()
    {
        return IVHistoryRecorderManagerHolder.sInstance;
    }
    
    private IVHistoryRecorderManager(){
        
    }
    
    /**
     * use getRecorder to get a avaiable recorder object
     * 
     */
    public IIVHistoryRecorder getRecorder(){
        
        synchronized (this) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,">> getRecorder count = ",  mOpenCounter.get());
            }
            
            // Only the first open builds a recorder. For example, after two opens and one close,
            // the same recorder stays alive.
            if(mOpenCounter.incrementAndGet() == 1){
                mRecordRef = new IVHistoryRecorder();
            }
            
            return mRecordRef;
        }
        
    }
    
    /**
     * close current avaiable recorder, close all threads and handlers manage all resources for this object
     * 
     */
    public void closeRecorder(){
        synchronized (this) {
            if(LogUtils.mIsDebug){
                LogUtils.d(TAG,">> closeRecorder count = ",  mOpenCounter.get());
            }
            
            // The last close releases the recorder and clears the reference, so each getRecorder
            // must be paired with exactly one closeRecorder.
            if(mOpenCounter.decrementAndGet() == 0 && mRecordRef != null){
                mRecordRef.release();
                mRecordRef = null;
            }
        }
        
    }
}
