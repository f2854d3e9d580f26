// Stand-in for DanmakuFlameMaster's DanmakuTimer (named j.a.a.b.a.f_2 in this code), a danmaku
// renderer that no registry serves: the view's clock.
package j.a.a.b.a;

public class f_2 {
    /** Current time, ms. */
    public long a;
}
