/*
 * Picks which programs of a package an automated test plays, walking indices forward and filtering
 * them by mime-type prefix and by a percentage draw. The constructor reads level, scope, percent
 * and seed from the package extras and seeds the random source with the seed. The player calls
 * setup first to give the program count, then seek, then next repeatedly until it returns -1.
 * Programs are grouped by the root group at the configured level. When a group ends with nothing
 * picked, one random index from that group is returned instead.
 */
package com.ixraren.wallpaperplayer.test;

import android.os.Bundle;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.player.core.PlayGroup;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayPackage.VisitMethod;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.wallpaperplayer.player.PackageVisitor;

import java.util.Random;

public class TestSampler extends PackageVisitor implements Dumpable {
    private static final String TAG = "TestSampler";
    
    /**
     * Shared default config; the sampler itself only shows it in dump output.
     */
    static TestSamplerConfig sConfig = new TestSamplerConfig();
    
    /**
     * Placeholder group installed by a negative seek before the real grouping is looked up.
     */
    private static final PlayGroup sEmptyGroup = new PlayGroup();

    /**
     * Grouping depth passed to getGroup when locating the group around an index.
     */
    private int mLevel;
    private String mScope; // mime type prefix, audio or video
    /**
     * Chance out of 100 that a program is kept; 0 turns the random filter off.
     */
    private int mPercent;
    /**
     * A fixed seed makes java.util.Random repeat the same draws, so a run with the same settings
     * samples the same programs.
     */
    private int mSeed;

    private PlayPackage mPackage;
    private Random mRand;
    private PlayGroup mRootGroup;
    private PlayGroup mGroup;
    /**
     * Cases picked from the current group so far; 0 at the group's end triggers a forced pick.
     */
    private int mGroupCount;
    private int mCount;
    private int mIndex;
    
    public TestSampler(PlayPackage pack) {
        mPackage = pack;

        Bundle extra = pack.getExtra();
        if (extra != null) {
            // read sampler settings from the package extras
            TestSamplerConfig config = new TestSamplerConfig(extra);
            mLevel   = config.getProp(TestSamplerConfig.PROP_LEVEL,   mLevel);
            mScope   = config.getProp(TestSamplerConfig.PROP_SCOPE,   mScope);
            mPercent = config.getProp(TestSamplerConfig.PROP_PERCENT, mPercent);
            mSeed    = config.getProp(TestSamplerConfig.PROP_SEED,    mSeed);
        }
        // Seeded after the extras are read so the configured seed takes effect.
        mRand = new Random(mSeed);
        
        mRootGroup = mPackage.getRootGroup();
    }

    @Override
    protected void setup(int count) {
        mCount = count;
    }

    @Override
    protected int seek(int index) {
        // A new Throwable is passed with the message to record the caller of seek.
        Log.d(TAG, "seek " + index, new Throwable());
        if (index >= 0) {
            mIndex = index;
            if (mRootGroup != null) mGroup = mRootGroup.getGroup(mIndex, mLevel);
        } else {
            // -1 lets the following next() start scanning at index 0.
            mIndex = -1;
            if (mRootGroup != null) {
                mGroup = sEmptyGroup;
                // Nonzero so next() does not force a pick from the placeholder and moves on to the
                // real group.
                mGroupCount = 1;
            }
            return next();
        }
        return mIndex;
    }

    @Override
    protected int prev() {
        // Backward stepping is not supported; -1 is the end marker that next() also uses.
        return -1;
    }

    @Override
    protected int next() {
        int index = -1;
        // Returns -1 once the last index, count - 1, has been passed without a pick.
        while (mIndex + 1 < mCount) {
            ++mIndex;

            // if current index is out of group area, try to get next group
            if (mGroup != null) {
                int group_end = mGroup.getEnd();
                if (mIndex >= group_end) {
                    if (mGroupCount == 0) {
                        // no case was taken from the finished group, force a random one
                        index = mRand.nextInt(mGroup.getSize());
                        index += mGroup.getBegin();
                        // Jumps to the last index of the group so the following call resumes at
                        // the group's end. For example, begin 10 and size 5 give a pick in 10..14.
                        mIndex = mGroup.getEnd() - 1;
                        Log.d(TAG, "next: force one case in group " + mGroup + " at " + index);
                        ++mGroupCount;
                        break;
                    }
                    // mRootGroup is non-null here, because mGroup is only ever set while it is.
                    mGroup = mRootGroup.getGroup(mIndex, mLevel);
                    mGroupCount = 0;
                }
            }

            PlayProgram pp = mPackage.getProgram(mIndex);
            if (mScope != null) {
                String mime = pp.getProp(PlayProgram.PROP_MINE_TYPE);
                if (mime == null || !mime.startsWith(mScope)) {
                    // if mine type not matched, just skip it
                    Log.d(TAG, "next: skip " + mIndex + " by mine " + mime);
                    continue;
                }
            }

            if (mPercent > 0) {
                // With a percent of 25, draws 0..24 keep the program and 25..99 skip it, so about
                // one in four is kept.
                int rand = mRand.nextInt(100);
                if (rand >= mPercent) {
                    Log.d(TAG, "next: skip " + mIndex + " by rand " + rand);
                    continue;
                }
            }
            // Counting the pick stops the group from forcing another pick when it ends.
            ++mGroupCount;
            index = mIndex;
            Log.d(TAG, "next: use " + mIndex);
            break;
        }
        return index;
    }

    @Override
    protected VisitMethod tell() {
        return VisitMethod.SAMPLING;
    }

    @Override
    public void dump(Dumpper dumpper) {
        dumpper.dump("sConfig", sConfig);
        dumpper.dump("mLevel", mLevel);
        dumpper.dump("mScope", mScope);
        dumpper.dump("mPercent", mPercent);
        dumpper.dump("mSeed", mSeed);
        dumpper.dump("mCount", mCount);
        dumpper.dump("mIndex", mIndex);
        dumpper.dump("mRootGroup", mRootGroup);
        dumpper.dump("mGroup", mGroup);
        dumpper.dump("mGroupCount", mGroupCount);
    }

}
