package app.db.orm.util;

import java.lang.reflect.Field;

public final class ReflectUtils {

    public interface FieldCallback {
        void onField(Field field) throws Exception;
    }

    /**
     * Hands every field declared by the class and its superclasses (up to Object) to the callback.
     */
    public static void forEachField(Class<?> clazz, FieldCallback callback) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    callback.onField(field);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
