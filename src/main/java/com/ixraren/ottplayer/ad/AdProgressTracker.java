package com.ixraren.ottplayer.ad;

/**
 * One-shot progress flags of an ad, by its remaining seconds (currentPosition counts down from the
 * duration): each check returns true only the first time its condition holds, then false until its
 * flag is cleared. The start is the first second, the end the last. The ratios are static, so
 * changing one affects every tracker.
 */
public final class AdProgressTracker {
    public static float midRatio = 0.5F;
    public static float quarterRatio = 0.25F;
    public static float thirdQuarterRatio = 0.75F;
    public boolean midReached = false;
    public boolean quarterReached = false;
    public boolean thirdQuarterReached = false;
    public boolean completeReached = false;
    public boolean startReached = false;

    public AdProgressTracker() {
    }

    public final boolean isMidpoint(int duration, int currentPosition) {
        if (this.midReached) {
            return false;
        } else {
            // Exact match on the rounded value. With duration 15, mid is 8 (7.5 rounds up), so a
            // position that jumps from 7 to 9 never fires.
            int mid = Math.round((float) duration * midRatio);
            if (mid == currentPosition) {
                this.midReached = true;
                return true;
            } else {
                return false;
            }
        }
    }

    public final boolean isFirstQuartile(int duration, int currentPosition) {
        if (this.quarterReached) {
            return false;
        } else {
            int quarter = Math.round((float) duration * quarterRatio);
            // Compares against duration minus position, not the position itself. With duration 20,
            // quarter is 5, so this fires only when currentPosition is exactly 15.
            if (quarter == duration - currentPosition) {
                this.quarterReached = true;
                return true;
            } else {
                return false;
            }
        }
    }

    public final boolean isThirdQuartile(int duration, int currentPosition) {
        if (this.thirdQuarterReached) {
            return false;
        } else {
            // With duration 20, thirdQuarter is 15, so this fires only when currentPosition is
            // exactly 5.
            int thirdQuarter = Math.round((float) duration * thirdQuarterRatio);
            if (thirdQuarter == duration - currentPosition) {
                this.thirdQuarterReached = true;
                return true;
            } else {
                return false;
            }
        }
    }

    public final boolean isStart(int duration, int currentPosition) {
        if (this.startReached) {
            return false;
        } else if (duration - currentPosition <= 1) {
            this.startReached = true;
            return true;
        } else {
            return false;
        }
    }

    public final boolean isComplete(int currentPosition) {
        if (this.completeReached) {
            return false;
        } else if (currentPosition <= 1) {
            this.completeReached = true;
            return true;
        } else {
            return false;
        }
    }
}
