// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (j.a.a.b.b.BaseDanmakuParser here), a danmaku
// renderer that no registry serves: gives the danmakus a view starts with.
package j.a.a.b.b;

import j.a.a.b.a.IDanmakus;

public abstract class BaseDanmakuParser {
    /** Parses the source into danmakus. */
    public abstract IDanmakus parse();
}
