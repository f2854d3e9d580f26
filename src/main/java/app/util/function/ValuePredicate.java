/*
 * Tests one Param1 value and returns a Result, not fixed to boolean.
 */
package app.util.function;

public interface ValuePredicate<Param1,Result> {
     Result test(Param1 value);
}
