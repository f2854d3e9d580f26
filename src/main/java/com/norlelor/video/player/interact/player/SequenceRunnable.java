/*
 * Runs a copy of a list of Runnables in order on the calling thread, skipping null entries, and
 * then notifies an optional listener once all of them have returned.
 */
package com.norlelor.video.player.interact.player;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * list中的runnable按顺序依次执行
 *
 */
public class SequenceRunnable implements Runnable
{
    public interface OnSequenceRunnableListener
    {
        public void OnSequenceRunnableFinished();
    }

    public SequenceRunnable(List<Runnable> list, OnSequenceRunnableListener listener)
    {
        if (list != null)
        {
            // Copied, so adding to or removing from the caller's list later does not change what
            // run() executes.
            mRunnableList = new ArrayList<Runnable>(list);
        }
        else
        {
            mRunnableList = new ArrayList<Runnable>();
        }
        mListener = listener;
    }

    /**
     * No listener is set, so run() finishes without a callback.
     */
    public SequenceRunnable(List<Runnable> list)
    {
        if (list != null)
        {
            mRunnableList = new ArrayList<Runnable>(list);
        }
        else
        {
            mRunnableList = new ArrayList<Runnable>();
        }
    }

    private List<Runnable> mRunnableList;
    private OnSequenceRunnableListener mListener;

    @Override
    public void run()
    {
        // An exception from any runnable ends the loop, so the later runnables do not run and the
        // listener is not called.
        for (Runnable runnable : mRunnableList)
        {
            if (runnable != null)
            {
                runnable.run();
            }
        }

        if (mListener != null)
        {
            mListener.OnSequenceRunnableFinished();
        }
    }
}
