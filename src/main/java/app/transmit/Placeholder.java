/*
 * Empty class: it declares no fields or methods.
 */
package app.transmit;

public class Placeholder {
}
