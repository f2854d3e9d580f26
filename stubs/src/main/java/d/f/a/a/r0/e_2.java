// Stand-in for ExoPlayer's argument checks (named d.f.a.a.r0.e_2 in this code); ExoPlayer is not
// served. Only the member that d.f.a.a.b0 calls.
package d.f.a.a.r0;

public final class e_2 {

    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
