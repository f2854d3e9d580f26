package unnamed;

/** Callbacks of JumpManager. */
public final class JumpCallbacks {

    /** Told that the jump may go on, with the message it is for. */
    public interface Callback {
        void onJump(Object result);
    }
}
