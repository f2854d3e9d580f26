/*
 * Shared base holding an int index that subclass constructors assign.
 */
package app.detail.model;

public class BaseItem<T> {
    public int index;

    public int getIndex(){
        return index;
    }
}
