package app.device.util;

/** StringUtils2 under the name the Java callers use; its members are StringUtils2's. */
public class StringUtils extends StringUtils2 {
}
