/*
 * Empty marker interface declaring no methods; implementing it only adds a type.
 */
package base.callback;

public abstract interface ItemMarker
{
}
