// Stand-in for DanmakuFlameMaster's IDanmakus (j.a.a.b.a.IDanmakus here), a danmaku
// renderer that no registry serves: a set of danmakus.
package j.a.a.b.a;

import java.util.List;

public interface IDanmakus {
    List<BaseDanmaku> list();
}
