package com.ixraren.base.util.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls an object's methods and reads its fields by name, hidden ones included. Arguments are
 * matched to parameters by their classes; an argument made with wrap(type, value) is matched as
 * that type. Failures come as RuntimeExceptions whose cause is the reflective exception (or what
 * the called method threw).
 */
public class ObjectWrapper<T> {
    final Class<?> mType;
    final T mObject;

    public ObjectWrapper(T object) {
        this(object == null ? Object.class : object.getClass(), object);
    }

    private ObjectWrapper(Class<?> type, T object) {
        mType = type;
        mObject = object;
    }

    /** Builds a new instance of type with these constructor arguments. */
    public ObjectWrapper(Class<T> type, Object... args) {
        this(type, construct(type, args));
    }

    public static <T> ObjectWrapper<T> wrap(T object) {
        return new ObjectWrapper<T>(object);
    }

    /** object as an argument of the given parameter type. */
    public static <T> ObjectWrapper<T> wrap(Class<? super T> type, T object) {
        return new ObjectWrapper<T>(type, object);
    }

    public boolean hasMethod(String name) {
        for (Class<?> c = mType; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public <R> R invoke(String name, Object... args) {
        return (R) call(mType, mObject, name, args);
    }

    @SuppressWarnings("unchecked")
    public <R> R get(String name) {
        return (R) field(mType, mObject, name);
    }

    // ==========================================================================

    static Object call(Class<?> type, Object target, String name, Object[] args) {
        Class<?>[] argTypes = typesOf(args);
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && matches(m.getParameterTypes(), argTypes)) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, valuesOf(args));
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + "." + name));
    }

    static Object field(Class<?> type, Object target, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException(new NoSuchFieldException(type.getName() + "." + name));
    }

    @SuppressWarnings("unchecked")
    static <T> T construct(Class<T> type, Object[] args) {
        Class<?>[] argTypes = typesOf(args);
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (matches(c.getParameterTypes(), argTypes)) {
                try {
                    c.setAccessible(true);
                    return (T) c.newInstance(valuesOf(args));
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + ".<init>"));
    }

    private static Class<?>[] typesOf(Object[] args) {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] instanceof ObjectWrapper ? ((ObjectWrapper<?>) args[i]).mType
                    : args[i] == null ? null : args[i].getClass();
        }
        return types;
    }

    private static Object[] valuesOf(Object[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof ObjectWrapper ? ((ObjectWrapper<?>) args[i]).mObject : args[i];
        }
        return values;
    }

    private static boolean matches(Class<?>[] params, Class<?>[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i].isPrimitive() ? boxed(params[i]) : params[i];
            if (args[i] == null ? params[i].isPrimitive() : !(params[i] == args[i] || p.isAssignableFrom(args[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> c) {
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }
}
