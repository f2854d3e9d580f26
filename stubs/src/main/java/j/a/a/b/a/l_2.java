// Stand-in for DanmakuFlameMaster's IDanmakus (named j.a.a.b.a.l_2 in this code), a danmaku
// renderer that no registry serves: a set of danmakus.
package j.a.a.b.a;

import java.util.List;

public interface l_2 {
    List<d_2> list();
}
