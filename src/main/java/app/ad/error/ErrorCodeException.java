/*
 * Runtime exception that carries an integer error code; only the three-argument constructor sets
 * it, and the others leave UNKNOWN_CODE (-1).
 */
package app.ad.error;

public class ErrorCodeException extends RuntimeException {
    public static final int UNKNOWN_CODE = -1;
    public int errorCode = -1;

    public int getErrorCode() {
        return this.errorCode;
    }

    public ErrorCodeException(int i, String str, Throwable th) {
        super(str, th);
        this.errorCode = i;
    }

    public ErrorCodeException(String str, Throwable th) {
        super(str, th);
    }

    public ErrorCodeException(String str) {
        super(str);
    }
}
