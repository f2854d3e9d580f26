package com.ixraren.base.util.parcel;

/**
 * Carries an exception of a player service's implementation back to its client, which unwraps it
 * and rethrows it as the types its own method declares.
 */
public class RemoteException extends RuntimeException {
    private final Exception mException;

    private RemoteException(Exception e) {
        super(String.valueOf(e));
        mException = e;
    }

    public static RemoteException wrap(Exception e) {
        return e instanceof RemoteException ? (RemoteException) e : new RemoteException(e);
    }

    /** The exception that was wrapped, or e itself. */
    public static Exception unwrap(Exception e) {
        return e instanceof RemoteException ? ((RemoteException) e).mException : e;
    }

    /**
     * Throws the unwrapped exception if it is one of types; anything else is rethrown as an
     * IllegalStateException.
     */
    public static void rethrow(Exception e, Class<?>... types) {
        Exception cause = unwrap(e);
        for (Class<?> type : types) {
            if (type.isInstance(cause)) {
                RemoteException.<RuntimeException>sneaky(cause);
            }
        }
        throw new IllegalStateException(cause);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
