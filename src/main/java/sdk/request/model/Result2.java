/*
 * Holds one result value; onError does nothing with the exception.
 */
package sdk.request.model;

public class Result2<T> {
    public T value;

    public T getValue() {
        return value;
    }

    public void onError(Exception e) {
    }

    public void setValue(T value) {
        this.value = value;
    }
}
