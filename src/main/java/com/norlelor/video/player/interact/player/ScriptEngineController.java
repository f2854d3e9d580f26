/*
 * Connects an InteractScriptEngine to a media player. The engine is built with an adapter that
 * answers its questions about position, media ids, duration and interact type from the player and
 * from cached fields, and every lifecycle, history and action call here is passed straight to the
 * engine. The controller also listens to the player: a seek pauses the engine until the seek
 * completes, and a player error makes reported positions -1 until the next prepare. Duration and
 * current media must be pushed in with setDuration and setCurrentMedia, because the adapter only
 * reads these cached values. release() stops the engine with timer cleanup and detaches the engine
 * listener.
 */
package com.norlelor.video.player.interact.player;

import android.content.Context;

import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.ISdkError;
import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.sdk.player.interact.StoryLineNode;
import com.norlelor.video.player.interact.InteractBundle;
import com.norlelor.video.player.interact.script.IInteractScriptEngineAdapter;
import com.norlelor.video.player.interact.script.IInteractScriptEngineListener;
import com.norlelor.video.player.interact.script.InteractScriptEngine;
import com.norlelor.video.player.interact.script.data.ISEPlayBlock;

import java.util.List;

final class ScriptEngineController
{
    private final IMediaPlayer mPlayer;

    /**
     * Fixed for the controller's life; the public getters and the engine adapter both read the
     * boot album and tv ids from it.
     */
    private final IMedia mBootMedia;

    private final IInteractScriptEngineListener mEngineListener;

    /**
     * Never read here except by the adapter, which hands it to the engine unchanged.
     */
    private final int mInteractType;

    private InteractScriptEngine mScriptEngine;

    private String mScriptUrl;

    private IMedia mCurrentMedia;

    /**
     * Only start() and stop() change this flag, so it follows calls made through this controller,
     * not the engine's own state.
     */
    private boolean mIsStopped;

    /**
     * The adapter reports 0 as the duration until setDuration is called; the player is never asked
     * for it.
     */
    private int mDurationCache = 0;

    /**
     * Set by the player's onError and cleared by onPreparing and by the constructor; while it is
     * true, the adapter reports -1 for both positions instead of querying the player.
     */
    private boolean mPlayerIsError;

    ScriptEngineController(Context context, IMediaPlayer player, IMedia bootMedia, int interactType, String scriptUrl,
            IInteractScriptEngineListener engineListener)
    {
        // Default run mode 2 is the same value isNormalMode compares the engine's current mode
        // against.
        this(context, player, bootMedia, interactType, scriptUrl, engineListener,
                2);
    }

    ScriptEngineController(Context context, IMediaPlayer player, IMedia bootMedia, int interactType, String scriptUrl,
            IInteractScriptEngineListener engineListener, int scriptRunMode)
    {
        mPlayer = player;
        mBootMedia = bootMedia;
        // The adapter field is declared further down, but field initializers run before the
        // constructor body, so it is already built here; the same holds for the two player
        // listeners registered below.
        mScriptEngine = new InteractScriptEngine(mIInteractScriptEngineAdapter, context, scriptRunMode);
        mEngineListener = engineListener;
        // This same listener is removed again in release().
        mScriptEngine.addInteractScriptEngineListener(engineListener);

        mInteractType = interactType;
        mScriptUrl = scriptUrl;

        mPlayerIsError = false;
        // These join the seek and state listeners the player holds (the interact player's).
        player.setOnSeekChangedListener(mOnSeekChangedListener);
        player.setOnStateChangedListener(mOnStateChangedListener);
    }

    String getScriptUrl()
    {
        return mScriptUrl;
    }

    String getBootTvId()
    {
        return mBootMedia.getTvId();
    }

    void start()
    {
        mIsStopped = false;
        // Uses the URL given at construction; it is never changed afterwards.
        mScriptEngine.start(mScriptUrl);
    }

    void setDuration(int duration)
    {
        mDurationCache = duration;
    }

    /**
     * Same engine call as doInteractActions.
     */
    public void doActionList(List<InteractAction> actionList){
        mScriptEngine.doInteractActions(actionList);
    }

    void setInteractShowPredictionTime(int time)
    {
        mScriptEngine.setInteractShowPredictionTime(time);
    }

    void setStoryLineNodeSelected(StoryLineNode storyLineNode)
    {
        mScriptEngine.onStoryNodeSelected(storyLineNode);
    }


    void setCurrentMedia(IMedia media)
    {
        mCurrentMedia = media;
    }

    void setPlayBlockCompleted(ISEPlayBlock playBlock)
    {
        mScriptEngine.onPlayBlockCompleted(playBlock);
    }

    void forceSaveCurrentBlockHistory()
    {
        mScriptEngine.forceSaveCurrentBlockHistory();
    }

    void revertValidBlockHistory()
    {
        mScriptEngine.revertValidBlockHistory();
    }
    
