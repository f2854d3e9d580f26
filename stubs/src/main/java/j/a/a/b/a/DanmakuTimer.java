// Stand-in for DanmakuFlameMaster's DanmakuTimer (j.a.a.b.a.DanmakuTimer here), a danmaku
// renderer that no registry serves: the view's clock.
package j.a.a.b.a;

public class DanmakuTimer {
    /** Current time, ms. */
    public long currMillisecond;
}
