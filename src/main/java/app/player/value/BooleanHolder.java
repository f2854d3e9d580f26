/*
 * Immutable wrapper for one boolean, fixed at construction.
 */
package app.player.value;

public class BooleanHolder {

    public final boolean value;

    public BooleanHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
