package app.util;

/** ToastUtils under the name the Java callers use; its members are ToastUtils'. */
public class ToastUtil extends ToastUtils {
}
