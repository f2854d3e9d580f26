// Stand-in for DanmakuFlameMaster's Danmakus (j.a.a.b.a.r.Danmakus here), a danmaku
// renderer that no registry serves: a list of danmakus.
package j.a.a.b.a.r;

import j.a.a.b.a.BaseDanmaku;
import j.a.a.b.a.IDanmakus;

import java.util.ArrayList;
import java.util.List;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public List<BaseDanmaku> list() {
        return items;
    }
}
