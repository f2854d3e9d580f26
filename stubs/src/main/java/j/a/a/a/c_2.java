// Stand-in for DanmakuFlameMaster's DrawHandler (named j.a.a.a.c_2 in this code), a danmaku
// renderer that no registry serves: only its callback is used.
package j.a.a.a;

import j.a.a.b.a.f_2;

public class c_2 {
    /** Hears the view's clock and each danmaku as it is shown. */
    public interface d_2 {
        void a(f_2 timer);

        void a(j.a.a.b.a.d_2 danmaku);
    }
}
