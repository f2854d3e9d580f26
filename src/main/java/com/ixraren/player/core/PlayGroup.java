/*
 * Models a tree of half-open position ranges [begin, end), each with an optional title, splitting
 * a flat list of positions into nested blocks. A tree can come from the constructors, from
 * createGroupTree with a format, which cuts a numeric range into chunks, or from createGroupTree
 * with a PathMaker, which groups runs of consecutive positions that share a title path. getIndexs
 * turns a position into child indexes plus an offset, and getIndex reverses that. The whole tree
 * is written to a Parcel and read back recursively.
 */
package com.ixraren.player.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlayGroup implements Parcelable, Dumpable {
    /** child块的开始位置 */
    private int mBegin;
    /** child块的结束位置 */
    private int mEnd;
    private String mTitle;

    /**
     * Null for a leaf; children are kept in position order, each starting where the previous one
     * ends.
     */
    List<PlayGroup> mChildren;

    /**
     * Used in place of a null path, so add still builds the untitled leaf level.
     */
    private static String[] sEmptyPath = new String[0];

    /**
     * Returns the titles for one position from the top level downward.
     */
    public static interface PathMaker {
        String[] getPath(int position);
    }

    public PlayGroup() {
    }

    public PlayGroup(String title, int begin, int end) {
        mTitle = title;
        mBegin = begin;
        mEnd = end;
    }

    public PlayGroup(String title, int begin, int end, List<PlayGroup> children) {
        mTitle = title;
        mBegin = begin;
        mEnd = end;
        mChildren = children;
    }

    private PlayGroup(String title) {
        mTitle = title;
        mBegin = 0;
        mEnd = 0;
    }

    /**
     * Walks down one level per title, reusing the last child when its title matches and appending
     * a new one otherwise, so only adjacent positions share a group. Below the last title it adds
     * an untitled leaf whose mEnd counts its positions. Example: paths A, A, B give children A and
     * B with leaf counts 2 and 1.
     */
    private void add(String[] path, int i) {
        PlayGroup group = this;
        while (true) {
            if (path == null)
                path = sEmptyPath;
            if (i > path.length)
                break;

            final String title = i < path.length ? path[i] : null;
            if (group.mChildren == null) {
                group.mChildren = new ArrayList<PlayGroup>();

                PlayGroup child = new PlayGroup(title);
                group.mChildren.add(child);
                group = child;
            } else {
                PlayGroup child = group.mChildren.get(group.mChildren.size() - 1);
                // The identity check also matches two null titles.
                if (title == child.mTitle || (title != null && title.equals(child.mTitle))) {
                } else {
                    child = new PlayGroup(title);
                    group.mChildren.add(child);
                }
                group = child;
            }
            i++;
        }
        // Only the untitled leaf is counted, so titled groups keep mEnd at 0 until finish.
        group.mEnd++;
    }

    /**
     * Assigns bounds depth-first, each child starting at the previous child's returned end. Adding
     * begin turns a leaf's count into its end and gives a titled group its last child's end.
     * Example: leaf counts 2 and 3 under A and B give A = 0-2 and B = 2-5.
     */
    private int finish(int begin) {
        mBegin = begin;
        if (mChildren != null) {
            for (PlayGroup group : mChildren) {
                begin = group.finish(begin);
            }
            // A lone untitled child adds no level, so it is dropped and its range stays on this
            // group.
            if (mChildren.size() == 1 && mChildren.get(0).mTitle == null) {
                mChildren = null;
            }
        }
        mEnd += begin;
        return mEnd;
    }

    public static PlayGroup createGroupTree(int size, int leafSize, int leafCount) {
        return createGroupTree("%0w-%0w", size, leafSize, leafCount);
    }

    public static PlayGroup createGroupTree(String format, int size, int leafSize, int leafCount) {
        int width;
        if (size < 10) {
            width = 1;
        } else if (size < 100) {
            width = 2;
        } else if (size < 1000) {
            width = 3;
        } else if (size < 10000) {
            width = 4;
        } else {
            width = 5;
        }

        // The width is the digit count of size, capped at 5, so size 250 turns "%0w-%0w" into
        // "%03d-%03d".
        format = format.replace("%0w", "%0" + width + "d").replace("% w", "% " + width + "d");
        return createGroupTree(format, size, 0, leafSize, leafCount);
    }

    /**
     * Ranges up to leafSize become leaves. Larger ones are split into children of stepSize, which
     * is leafSize times the smallest power of leafCount whose product with leafCount reaches size.
     * Example: size 250, leafSize 10 and leafCount 5 give five children "001-050" to "201-250",
     * each holding five leaves of 10.
     */
    public static PlayGroup createGroupTree(String format, int size, int begin, int leafSize,
                                            int leafCount) {
        PlayGroup group;
        int end = begin + size;

        // Titles show 1-based inclusive bounds.
        String title = String.format(format, begin + 1, end);
        if (size <= leafSize) {
            group = new PlayGroup(title, begin, end);
        } else {
            List<PlayGroup> children = new ArrayList<PlayGroup>();
            int stepSize = leafSize;
            while (stepSize * leafCount < size) {
                stepSize *= leafCount;
            }

            for (int i = begin; i < end; i += stepSize) {
                int childSize = stepSize;
                // The last child takes whatever remains.
                if (i + childSize >= end) {
                    childSize = end - i;
                }
                PlayGroup child = createGroupTree(format, childSize, i, leafSize, leafCount);
                children.add(child);
            }
            group = new PlayGroup(title, begin, end, children);
        }

        return group;
    }

    public static PlayGroup createGroupTree(PathMaker maker, int size) {
        PlayGroup group = new PlayGroup();
        for (int i = 0; i < size; i++) {
            group.add(maker.getPath(i), 0);
        }
        group.finish(0);

        return group;
    }

    public String getTitle() {
        return mTitle != null ? mTitle : "";
    }

    /** child块的开始位置 */
    public int getBegin() {
        return mBegin;
    }

    /** child块的结束位置 */
    public int getEnd() {
        return mEnd;
    }

    /** child块的长度 */
    public int getSize() {
        return mEnd - mBegin;
    }

    /** 查找position的路径 */
    public int[] getIndexs(int position) {
        // Positions outside this group's range give null.
        if (position < mBegin || position >= mEnd)
            return null;

        PlayGroup group = this;
        ArrayList<Integer> list = new ArrayList<Integer>();
        while (group.mChildren != null) {
            for (int i = 0; i < group.mChildren.size(); i++) {
                PlayGroup child = group.mChildren.get(i);
                // Since children are in range order, the first child ending after position holds
                // it.
                if (child.mEnd > position) {
                    list.add(i);
                    group = child;
                    break;
                }
            }
        }
        // The last entry is the offset in the deepest group: with children 0-2 and 2-5, position 3
        // gives [1, 1].
        list.add(position - group.mBegin);

        int[] indexs = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            indexs[i] = list.get(i);
        }
        return indexs;
    }

    /**
     * On that tree, [1, 1] gives 2 + 1 = 3.
     */
    public int getIndex(int[] indexs) {
        return getIndex(indexs, 0);
    }

    /**
     * Returns the group holding position at depth groupIndex, or the deepest one reached if the
     * tree ends sooner. Returns null when position is at or past the end, or when no child covers
     * it.
     */
    public PlayGroup getGroup(int position, int groupIndex) {
        if (position >= mEnd)
            return null;
        if (groupIndex == 0 || mChildren == null)
            return this;
        for (PlayGroup group : mChildren) {
            if (position < group.mBegin)
                break;
            if (position < group.mEnd)
                return group.getGroup(position, groupIndex - 1);
        }

        return null;
    }

    private int getIndex(int[] indexs, int i) {
        PlayGroup group = this;

        while (group.hasChild() && i < indexs.length) {
            group = group.getChildren().get(indexs[i++]);
        }

        // Exactly one index must remain for the offset; any other count gives -1.
        return indexs.length == i + 1 ? group.mBegin + indexs[i] : -1;
    }

    public List<PlayGroup> getChildren() {
        return mChildren;
    }

    public boolean hasChild() {
        return mChildren != null && !mChildren.isEmpty();
    }

    @Override
    public String toString() {
        return mTitle + " " + mBegin + " - " + mEnd;
    }
    
    @Override
    public void dump(Dumpper d) {
        // Only the children are dumped, not this group's title or bounds.
        if(mChildren!=null)
            d.dump(mChildren);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    PlayGroup(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mTitle);
        out.writeInt(mBegin);
        out.writeInt(mEnd);

        if (mChildren == null) {
            out.writeInt(-1);
        } else {
            // The child count is stored as -size - 2, so -1 means null children, -2 an empty list
            // and -5 three children, each written inline.
            out.writeInt(-mChildren.size() - 2);

            for (PlayGroup child : mChildren) {
                child.writeToParcel(out, flags);
            }
        }
    }

    protected void readFromParcel(Parcel in) {
        mTitle = in.readString();
        mBegin = in.readInt();
        mEnd = in.readInt();

        int count =  in.readInt();
        // Values below -1 decode back to the count, and the children are read inline.
        if (count < -1) {
            count = -count - 2;
            mChildren = new ArrayList<PlayGroup>();
            for (int i = count; i > 0; i--) {
                PlayGroup child = CREATOR.createFromParcel(in);
                mChildren.add(child);
            }
        } else if(count >=0){
            mChildren = new ArrayList<PlayGroup>();
            for (int i = count; i > 0; i--) {
                PlayGroup child = in.readParcelable(PlayGroup.class.getClassLoader());
                mChildren.add(child);
            }
        }
    }

    public static final Creator<PlayGroup> CREATOR = new Creator<PlayGroup>() {
        public PlayGroup createFromParcel(Parcel in) {
            return createPlayGroup(in);
        }

        public PlayGroup[] newArray(int size) {
            return newPlayGroupArray(size);
        }

        public PlayGroup createPlayGroup(Parcel in) {
            return new PlayGroup(in);
        }

        public PlayGroup[] newPlayGroupArray(int size) {
            return new PlayGroup[size];
        }
    };

}
