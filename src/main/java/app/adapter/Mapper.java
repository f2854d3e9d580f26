/*
 * A one-method conversion from an input value to an output value.
 */
package app.adapter;

public interface Mapper<In, Out> {
    Out apply(In in);
}
