/*
 * Takes one value of type Param1 and returns nothing.
 */
package app.util.function;

public  interface ValueConsumer<Param1> {
     void accept(Param1 value);
}
