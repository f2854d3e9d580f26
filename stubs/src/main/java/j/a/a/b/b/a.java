// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (named j.a.a.b.b.a in this code), a danmaku
// renderer that no registry serves: gives the danmakus a view starts with.
package j.a.a.b.b;

import j.a.a.b.a.l_2;

public abstract class a {
    /** Parses the source into danmakus. */
    public abstract l_2 e();
}
