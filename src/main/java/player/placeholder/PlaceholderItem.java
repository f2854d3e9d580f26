/*
 * An empty class with no fields or methods.
 */
package player.placeholder;

public class PlaceholderItem
{
}
