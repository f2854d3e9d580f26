/*
 * Holds two mutable floats, read through the public fields or the matching getters.
 */
package app.geometry;

public class FloatPair {

    public float first;
    public float second;

    public FloatPair(float first, float second) {
        this.first = first;
        this.second = second;
    }

    public float getSecond() {
        return second;
    }

    public float getFirst() {
        return first;
    }
}
