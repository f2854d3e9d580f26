// Stand-in for DanmakuFlameMaster's BaseDanmaku (j.a.a.b.a.BaseDanmaku here), a danmaku
// renderer that no registry serves: one comment flying over the video, fields as the code sets them.
package j.a.a.b.a;

public class BaseDanmaku {
    /** Text. */
    public CharSequence text;
    /** Padding around the text, px. */
    public int padding;
    /** Sent live (not from a recording). */
    public boolean isLive;
    /** Priority; 1 is always shown. */
    public int priority;
    /** Text size, px. */
    public float textSize;
    /** Text colour (-1 = white). */
    public int textColor;
    /** Text shadow colour. */
    public int textShadowColor;
    /** Border colour (0 = none). */
    public int borderColor;
    /** Direction type (1 = right to left). */
    public final int type;
    /** Time on the view's clock at which it enters, ms. */
    public long time;
    /** Line the view shows it on, and whether the view has reported it shown. */
    public int line;
    public boolean reported;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    /** Sets the time at which it enters. */
    public void setTime(long time) {
        this.time = time;
    }
}
