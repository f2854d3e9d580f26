/*
 * Immutable pair of long values, each passed to e_2.a as a non-negative check on construction,
 * with shared instances for (0, 0) and (Long.MAX_VALUE, Long.MAX_VALUE) and equality by both
 * values.
 */
package d.f.a.a;

import androidx.annotation.Nullable;

import d.f.a.a.r0.e_2;

public final class b0 {

  public static final b0 c = new b0(0, 0);

  public static final b0 d_4 = new b0(Long.MAX_VALUE, Long.MAX_VALUE);

  public static final b0 e;

  public final long a;
  public final long b;

  public b0(long a, long b) {
    e_2.a(a >= 0);
    e_2.a(b >= 0);
    this.a = a;
    this.b = b;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    b0 other = (b0) obj;
    return (a == other.a)
        && (b == other.b);
  }

  @Override
  public int hashCode() {
    // Keeps only the low 32 bits of each value; (1, 2) gives 31 + 2 = 33.
    return (((int) a) * 31) + (int) b;
  }

  static {
    // built only for their argument checks; the instances are not kept
    new b0(Long.MAX_VALUE, 0);
    new b0(0, Long.MAX_VALUE);
    e = c;
  }

}
