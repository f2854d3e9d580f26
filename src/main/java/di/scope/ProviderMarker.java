package di.scope;

/**
 * Has no state or behaviour, so any use relies on its type alone.
 */
public class ProviderMarker {
    // Intentionally empty.
}
