/*
 * One-method contract; ItemView and BackgroundLayout implement refresh by calling postInvalidate.
 */
package base.callback;

public abstract interface Refreshable
{
    void refresh();
}
