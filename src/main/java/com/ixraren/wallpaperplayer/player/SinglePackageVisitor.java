/*
 * Stays on one item. seek chooses it, with any negative index meaning item 0, and next and prev
 * always return -1. setup ignores the count.
 */
package com.ixraren.wallpaperplayer.player;

import com.ixraren.player.core.PlayPackage.VisitMethod;

class SinglePackageVisitor extends PackageVisitor {

    int mIndex;

    @Override
    protected void setup(int count) {
    }

    @Override
    protected int seek(int index) {
        if (index >= 0) {
            mIndex = index;
        } else {
            mIndex = 0;
        }
        return mIndex;
    }

    @Override
    protected int next() {
        return -1;
    }

    @Override
    protected int prev() {
        return -1;
    }

    @Override
    protected VisitMethod tell() {
        return VisitMethod.SINGLE;
    }

}
