/*
 * Provides synthetic test content for the player. The constructor reads the program count and
 * group sizes from the URI path segments. load fills the package with that many numbered programs
 * and, when both group sizes are positive, a group tree. Each program's update builds one play URL
 * per quality, narrator and perspective combination, an image URL, four back-to-back 10-minute
 * live-guide entries and an expiry one minute after the build. The head and tail positions come
 * from the Config set.
 */
package com.ixraren.wallpaperplayer.test;

import android.os.Bundle;

import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.Property;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.util.parcel.BigArray;
import com.ixraren.player.PlayTaskBox;
import com.ixraren.player.core.PlayGroup;
import com.ixraren.player.core.PlayInfo;
import com.ixraren.player.core.PlayPackage;
import com.ixraren.player.core.PlayProgram;
import com.ixraren.player.core.PlayURL;
import com.ixraren.player.core.PlayURL.Quality;
import com.ixraren.player.provider.BasePlayProvider;
import com.ixraren.player.provider.PlayProvider;
import com.ixraren.player.provider.PlayProviderFactory;

import java.util.ArrayList;
import java.util.List;

public class TestPlayProvider extends BasePlayProvider {

    public static class Factory extends PlayProviderFactory {
        @Override
        public PlayProvider create(PlayTaskBox box, String extra) {
            return new TestPlayProvider(box, extra);
        }

        @Override
        public String getDisplayName() {
            return "测试内容";
        }
    }

    public static class Config extends PropertySet {
        /**
         * Both keys are read in load with a default of -1, which leaves the programs' head and
         * tail unset.
         */
        public static final PropConfigurableKey<Integer> PROP_HEAD_POS = new PropConfigurableKey<>("片头位置");
        public static final PropConfigurableKey<Integer> PROP_TAIL_POS = new PropConfigurableKey<>("片尾位置");
    }

    static class TestPlayPackage extends PlayPackage {
        public static final PropConfigurableKey<String> PROP_TEST = new PropConfigurableKey<>("测试属性");

        TestPlayPackage(String extra) {
            super("Test package", extra);
        }

        @Override
        public void setProp(String key, String value) {
            // Unknown keys are ignored. Known ones are converted from the string according to the
            // key.
            PropKey k = findKey(key);
            if (k != null) {
                super.setProp(k, Property.valueFromString(this, k, value));
            }
        }
    }

    static class TestPlayProgram extends PlayProgram {
        private int mIndex;
        private String mUrl;

        TestPlayProgram(int index, String url) {
            super();
            mIndex = index;
            mUrl = url;

            setProp(PlayProgram.PROP_TITLE, ("Test program " + index) + " (Long title for scroll)");
            // update fills in the URLs, image, guide entries and expiry.
            update();
            setProp(PlayProgram.PROP_PLAY_URLS, null);
        }

        void setHeadTail(int head, int tail) {
            // Zero or negative values, including the -1 default, leave the property unset.
            if (head > 0) {
                setProp(PROP_HEAD_POS, head);
            }
            if (tail > 0) {
                setProp(PROP_TAIL_POS, tail);
            }
        }

        public void update() {
            // The two shifts multiply the quality count by 4, one per narrator and perspective
            // pair. With 3 qualities the array holds 12 URLs, filled in quality, narrator,
            // perspective order.
            PlayURL[] urls = new PlayURL[Quality.values().length << 1 << 1];
            String[] narrators = {"A", "B"};
            String[] perspectives = {"1", "2"};
            int i = 0;
            for (Quality quality : Quality.values()) {
                for (String narrator : narrators) {
                    for (String perspective : perspectives) {
                        // The parameters are joined with "&", so the base URL is expected to
                        // already carry a query.
                        PlayURL playUrl = new PlayURL(mUrl +
                                "&q=" + quality.ordinal() +
                                "&n=" + narrator +
                                "&p=" + perspective);
                        playUrl.setProp(PlayURL.PROP_QUALITY, quality);
                        playUrl.setProp(PlayURL.PROP_NARRATOR, narrator);
                        playUrl.setProp(PlayURL.PROP_PERSPECTIVE, perspective);
                        urls[i++] = playUrl;
                    }
                }
            }

            setProp(PlayProgram.PROP_PLAY_URLS, urls);

            setProp(PlayProgram.PROP_IMAGE_URL,
                    "http://images.example/sp423/2015/10/22/16050587815.jpg");

            // The guide start times and the expiry share this single timestamp.
            long now = System.currentTimeMillis();

            PlayProgram[] epgPrograms = new PlayProgram[4];
            for (int j = 0; j < epgPrograms.length; j++) {
                epgPrograms[j] = new EpgProgram(now, mIndex, j + 1);
            }
            setProp(PlayProgram.PROP_LIVE_PROGRAMS, BigArray.wrap(epgPrograms));

            setProp(PlayProgram.PROP_EXPIRE, now + 60 * 1000);
        }

