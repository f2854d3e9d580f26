package app.autosize;

/** ScreenScaler under the name the Java callers use; its members are ScreenScaler's. */
public class ScreenAdapter extends ScreenScaler {
}
