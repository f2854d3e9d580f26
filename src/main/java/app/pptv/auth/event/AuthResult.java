package app.pptv.auth.event;

/** Posted on the app's event bus when the PPTV authorization answers. */
public class AuthResult {
    public final boolean success;

    public AuthResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
