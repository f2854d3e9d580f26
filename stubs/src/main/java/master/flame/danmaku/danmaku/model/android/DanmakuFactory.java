// Stand-in for DanmakuFlameMaster's DanmakuFactory, a danmaku renderer that no registry serves:
// makes danmakus (members under the names this code calls).
package master.flame.danmaku.danmaku.model.android;

import j.a.a.b.a.BaseDanmaku;

public class DanmakuFactory {
    /** A new danmaku of the type (1 = scrolling right to left), null for an unknown type. */
    public BaseDanmaku createDanmaku(int type) {
        return type == 1 ? new BaseDanmaku(type) : null;
    }
}
