/*
 * Visits a package's items in a shuffled order. setup builds a permutation of 0..count-1, and next
 * and prev step through it, returning -1 past either end. seek moves the chosen item to the front
 * so random playback continues from it.
 */
package com.ixraren.wallpaperplayer.player;

import com.ixraren.player.core.PlayPackage.VisitMethod;

import java.util.Random;

class RandomVisitor extends PackageVisitor {

    int[] mVisitOrder;
    int mIndex;

    Random rand = new Random();

    int mCount;

    @Override
    protected void setup(final int cnt) {
        // The order is rebuilt only when the count changes, so repeated setup calls keep the
        // current shuffle.
        if (mCount != cnt) {
            mCount = cnt;
            mVisitOrder = new int[mCount];
            for (int i = 0; i < mVisitOrder.length; i++) {
                mVisitOrder[i] = i;
            }
            for (int i = 0; i < mVisitOrder.length; i++) {
                final int swapIndex = rand.nextInt(mVisitOrder.length);
                int t = mVisitOrder[i];
                mVisitOrder[i] = mVisitOrder[swapIndex];
                mVisitOrder[swapIndex] = t;
            }
        }
    }

    @Override
    protected int seek(final int index) {
        if (index >= 0) {
            for (int i=0; i<mCount; i++) {
                // Example: with order [2, 0, 1], seek(1) swaps positions 0 and 2, giving [1, 0, 2]
                // with mIndex 0, and returns 1. next then yields 0, then 2, then -1.
                if (mVisitOrder[i] == index) {
                    final int t = mVisitOrder[0];
                    mVisitOrder[0] = index;
                    mVisitOrder[i] = t;
                    mIndex = 0;
                }
            }
        } else if (index == -1) {
            // Any other negative index selects the last entry.
            mIndex = 0;
        } else {
            mIndex = mCount - 1;
        }
        return mVisitOrder[mIndex];
    }

    @Override
    protected int next() {
        if (mIndex + 1 < mCount) {
            mIndex++;
            return mVisitOrder[mIndex];
        }
        return -1;
    }

    @Override
    protected int prev() {
        if (mIndex > 0) {
            mIndex--;
            return mVisitOrder[mIndex];
        }
        return -1;
    }

    @Override
    protected VisitMethod tell() {
        return VisitMethod.RANDOM;
    }


}
