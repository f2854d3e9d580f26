/*
 * An empty interface: implementing it adds a type but no methods.
 */
package app.data.repository;

public interface MarkerInterface {

}
