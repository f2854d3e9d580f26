package unnamed;

/**
 * Hears a position of a SeizeRecyclerView holder (written from its callers, the view holders that
 * act on the item at their sub-source position).
 */
public interface SeizeCallback<T> {
    void call(T position);
}
