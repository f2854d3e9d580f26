/*
 * Runs a ValueConsumer on a value either unconditionally or only when a ValuePredicate returns
 * true.
 */
package app.util.check;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.function.ValueConsumer;
import app.util.function.ValuePredicate;

public class Nullables {
    public static <T> void acceptIfNonNull(@Nullable T value, @NonNull ValueConsumer<T> action) {
        // Delegates to acceptIf with a predicate that holds only for non-null values, so action
        // never receives null.
        acceptIf(value, new ValuePredicate<T, Boolean>() {
            @Override
            public Boolean test(T value) {
                return value != null;
            }
        }, action);
    }

    public static <T> void accept(T value, @NonNull ValueConsumer<T> action) {
        action.accept(value);
    }

    public static <T> void acceptIf(T value, @NonNull ValuePredicate<T, Boolean> condition, @NonNull ValueConsumer<T> action) {
        if (condition.test(value)) {
            action.accept(value);
        }
    }
}
