package com.ixraren.base.debug;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Writes a tree of named values for the debug console. Dumpable values write their own children,
 * one level deeper; collections, maps and arrays list their items. detail limits how deep the tree
 * goes, and an object already being written is not written again.
 */
public class Dumpper {
    private final PrintWriter mWriter;
    private final int mDetail;
    private String mPrefix = "";
    private int mDepth;
    private final Map<Object, Boolean> mVisiting = new IdentityHashMap<Object, Boolean>();

    public Dumpper(PrintWriter writer, int detail) {
        mWriter = writer;
        mDetail = detail;
    }

    /** As Service.dump gets them: "-d N" in args sets the detail (default 1). */
    public Dumpper(FileDescriptor fd, PrintWriter writer, String[] args) {
        this(writer, detailOf(args));
    }

    private static int detailOf(String[] args) {
        if (args != null) {
            for (int i = 0; i + 1 < args.length; i++) {
                if ("-d".equals(args[i])) {
                    try {
                        return Integer.parseInt(args[i + 1]);
                    } catch (NumberFormatException e) {
                        break;
                    }
                }
            }
        }
        return 1;
    }

    public PrintWriter writer() {
        return mWriter;
    }

    public String prefix() {
        return mPrefix;
    }

    public int detail() {
        return mDetail;
    }

    public void dump(Object value) {
        dump(null, value);
    }

    public void dump(String name, Object value) {
        String head = name == null ? "" : name + ": ";
        if (value instanceof Dumpable || value instanceof Collection || value instanceof Map
                || (value != null && value.getClass().isArray())) {
            if (mVisiting.containsKey(value)) {
                mWriter.println(mPrefix + head + "(" + value.getClass().getSimpleName() + " ...)");
                return;
            }
            mWriter.println(mPrefix + head + summary(value));
            if (mDepth >= mDetail + 1) {
                return;
            }
            mVisiting.put(value, Boolean.TRUE);
            String prefix = mPrefix;
            mPrefix = prefix + "  ";
            mDepth++;
            try {
                children(value);
            } finally {
                mDepth--;
                mPrefix = prefix;
                mVisiting.remove(value);
            }
        } else {
            mWriter.println(mPrefix + head + value);
        }
        mWriter.flush();
    }

    private void children(Object value) {
        if (value instanceof Dumpable) {
            ((Dumpable) value).dump(this);
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                dump(String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object o : (Collection<?>) value) {
                dump("[" + i++ + "]", o);
            }
        } else {
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                dump("[" + i + "]", Array.get(value, i));
            }
        }
    }

    private static String summary(Object value) {
        if (value instanceof Dumpable) {
            return value.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(value));
        }
        int size = value instanceof Map ? ((Map<?, ?>) value).size()
                : value instanceof Collection ? ((Collection<?>) value).size() : Array.getLength(value);
        return value.getClass().getSimpleName() + "[" + size + "]";
    }
}
