package com.norlelor.sdk.player;

import java.util.List;

/**
 * A "star" point of a video: the stretches (lines) in which the given stars appear.
 */
public interface IStarValuePoint {

    String getID();

    List<SvpStarLine> getSvpStarLineList();

    List<SvpStarInfo> getSvpStarInfoList();

    class SvpStarLine {
        public long mStartPosition;
        public long mEndPosition;
    }

    class SvpStarInfo {
        public String mName;
        public String mImageUrl;
    }
}
