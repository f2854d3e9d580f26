package d.f.a.a;

public abstract class b_2 implements u {

  public final d0.c_2 a;

  public b_2() {
    a = new d0.c_2();
  }

  /**
   * Forwards positionMs together with c() to the two-argument a.
   */
  public final void a(long positionMs) {
    a(c(), positionMs);
  }

  /**
   * Passes the single instance held in field a to timeline.a on every call instead of allocating a
   * new one.
   */
  public final long h() {
    d0 timeline = f();
    // -9223372036854775807L is returned when the timeline has no content
    return timeline.c() ? -9223372036854775807L
        : timeline.a(c(), a).c();
  }

  public final void i() {
    a(false);
  }

}
