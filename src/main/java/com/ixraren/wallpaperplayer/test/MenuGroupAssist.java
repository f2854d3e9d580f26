/*
 * Builds the "assist" menu tree for the test bed. Its children are, in order: the ModeSet property
 * group, a self-test group of three config property groups, the spots group and the CtrlSet
 * control group. Choosing a spots entry reads that item's URL, maps "none" to null and forwards it
 * to TestBed.setSpots. dump writes the test group, the control set and the mode set.
 */
package com.ixraren.wallpaperplayer.test;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.menu.MenuGroup;
import com.ixraren.base.menu.PropertySetMenuGroup;
import com.ixraren.player.core.PlayCatalog;
import com.ixraren.player.menu.PlayCatalogMenuGroup;

public class MenuGroupAssist extends MenuGroup implements Dumpable {

    public class MenuGroupTest extends MenuGroup {

        MenuGroupTest(TestBed testBed) {
            super("autotest", "自测");
            add(new PropertySetMenuGroup("sampler", "采样", TestSampler.sConfig))
                    .add(new PropertySetMenuGroup("executor", "用例", TestExecutor.sConfig))
                    .add(new PropertySetMenuGroup("statistician", "统计", TestStatistician.sConfig));
        }
    }

    TestBed mTestBed;
    ModeSet mModeSet;
    CtrlSet mCtrlSet;
    MenuGroup mTestGroup;

    /**
     * The anonymous subclass acts on the selection only after the superclass accepts it. It keeps
     * the resolved URL in object and passes it to the test bed.
     */
    MenuGroup mSpotsGroup = new MenuGroup("插播") {
        @Override
        public boolean setSelection(int[] parents, int index) {
            if (super.setSelection(parents, index)) {
                // The cast requires the selected item's object to be a PlayCatalog.Item.
                String url = ((PlayCatalog.Item)getSelectedItem().object).getProp(PlayCatalog.Item.PROP_URL);
                // The catalog entry "none" stands for no spots and is forwarded as null.
                if ("none".equals(url)) {
                    url = null;
                }
                object = url;
                mTestBed.setSpots(url);
            }

            // Returns true whether or not the superclass accepted the selection. The URL is
            // forwarded only when it did.
            return true;
        }
    };

    MenuGroupAssist(TestBed testBed) {
        super("assist", "辅助");
        mTestBed = testBed;
        mModeSet = new ModeSet(testBed);
        mCtrlSet = new CtrlSet(testBed);
        // The group is kept in a field so dump can output it.
        mTestGroup = new MenuGroup("autotest", "自测")
                .add(new PropertySetMenuGroup("sampler", "采样", TestSampler.sConfig))
                .add(new PropertySetMenuGroup("executor", "用例", TestExecutor.sConfig))
                .add(new PropertySetMenuGroup("statistician", "统计", TestStatistician.sConfig));

        mSpotsGroup.add(new PlayCatalogMenuGroup("spots", Preset.sSpotsGroup));

        // Each add returns the group, which allows chaining, and the call order sets the menu
        // order.
        add(new PropertySetMenuGroup("mode", "模式", mModeSet))
                .add(mTestGroup)
                .add(mSpotsGroup)
                .add(new PropertySetMenuGroup("control", "控制", mCtrlSet));
    }

    @Override
    public void dump(Dumpper out) {
        out.dump("mAutoTestConfig", mTestGroup);
        out.dump("mCtrlSet", mCtrlSet);
        out.dump("mModeSet", mModeSet);
    }
}
