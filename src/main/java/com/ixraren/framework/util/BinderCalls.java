package com.ixraren.framework.util;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Marshalling shared by the framework's hand-written binder interfaces (no .aidl files exist):
 * arguments and results travel as parcel values, binder interfaces as their binders. Transaction
 * code n calls the interface's n-th method of the name list that its Stub gives.
 */
public final class BinderCalls {
    private BinderCalls() {
    }

    /** Client side: writes the arguments, calls the remote method, reads its result as type. */
    public static Object call(IBinder remote, String descriptor, int code, Class<?> type, Object... args)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            for (Object arg : args) {
                data.writeValue(arg instanceof IInterface ? ((IInterface) arg).asBinder() : arg);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return type == void.class ? null : convert(reply.readValue(type.getClassLoader()), type);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** Server side: reads the arguments of method names[code - 1], calls it on target, writes its result. */
    public static boolean dispatch(Object target, Class<?> iface, String descriptor, String[] names, int code,
            Parcel data, Parcel reply) throws RemoteException {
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        if (code < 1 || code > names.length) {
            return false;
        }
        data.enforceInterface(descriptor);
        Method method = method(iface, names[code - 1]);
        Class<?>[] params = method.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            args[i] = convert(data.readValue(target.getClass().getClassLoader()), params[i]);
        }
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RemoteException) {
                throw (RemoteException) cause;
            }
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        reply.writeNoException();
        if (method.getReturnType() != void.class) {
            reply.writeValue(result instanceof IInterface ? ((IInterface) result).asBinder() : result);
        }
        return true;
    }

    private static Method method(Class<?> iface, String name) {
        for (Method m : iface.getMethods()) {
            if (m.getName().equals(name) && m.getDeclaringClass() == iface) {
                return m;
            }
        }
        throw new IllegalStateException("no method " + name + " in " + iface.getName());
    }

    /** A parcel value as the type the method declares: a binder becomes its interface, null a default. */
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == long.class) return 0L;
            if (type == float.class) return 0f;
            if (type == double.class) return 0d;
            return null;
        }
        if (value instanceof IBinder && IInterface.class.isAssignableFrom(type)) {
            try {
                return Class.forName(type.getName() + "$Stub", true, type.getClassLoader())
                        .getMethod("asInterface", IBinder.class).invoke(null, value);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        if (value instanceof Object[] && List.class.isAssignableFrom(type)) {
            List<Object> list = new ArrayList<Object>();
            for (Object o : (Object[]) value) {
                list.add(o);
            }
            return list;
        }
        return value;
    }
}
