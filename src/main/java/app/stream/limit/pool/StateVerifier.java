/*
 * Tracks whether a pooled object has been released, so throwIfReleased can reject later use with
 * IllegalStateException; FactoryPool sets the flag.
 */
package app.stream.limit.pool;

import androidx.annotation.NonNull;

public abstract class StateVerifier {

  @NonNull
  public static StateVerifier create() {
    return new DefaultStateVerifier();
  }

  public abstract void throwIfReleased();

  public abstract void setReleased(boolean isReleased);

  public static class DefaultStateVerifier extends StateVerifier {
    /**
     * The field is volatile so that a release on one thread is seen by a check on another.
     */
    public volatile boolean isReleased;

    public DefaultStateVerifier() {}

    @Override
    public void throwIfReleased() {

      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean isRelease) {
      this.isReleased = isRelease;
    }
  }

  public StateVerifier() {}

}