        static class EpgProgram extends PlayProgram {

            EpgProgram(long now, int index, int epgIndex) {
                // Entry n starts (n-1) × 600 000 ms after now and lasts 600 000 ms, so the four
                // entries follow each other. Entry 3, for example, starts 1 200 000 ms after now.
                long startTime = now + 600 * 1000 * (epgIndex - 1);
                setProp(PlayProgram.PROP_LIVE_TIME, startTime);
                setProp(PlayProgram.PROP_DURATION, 600 * 1000);
                setProp(PlayProgram.PROP_TITLE, "Test prog " + index + " epg " + epgIndex);
                String description = "This is the description of prog " + index +
                            " epg " + epgIndex + " time " + startTime;
                // Entry n gets n extra lines, so later entries have longer descriptions.
                for (int i = 0; i < epgIndex; i++) {
                    description += "\nlong description long description long description long description";
                }
                setProp(PlayProgram.PROP_DESCRIPTION, description);
            }
        }
    }

    /**
     * Defaults used when the URI gives fewer path segments.
     */
    private int mTotal = 100;
    private int mGroupPerGroup = 5;
    private int mProgramPerGroup = 4;
    private String TestUrl = "http://203.0.113.10/media/movies/mp4/yu.mp4?a=1";

    public TestPlayProvider(PlayTaskBox box, String extra) {
        super(new TestPlayPackage(extra));

        // Segment 0 is the total. Segment 1 sets groups per group and, unless segment 2 follows,
        // programs per group too. The paths "50/3" give 50 programs, 3 and 3. A non-numeric
        // segment makes parseInt throw NumberFormatException.
        List<String> paths = getUriPaths();
        if (paths.size() > 0) {
            mTotal = Integer.parseInt(paths.get(0));
        }
        if (paths.size() > 1) {
            mGroupPerGroup = Integer.parseInt(paths.get(1));
            mProgramPerGroup = mGroupPerGroup;
        }
        if (paths.size() > 2) {
            mProgramPerGroup = Integer.parseInt(paths.get(2));
        }
    }

    @Override
    protected PropertySet createConfigSet() {
        return new Config();
    }

    @Override
    protected void load(PlayPackage playPackage, PlayInfo playInfo) {
        // Fills the package's extras Bundle with one sample value of each supported type.
        Bundle extra = playPackage.putExtra();
        extra.putInt("int", 0);
        extra.putString("string", "0");
        extra.putIntArray("int[]", new int[] {0, 1});
        extra.putStringArray("string[]", new String[] {"0", "1"});

        int head = getConfig(Config.PROP_HEAD_POS, -1);
        int tail = getConfig(Config.PROP_TAIL_POS, -1);
        List<PlayProgram> programs = new ArrayList<>();
        for (int i = 0; i < mTotal; i++) {
            // Programs are numbered from 1 and all share the same base URL.
            TestPlayProgram program = new TestPlayProgram(i + 1, TestUrl);
            program.setHeadTail(head, tail);
            programs.add(program);
        }
        playPackage.setProgramList(programs);

        // A zero or negative count skips the group tree and leaves only the flat program list.
        if (mGroupPerGroup > 0 && mProgramPerGroup > 0) {
            playPackage.setRootGroup(PlayGroup.createGroupTree(
                        mTotal, mGroupPerGroup, mProgramPerGroup));
        }
    }

    /**
     * Every program passed in must be a TestPlayProgram, or the cast fails.
     */
    @Override
    protected void update(PlayProgram playProgram) {
        ((TestPlayProgram)playProgram).update();
    }

}
