/*
 * TvTrackInfo that delegates to a track from the channel but routes the audio and video standard
 * properties to the current TV input. The standards are converted between the input's enums and
 * the track's enums by ordinal, so both enums must list their constants in the same order. The
 * channel reference supplies the context used to reach the TV input manager.
 */
package com.ixraren.framework.tv.policy;

import com.ixraren.framework.tv.Key;
import com.ixraren.framework.tv.MutableKey;
import com.ixraren.framework.tv.TvInput;
import com.ixraren.framework.tv.TvInputManager;
import com.ixraren.framework.tv.TvTrackInfo;

class TvTrackInfoWrapper extends TvTrackInfo {
    private TvTrackInfo mInfo;
    final ChannelPolicy channelPolicy;

    public TvTrackInfoWrapper(ChannelPolicy channelPolicy,TvTrackInfo info) {
        this.channelPolicy= channelPolicy;
        mInfo = info;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E> E getProp(Key<E> key) {
        // Audio and video standards are read from the current input rather than the track
        try {
            if (key == PROP_AUDIO_STANDARD) {
                TvInput.AudioStandard s = TvInputManager.getInstance(channelPolicy.mContext).getCurrentTvInput().getProp(TvInput.PROP_AUDIO_STANDARD);
                // For example, an input standard with ordinal 2 becomes the track AudioStandard
                // with ordinal 2.
                return (E) AudioStandard.values()[s.ordinal()];
            } else if (key == PROP_VIDEO_STANDARD) {
                TvInput.VideoStandard s = TvInputManager.getInstance(channelPolicy.mContext).getCurrentTvInput().getProp(TvInput.PROP_VIDEO_STANDARD);
                return (E) VideoStandard.values()[s.ordinal()];
            }
        } catch (Exception e) {
            // no current input or no standard: fall through to the track
        }
        // Keys other than the two standards, and standards that could not be read, come from the
        // wrapped track.
        return mInfo.getProp(key);
    }

    @Override
    public <E> boolean setProp(MutableKey<E> key, E v) {
        boolean status = false;
        try {
            // Audio and video standards are applied to the current input rather than the track
            if (key == PROP_AUDIO_STANDARD) {
                status = TvInputManager.getInstance(channelPolicy.mContext).getCurrentTvInput().setProp(TvInput.PROP_AUDIO_STANDARD,
                        TvInput.AudioStandard.values()[((AudioStandard) v).ordinal()]);
            } else if (key == PROP_VIDEO_STANDARD) {
                status = TvInputManager.getInstance(channelPolicy.mContext).getCurrentTvInput().setProp(TvInput.PROP_VIDEO_STANDARD,
                        TvInput.VideoStandard.values()[((VideoStandard) v).ordinal()]);
            }else{
                status = mInfo.setProp(key, v);
            }
        } catch (Exception e) {
            // Any failure returns false, since status only changes when a setProp call returns.
            return status;
        }
        return status;
    }

    @Override
    public Type getType() {
        return mInfo.getType();
    }

}