    void saveStoryLineByBlockId(String blockId)
    {
    	mScriptEngine.saveStoryByBlockId(blockId);
    }

    void setPlayBlockStarted(ISEPlayBlock playBlock)
    {
        mScriptEngine.onPlayBlockStarted(playBlock);
    }

    void pause()
    {
        mScriptEngine.pause();
    }

    void resume()
    {
        mScriptEngine.resume();
    }

    void changeMode(int mode)
    {
        mScriptEngine.changeMode(mode);
    }

    void stop(boolean cleanTimer)
    {
        // The flag is set before the engine is told to stop, so isStopped() already returns true
        // during the engine's stop.
        mIsStopped = true;
        mScriptEngine.stop(cleanTimer);
    }

    void doInteractAction(InteractAction interactAction)
    {
        mScriptEngine.doInteractAction(interactAction);
    }

    void doInteractActions(List<InteractAction> interactActions)
    {
        mScriptEngine.doInteractActions(interactActions);
    }


    boolean isStopped()
    {
        return mIsStopped;
    }

    boolean isNormalMode()
    {
        return mScriptEngine.getCurrentMode() == 2;
    }

    void release()
    {
        // Always cleans the timer, then detaches the listener added in the constructor.
        stop(true);
        mScriptEngine.removeInteractScriptEngineListener(mEngineListener);
    }

    private final IInteractScriptEngineAdapter mIInteractScriptEngineAdapter = new IInteractScriptEngineAdapter()
    {
        @Override
        public long getStoppedPosition()
        {
            // -1 stands in for a position while the player is in error, so the engine does not
            // query a failed player.
            return mPlayerIsError ? -1 : mPlayer.getStoppedPosition();
        }

        @Override
        public long getCurrentPosition()
        {
            return mPlayerIsError ? -1 : mPlayer.getCurrentPosition();
        }

        @Override
        public String getCurrentTvId()
        {
            // Returns null until setCurrentMedia has been called, and again after it is called
            // with null.
            return mCurrentMedia != null ? mCurrentMedia.getTvId() : null;
        }

        @Override
        public String getBootAlbumId()
        {
            return mBootMedia.getAlbumId();
        }

        @Override
        public String getBootTvId()
        {
            return mBootMedia.getTvId();
        }

        @Override
        public int getDuration()
        {
            // Cached value from setDuration; 0 if it was never set.
            return mDurationCache;
        }

        @Override
        public String getCurrentAlbumId()
        {
            return mCurrentMedia != null ? mCurrentMedia.getAlbumId() : null;
        }

        @Override
        public int getCurrentInteractType()
        {
            return mInteractType;
        }
    };
    private final IMediaPlayer.OnStateChangedListener mOnStateChangedListener = new IMediaPlayer.OnStateChangedListener()
    {
        @Override
        public void onCompleted(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia, IMedia nextMedia)
        {

        }

        @Override
        public boolean onError(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia, ISdkError paramISdkError)
        {
            // Only records the error; the player itself is not stopped or changed here.
            mPlayerIsError = true;
            return false;
        }

        @Override
        public void onPaused(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }

        @Override
        public void onResumed(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }

        @Override
        public void onPreparing(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {
            // A new prepare clears the error, so position queries reach the player again.
            mPlayerIsError = false;
        }

        @Override
        public void onPrepared(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }

        @Override
        public void onStarted(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia, boolean paramBoolean)
        {

        }

        @Override
        public void onStopping(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }

        @Override
        public void onStopped(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }

        @Override
        public void onAdStarted(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia, int paramInt)
        {

        }

        @Override
        public void onAdEnd(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia, int paramInt)
        {

        }

        @Override
        public void onAdPaused(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }

        @Override
        public void onAdResumed(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }

        @Override
        public void onSleeped(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }

        @Override
        public void onWakeuped(IMediaPlayer paramIMediaPlayer, IMedia paramIMedia)
        {

        }
    };
    private final IMediaPlayer.OnSeekChangedListener mOnSeekChangedListener = new IMediaPlayer.OnSeekChangedListener()
    {
        @Override
        public void onSeekCompleted(IMediaPlayer player, IMedia media, int paramInt)
        {
            // Pairs with onSeekStarted: the engine stays paused for the whole seek and resumes
            // when it ends.
            mScriptEngine.resume();
        }

        @Override
        public void onSeekStarted(IMediaPlayer player, IMedia media, int paramInt)
        {
            mScriptEngine.pause();
        }
    };

    public InteractBundle getBundle()
    {
        // Returns null rather than failing if the engine field is null.
        return mScriptEngine == null ? null : mScriptEngine.getBundle();
    }

    public InteractScriptEngine getEngine()
    {
        return mScriptEngine;
    }

    public String getBootAlbumId()
    {
        return mBootMedia.getAlbumId();
    }
}
