/*
 * Contract for code that must run when the process is about to die from an uncaught exception.
 */
package app.crash;

public interface CrashCallback {
    void onCrash();
}
