/*
 * Last-in, first-out stack backed by an ArrayList whose index 0 is the top.
 */
package app.fitness.util;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public class LifoStack<T> {
  public final ArrayList<T> items = new ArrayList<>();

  public boolean isEmpty() {
    return this.items.isEmpty();
  }

  /**
   * Call only when isEmpty() is false; on an empty stack the list access throws.
   */
  public T peek() throws NoSuchElementException {
    return this.items.get(0);
  }

  public T pop() throws NoSuchElementException {
    return this.items.remove(0);
  }

  public void push(T item) {
    // Inserting at the front shifts every existing element by one.
    this.items.add(0, item);
  }
}
