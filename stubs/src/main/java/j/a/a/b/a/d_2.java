// Stand-in for DanmakuFlameMaster's BaseDanmaku (named j.a.a.b.a.d_2 in this code), a danmaku
// renderer that no registry serves: one comment flying over the video, fields as the code sets them.
package j.a.a.b.a;

public class d_2 {
    /** Text. */
    public CharSequence c;
    /** Padding around the text, px. */
    public int m;
    /** Sent live (not from a recording). */
    public boolean y;
    /** Priority; 1 is always shown. */
    public int n;
    /** Text size, px. */
    public float k;
    /** Text colour (-1 = white). */
    public int f;
    /** Text shadow colour. */
    public int i;
    /** Border colour (0 = none). */
    public int l;
    /** Direction type (1 = right to left). */
    public final int type;
    /** Time on the view's clock at which it enters, ms. */
    public long time;
    /** Line the view shows it on, and whether the view has reported it shown. */
    public int line;
    public boolean reported;

    public d_2(int type) {
        this.type = type;
    }

    /** Sets the time at which it enters. */
    public void c(long time) {
        this.time = time;
    }
}
