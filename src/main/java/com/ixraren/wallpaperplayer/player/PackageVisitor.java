/*
 * Base for objects that walk the program indices of a PlayPackage. create builds a concrete
 * visitor for a VisitMethod, and change moves an existing visitor to another method with as little
 * rebuilding as possible. The code depends on VisitMethod ordinals: the cycle methods at ordinals
 * 3..5 each sit three places after the plain method they wrap.
 */
package com.ixraren.wallpaperplayer.player;

import com.ixraren.player.core.PlayPackage;
import com.ixraren.wallpaperplayer.test.TestSampler;

public abstract class PackageVisitor {

    protected static final String TAG = "PackageVisitor";

    /**
     * A plain method and its cycle form get the same base visitor, and the cycle ordinals are then
     * wrapped in a CyclePackageVisitor. A method matched by no case leaves visitor null, so the
     * setup call below throws.
     */
    static PackageVisitor create(PlayPackage pkg, PlayPackage.VisitMethod method) {
        PackageVisitor visitor = null;
        switch (method) {
            case SINGLE:
            case CYCLE_SINGLE:
                visitor = new SinglePackageVisitor();
                break;
            case SEQUENCE:
            case CYCLE_SEQUENCE:
                visitor = new SequencePackageVisitor();
                break;
            case RANDOM:
            case CYCLE_RANDOM:
                visitor = new RandomVisitor();
                break;
            case FULL_RANDOM:
                visitor = new FullRandomVisitor();
                break;
            case SAMPLING:
                visitor = new TestSampler(pkg);
                break;
            default:
                break;
        }
        // the cycle methods occupy ordinals 3..5
        if (method.ordinal() >= 3
                && method.ordinal() < 6) {
            visitor = new CyclePackageVisitor(visitor);
        }
        // The visitor is given the package's program count before use; FullRandomVisitor, for one,
        // takes its modulus from this count.
        visitor.setup(pkg.getProgramCount());
        return visitor;
    }

    /**
     * A null method means SEQUENCE. The same method returns the existing visitor with its position
     * kept. A plain method switching to its own cycle form (for example ordinal 1 to 4) wraps the
     * existing visitor, and the reverse switch unwraps it, so position survives both. Any other
     * switch builds a fresh visitor through create, which starts from new state.
     */
    static PackageVisitor change(PackageVisitor from, PlayPackage pkg, PlayPackage.VisitMethod method) {
        PlayPackage.VisitMethod oldMethod = from.tell();
        if (method == null) {
            method = PlayPackage.VisitMethod.SEQUENCE;
        }
        if (oldMethod == method) {
            return from;
        } else {
            if (oldMethod.ordinal() < 3
                    && oldMethod.ordinal() + 3 == method.ordinal()) {
                return new CyclePackageVisitor(from);
            } else if (method.ordinal() < 3
                    && method.ordinal() + 3 == oldMethod.ordinal()) {
                // This relies on any visitor that reports ordinals 3..5 being a
                // CyclePackageVisitor wrapper, as create produces.
                return ((CyclePackageVisitor) from).getRealVisitor();
            } else {
                PackageVisitor visitor = create(pkg, method);
                return visitor;
            }
        }
    }

    protected abstract void setup(int total);

    protected abstract int seek(int index);

    protected abstract int next();

    protected abstract int prev();

    protected abstract PlayPackage.VisitMethod tell();

    public int get() {
        return 0;
    }

}
