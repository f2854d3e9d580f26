package app.util;

/** DrawableFactory under the name the Java callers use; its members are DrawableFactory's. */
public class DrawableUtil extends DrawableFactory {
}
