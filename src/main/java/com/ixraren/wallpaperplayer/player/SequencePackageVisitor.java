/*
 * Visits items in natural order 0..count-1, and next and prev return -1 rather than move past
 * either end.
 */
package com.ixraren.wallpaperplayer.player;

import com.ixraren.player.core.PlayPackage.VisitMethod;

class SequencePackageVisitor extends PackageVisitor {

    int mIndex;
    int mCount;

    @Override
    protected void setup(final int count) {
        mCount = count;
    }

    @Override
    protected int seek(final int index) {
        // A non-negative index is used as is; -1 means the first item and any other negative value
        // the last. With count 3, seek(-2) returns 2, and next then returns -1.
        if (index >= 0) {
            mIndex = index;
        } else if (index == -1) {
            mIndex = 0;
        } else {
            mIndex = mCount - 1;
        }
        return mIndex;
    }

    @Override
    protected int next() {
        if (mIndex + 1 < mCount) {
            mIndex++;
            return mIndex;
        }
        return -1;
    }

    @Override
    protected int prev() {
        if (mIndex > 0) {
            mIndex--;
            return mIndex;
        }
        return -1;
    }

    @Override
    protected VisitMethod tell() {
        return VisitMethod.SEQUENCE;
    }


}
