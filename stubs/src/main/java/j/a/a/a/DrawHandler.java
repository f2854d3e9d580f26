// Stand-in for DanmakuFlameMaster's DrawHandler (j.a.a.a.DrawHandler here), a danmaku
// renderer that no registry serves: only its callback is used.
package j.a.a.a;

import j.a.a.b.a.DanmakuTimer;

public class DrawHandler {
    /** Hears the view's clock and each danmaku as it is shown. */
    public interface Callback {
        void updateTimer(DanmakuTimer timer);

        void danmakuShown(j.a.a.b.a.BaseDanmaku danmaku);
    }
}
