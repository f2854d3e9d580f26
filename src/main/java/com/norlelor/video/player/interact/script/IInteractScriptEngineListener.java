/*
 * Callbacks through which the script engine reports its playback decisions: the current and next
 * play block, seek limits, interaction blocks at prevue and at start, the blocks to preload and a
 * gasket video.
 */
package com.norlelor.video.player.interact.script;

import com.norlelor.video.player.interact.script.data.ISEGasketBlock;
import com.norlelor.video.player.interact.script.data.ISEInteractBlock;
import com.norlelor.video.player.interact.script.data.ISEPlayBlock;
import com.norlelor.video.player.interact.script.data.ISEPreloadInfo;

import java.util.List;

public interface IInteractScriptEngineListener {

    void onCurrentPlayBlock(ISEPlayBlock block);

    void onNextPlayBlockInfo(ISEPlayBlock nextBlock);

    void onSeekRangeInfo(int start, int end, boolean backward, boolean forward);

    void onInteractBlockInfo(ISEInteractBlock data);

    void onPreLoadListInfo(List<ISEPreloadInfo> preloadList);

    void onGasketVideoInfo(ISEGasketBlock gasketVideoInfo);

    void onInteractBlockPrevue(ISEInteractBlock data);

    void onInteractBlockStart(ISEInteractBlock block);

}
