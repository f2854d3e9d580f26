/*
 * Creates one media per tvId through an InteractMediaCreator, using the same base media and type
 * for each. createMedia builds one CreatorRunnable per id and hands them to a SequenceRunnable on
 * a single max-priority worker thread. The SequenceRunnable's finish callback calls onComplete.
 * Each runnable blocks on its own ConditionVariable until the creator's callback has passed the
 * media to onNext, so its run does not return before its media is delivered.
 */
package com.norlelor.video.player.interact.player;

import android.os.ConditionVariable;

import com.norlelor.sdk.player.DataConsumer;
import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.interact.InteractMediaCreator;
import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.video.lib.framework.core.utils.Thread8K;

import java.util.ArrayList;
import java.util.List;

public class MediaFactory {

    private static final String TAG = "MediaFactory: ";

    private final InteractMediaCreator mCreator;
    private final IMedia mMedia;
    private final int mType;
    /**
     * Held by reference, not copied. It must be non-null, because createMedia reads its size.
     */
    private final List<String> mTvIdList;

    public MediaFactory(InteractMediaCreator creator, List<String> tvIdList, IMedia media, int type) {
        mCreator = creator;
        mMedia = media;
        mType = type;
        mTvIdList = tvIdList;
    }

    /**
     * Creates the medias one after another on a worker thread, passing each to
     * {@link Observer#onNext} and calling {@link Observer#onComplete} when all are done.
     *
     * @param dataConsumer receives the created medias
     */
    public void createMedia(final Observer<IMedia> dataConsumer) {
        LogUtils.d(TAG, "createMedia list size=" + mTvIdList.size());
        // One runnable per tvId, in list order. A duplicate id produces a duplicate creation.
        List<Runnable> runnables = new ArrayList<>();
        for (final String tvId : mTvIdList) {
            runnables.add(new CreatorRunnable(mCreator, tvId, dataConsumer));
        }
        Thread thread = new Thread8K(new SequenceRunnable(runnables, new SequenceRunnable.OnSequenceRunnableListener() {
            @Override
            public void OnSequenceRunnableFinished() {
                dataConsumer.onComplete();
            }
        }), "MediaFactory");
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();

    }

    class CreatorRunnable implements Runnable {
        private final InteractMediaCreator mMediaCreator;
        private final String mTvId;
        /**
         * May be null. run checks for null before calling onNext.
         */
        private Observer<IMedia> dataObserver;

        CreatorRunnable(InteractMediaCreator creator, String tvId, Observer<IMedia> dataObserver) {
            mMediaCreator = creator;
            mTvId = tvId;
            this.dataObserver = dataObserver;
        }

        @Override
        public void run() {
            LogUtils.d(TAG, "MediaCreatorRunnable.run start " + mTvId);

            // A new ConditionVariable starts closed, so block waits until acceptData opens it.
            final ConditionVariable conditionVariable = new ConditionVariable();

            // mType and mMedia come from the enclosing MediaFactory, which this inner class can
            // read because it is not static.
            mMediaCreator.createInteractiveMedia(mTvId, mType, mMedia, new DataConsumer<IMedia>() {
                @Override
                public void acceptData(IMedia media) {
                    LogUtils.d(TAG, "MediaCreatorRunnable.run acceptData media=" + media);
                    // open() runs after onNext, so the next creation and onComplete wait for it.
                    if (dataObserver != null) {
                        dataObserver.onNext(media);
                    }
                    conditionVariable.open();
                }
            });
            // Wait until the creator delivers the media before the next one starts
            conditionVariable.block();
            LogUtils.d(TAG, "MediaCreatorRunnable.run end " + mTvId);
        }
    }

}
