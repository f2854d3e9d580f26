/*
 * Builds androidx Pools.Pool instances that create objects through a Factory when the backing pool
 * is empty and clean them with a Resetter on release. FactoryPool sits in front of the backing
 * pool. For Poolable objects it also sets the StateVerifier flag, false on acquire and true on
 * release, so use after release can be detected. createListPool pairs ArrayList creation with
 * clear(), so reused lists come back empty.
 */
package app.stream.limit.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {
  public interface Poolable {

    @NonNull
    StateVerifier getStateVerifier();
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> create(int max, @NonNull Factory<T> factory) {
    // SynchronizedPool locks around acquire and release and keeps at most max idle objects; this
    // overload uses the empty resetter.
    return create(new Pools.SynchronizedPool<>(max), factory);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool() {
    return createListPool(20);
  }

  @NonNull
  public static <T> Pools.Pool<List<T>> createListPool(int max) {
    return create(
            new Pools.SynchronizedPool<List<T>>(max),
            new Factory<List<T>>() {
              @NonNull
              @Override
              public List<T> create() {
                return new ArrayList<>();
              }
            },
            new Resetter<List<T>>() {
              @Override
              public void reset(@NonNull List<T> object) {
                object.clear();
              }
            });
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> create(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
    return create(pool, factory, FactoryPools.<T>emptyResetter());
  }

  @NonNull
  public static <T> Pools.Pool<T> create(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                                         @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  public static <T> Resetter<T> emptyResetter() {
    // One shared no-op instance serves every T, because its reset ignores the argument.
    return (Resetter<T>) EMPTY_RESETTER;
  }

  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  public interface Factory<T> {
    T create();
  }

  public static final Resetter<Object> EMPTY_RESETTER =
      new Resetter<Object>() {
        @Override
        public void reset(@NonNull Object object) {}
      };

  public static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public final Pools.Pool<T> pool;

    public FactoryPool(
        @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // An empty pool yields null, which triggers creation. The log line is written only when the
      // "FactoryPools" tag allows verbose logging.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setReleased(false /*isReleased*/);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setReleased(true /*isReleased*/);
      }
      // Reset runs before the object re-enters the pool. pool.release returns false when the pool
      // already holds its maximum, and the object is then dropped.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}
