/*
 * Wraps another visitor so that running off either end loops back: next and prev pass through to
 * the wrapped visitor, and when it answers with a negative index they re-seek it with -1 or -2
 * instead. Setup and seek go straight to the wrapped visitor.
 */
package com.ixraren.wallpaperplayer.player;

import com.ixraren.player.core.PlayPackage;

class CyclePackageVisitor extends PackageVisitor {
    PackageVisitor mRealVisitor;

    CyclePackageVisitor(PackageVisitor visitor) {
        mRealVisitor = visitor;
    }

    PackageVisitor getRealVisitor() {
        return mRealVisitor;
    }

    @Override
    protected void setup(int count) {
        mRealVisitor.setup(count);
    }

    @Override
    protected int seek(int num) {
        return mRealVisitor.seek(num);
    }

    @Override
    protected int next() {
        int num = mRealVisitor.next();
        return num < 0 ? mRealVisitor.seek(-1) : num;
    }

    @Override
    protected int prev() {
        int num = mRealVisitor.prev();
        return num < 0 ? mRealVisitor.seek(-2) : num;
    }

    @Override
    protected PlayPackage.VisitMethod tell() {
        // Reports the cycle form of the wrapped method, which sits three ordinals later; for
        // example, a wrapped method of ordinal 1 is reported as ordinal 4.
        return PlayPackage.VisitMethod.values()[3 + mRealVisitor.tell().ordinal()];
    }
}
