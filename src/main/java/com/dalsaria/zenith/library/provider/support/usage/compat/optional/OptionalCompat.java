package com.dalsaria.zenith.library.provider.support.usage.compat.optional;

import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.provider.support.usage.compat.ObjectsCompat;
import com.dalsaria.zenith.library.provider.support.usage.compat.function.ConsumerCompat;
import com.dalsaria.zenith.library.provider.support.usage.compat.function.FunctionCompat;
import com.dalsaria.zenith.library.provider.support.usage.compat.function.PredicateCompat;
import com.dalsaria.zenith.library.provider.support.usage.compat.function.SupplierCompat;

import java.util.NoSuchElementException;

/**
 * Java 8 OptionalCompat
 */
public class OptionalCompat<T> {

  /**
   * Shared empty instance.
   */
  private static final OptionalCompat<?> EMPTY = new OptionalCompat<>();

  /**
   * Returns a singleton empty optional instance.
   *
   * @return the instance
   */
  public static <T> OptionalCompat<T> empty() {
    // The unchecked cast holds because EMPTY has no value, so no T is ever read from it. Every
    // empty() call returns this same instance.
    return (OptionalCompat<T>) EMPTY;
  }

  /**
   * A value.
   */
  private final T value;


  /**
   * Used only for EMPTY. A null value is how the whole class marks absence.
   */
  private OptionalCompat() {
    this.value = null;
  }


  /**
   * Rejects null, so a present optional never holds null. isPresent, get and the other null checks
   * below rely on that.
   */
  private OptionalCompat(T value) {
    this.value = ObjectsCompat.requireNonNull(value);
  }


  /**
   * Returns an optional with the specified present value.
   *
   * @param <T> the type of the value
   * @param value the value to be present, which must be non-null
   * @return an optional with the value present
   * @throws NullPointerException if value is null
   */
  public static <T> OptionalCompat<T> of(T value) {
    return new OptionalCompat<>(value);
  }


  /**
   * Returns an optional with the specified value present or absent.
   *
   * @param <T> the type of the value
   * @param value the potentially null value to be present or absent
   * @return an optional with the value present or absent
   */
  public static <T> OptionalCompat<T> ofNullable(@Nullable T value) {
    // A null input yields the shared empty instance instead of throwing as of() would.
    return value == null ? empty() : of(value);
  }


  /**
   * Returns the value.
   *
   * @return the value
   * @throws NoSuchElementException if there is no value present
   */
  public T get() {
    if (value == null) {
      throw new NoSuchElementException("No value present");
    }
    return value;
  }


  /**
   * Checks if a value is present.
   *
   * @return true if a value is present
   */
  public boolean isPresent() {
    return value != null;
  }


  /**
   * Invokes the specified consumer with the value, if a value is present.
   *
   * @param consumer the consumer
   * @throws NullPointerException if a value is present and consumer is null
   */
  public void ifPresent(ConsumerCompat<? super T> consumer) {
    if (value != null) {
      consumer.accept(value);
    }
  }


  /**
   * Returns this optional if no value is present or the value matches the predicate, otherwise an empty optional.
   *
   * @param predicate the predicate
   * @return an optional, possibly empty
   * @throws NullPointerException if predicate is null
   */
  public OptionalCompat<T> filter(PredicateCompat<? super T> predicate) {
    ObjectsCompat.requireNonNull(predicate);
    // An empty optional is returned unchanged without calling the predicate.
    if (!isPresent() || predicate.test(value)) {
      return this;
    }
    return empty();
  }


  /**
   * If a value is present, return an optional describing the result of applying the mapping function to the value, otherwise an empty optional.
   *
   * @param <U> the type of the returned value
   * @param mapper the function
   * @return an optional describing the result of applying the mapping function to the value, otherwise an empty optional
   */
  public <U> OptionalCompat<U> map(FunctionCompat<? super T, ? extends U> mapper) {
    ObjectsCompat.requireNonNull(mapper);
    if (!isPresent()) {
      return empty();
    } else {
      // A null result from the mapper becomes empty rather than a present optional.
      return ofNullable(mapper.apply(value));
    }
  }


  /**
   * If a value is present, return the result of applying the function to the value, otherwise an empty optional.
   *
   * @param <U> the type of the value contained in the optional returned by the mapping function.
   * @param mapper the function
   * @return the result of applying an optional-bearing mapping function to the value of this optional, if a value is present, otherwise an empty optional
   */
  public <U> OptionalCompat<U> flatMap(FunctionCompat<? super T, OptionalCompat<U>> mapper) {
    ObjectsCompat.requireNonNull(mapper);
    if (!isPresent()) {
      return empty();
    } else {
      // Unlike map, the mapper's optional is returned as is, not wrapped again. A null result from
      // the mapper throws.
      return ObjectsCompat.requireNonNull(mapper.apply(value));
    }
  }


  /**
   * Returns the current value if present, or the provided alternate value.
   *
   * @param other the alternate value
   * @return the value if a value is present, otherwise the alternate value
   */
  public T orElse(T other) {
    // other may itself be null, so this can return null.
    return value != null ? value : other;
  }


  /**
   * Returns the current value if present, or the value obtained from the supplier.
   *
   * @param supplier the supplier of the alternate value
   * @return the value if a value is present, otherwise the value supplied by the supplier
   */
  public T orElseGet(SupplierCompat<? extends T> supplier) {
    // The supplier is called only when empty, so a null supplier fails only in that case.
    return value != null ? value : supplier.get();
  }


  /**
   * Returns the current value if present, or throws an exception supplied by the supplier.
   *
   * @param <X> the type of exception that may be thrown
   * @param supplier the supplier of the exception that may be thrown
   * @return the value if a value is present
   * @throws X if no value is present
   * @throws NullPointerException if the supplier is null or if the value is null and the supplier returns null
   */
  public <X extends Throwable> T orElseThrow(SupplierCompat<? extends X> supplier) throws X {
    if (value == null) {
      // If the supplier returns null, Java's throw raises NullPointerException instead.
      throw supplier.get();
    }
    return value;
  }


  @Override
  public boolean equals(Object o) {
    boolean result;
    if (this == o) {
      result = true;
    } else if (!(o instanceof OptionalCompat)) {
      result = false;
    } else {
      OptionalCompat<?> other = (OptionalCompat<?>) o;
      // Equality follows the held values, so any two empty optionals are equal.
      result = ObjectsCompat.equals(value, other.value);
    }
    return result;
  }


  @Override
  public int hashCode() {
    // Hash follows the held value, matching the comparison used in equals.
    return ObjectsCompat.hashCode(value);
  }


  @Override
  public String toString() {
    return value != null ? String.format("OptionalCompat[%s]", value) : "OptionalCompat.empty";
  }
}
