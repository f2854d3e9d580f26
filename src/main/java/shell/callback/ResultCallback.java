/*
 * Gets the parsed result, or a failure message that may be null.
 */
package shell.callback;

public abstract class ResultCallback<T> {
    public abstract void onSuccess(T t);
    public abstract void onFailure(String e);
}
