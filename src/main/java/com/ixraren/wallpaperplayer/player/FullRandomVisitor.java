/*
 * Visits programs in random order with repeats allowed. next and prev each draw a fresh index from
 * one shared Random, and seek either jumps to the given index or, when the argument is negative,
 * draws a random one.
 */
package com.ixraren.wallpaperplayer.player;

import com.ixraren.player.core.PlayPackage;

import java.util.Random;

class FullRandomVisitor extends PackageVisitor {
    Random rand = new Random();
    int mIndex;
    int mCount;

    @Override
    protected void setup(int count) {
        mCount = count;
    }

    @Override
    protected int seek(int num) {
        if (num >= 0) {
            mIndex = num;
        } else {
            next();
        }
        return mIndex;
    }

    @Override
    protected int next() {
        // nextInt can be negative, so the remainder lies in -(count-1)..count-1 and abs folds it
        // into 0..count-1; for example, -7 % 5 is -2, which becomes 2. setup must run first,
        // because a count of 0 makes the % throw ArithmeticException.
        mIndex = Math.abs(rand.nextInt() % mCount);
        return mIndex;
    }

    @Override
    protected int prev() {
        mIndex = Math.abs(rand.nextInt() % mCount);
        return mIndex;
    }

    @Override
    protected PlayPackage.VisitMethod tell() {
        return PlayPackage.VisitMethod.FULL_RANDOM;
    }

}
