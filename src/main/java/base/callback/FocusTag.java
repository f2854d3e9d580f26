/*
 * An empty marker interface that declares no methods.
 */
package base.callback;

public interface FocusTag {
}
