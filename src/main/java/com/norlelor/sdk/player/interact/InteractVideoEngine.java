package com.norlelor.sdk.player.interact;

import com.norlelor.sdk.player.DataConsumer;

import java.util.List;

/**
 * The interactive part of an InteractPlayer: its listeners, the actions of a choice and the
 * story line.
 */
public interface InteractVideoEngine {
    void addOnInteractMediaPlayListener(OnInteractMediaPlayListener listener);

    void removeOnInteractMediaPlayListener(OnInteractMediaPlayListener listener);

    void addOnInteractBlockInfoListener(OnInteractBlockInfoListener listener);

    void removeOnInteractBlockInfoListener(OnInteractBlockInfoListener listener);

    void addOnInteractBlockShowListener(OnInteractBlockShowListener listener);

    void removeOnInteractBlockShowListener(OnInteractBlockShowListener listener);

    void addOnPlayBlockPlayListener(OnPlayBlockPlayListener listener);

    void removeOnPlayBlockPlayListener(OnPlayBlockPlayListener listener);

    void addOnInsertGasketPlayListener(OnInsertGasketPlayListener listener);

    void removeOnInsertGasketPlayListener(OnInsertGasketPlayListener listener);

    void addOnSeekRangeUpdateListener(OnSeekRangeUpdateListener listener);

    void removeOnSeekRangeUpdateListener(OnSeekRangeUpdateListener listener);

    void addOnInteractUIEventListener(OnIteractUIEventListener listener);

    void doActionList(List<InteractAction> actionList);

    void setOnInteractBlockPredictionListener(int time, OnInteractBlockPredictionListener listener);

    void getActiveStoryLine(DataConsumer<List<StoryLineNode>> consumer);

    void setStoryLineNodeSelected(StoryLineNode node);

    void setInteractMediaCreator(InteractMediaCreator creator);

    void skipInsertMedia();
}
