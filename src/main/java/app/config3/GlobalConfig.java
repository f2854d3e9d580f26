package app.config3;

/**
 * Static switches. legacyFlag is read once per mapper, in its constructor.
 */
public class GlobalConfig {
    public static boolean enabled = true;

    /**
     * When set, entity mappers bind the fields annotated with
     * {@link app.annotation.Column} to their column properties.
     */
    @Deprecated
    public static boolean legacyFlag;
}
