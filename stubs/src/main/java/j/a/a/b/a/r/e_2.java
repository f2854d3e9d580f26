// Stand-in for DanmakuFlameMaster's Danmakus (named j.a.a.b.a.r.e_2 in this code), a danmaku
// renderer that no registry serves: a list of danmakus.
package j.a.a.b.a.r;

import j.a.a.b.a.d_2;
import j.a.a.b.a.l_2;

import java.util.ArrayList;
import java.util.List;

public class e_2 implements l_2 {
    private final List<d_2> items = new ArrayList<>();

    @Override
    public List<d_2> list() {
        return items;
    }
}
