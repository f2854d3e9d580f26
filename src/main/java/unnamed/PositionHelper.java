package unnamed;

import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * Hands a holder's SeizePosition to a callback when the holder has one (a holder not bound to a
 * row has none, and then nothing runs). Written from its callers, which use it under several
 * names.
 */
public final class PositionHelper {
    private PositionHelper() {
    }

    public static void apply(SeizePosition position, SeizeCallback<SeizePosition> callback) {
        if (position != null && callback != null) {
            callback.call(position);
        }
    }

    public static void attach(SeizePosition position, SeizeCallback<SeizePosition> callback) { apply(position, callback); }
    public static void dispatch(SeizePosition position, SeizeCallback<SeizePosition> callback) { apply(position, callback); }
    public static void call(SeizePosition position, SeizeCallback<SeizePosition> callback) { apply(position, callback); }
    public static void consume(SeizePosition position, SeizeCallback<SeizePosition> callback) { apply(position, callback); }
    public static void withPosition(SeizePosition position, SeizeCallback<SeizePosition> callback) { apply(position, callback); }
    public static void ifPresent(SeizePosition position, SeizeCallback<SeizePosition> callback) { apply(position, callback); }
    public static void executeAtPosition(SeizePosition position, SeizeCallback<SeizePosition> callback) { apply(position, callback); }
}
